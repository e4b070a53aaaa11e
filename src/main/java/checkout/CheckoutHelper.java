package checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.weipl.checkout.R;
import com.weipl.checkout.WLCheckoutActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.io.TextStreamsKt;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import app.core.OtpSmsHandler;
import checkout.web.WebPageActivity;

/** The checkout's calls into its page, and the fetches the checkout makes. */
public final class CheckoutHelper {

    public final Activity activity;

    public CheckoutHelper(Activity activity) {
        this.activity = activity;
    }

    public void startPayment(Context context, JSONObject payment) {
        // The JSON text becomes a script object literal. evaluateJavascript has to run on the
        // WebView's UI thread.
        WLCheckoutActivity.loadingView.evaluateJavascript("startPayment(" + payment + ");", null);
    }

    public void submitPaymentData(JSONObject payload) {
        WLCheckoutActivity.loadingView.evaluateJavascript("submitPaymentData(" + payload + ");", null);
    }

    /** Ends the checkout, handing the TAR object to the activity's caller. */
    public void finishPaymentFlow() {
        // String.valueOf yields the text "null" when TARObject is null.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", String.valueOf(WLCheckoutActivity.TARObject)));
        activity.finish();
    }

    public void reportLoadError(String url, String source) {
        Log.e("Checkout", source + ": " + url);
    }

    /** Fetches the OTP reader script (address "scriptUrl" in the config, else the setting) for the page. */
    public void processOtpConfig(Context context, String config) {
        JSONObject json = toJson(config);
        // A config that is not JSON, or has no "scriptUrl", falls back to the string resource.
        String address = json != null && json.has("scriptUrl") ? json.optString("scriptUrl")
                : context.getString(R.string.checkout_otp_script_url);
        // The mode only matters to the handler's topic continuation.
        OtpSmsHandler handler = new OtpSmsHandler(config, 1);
        // The handler gets null when the fetch fails.
        fetch(address, handler::onSmsReceived);
    }

    public static void clearSession() {
        // A null callback means the removal is not awaited.
        CookieManager.getInstance().removeSessionCookies(null);
    }

    /** Closes the open in-checkout page once closeWebView, the caller, has set its result. */
    public static void finishCheckout() {
        // Posted to the main thread, so openPage must still be set when the post runs.
        new Handler(Looper.getMainLooper()).post(WebPageActivity.openPage::finish);
    }

    public static Document parseXml(String xml) throws ParserConfigurationException, SAXException, IOException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public static JSONObject toJson(String body) {
        try {
            // Null and malformed input both give null, so callers cannot tell them apart.
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads address on a background thread; done gets the body, or null on failure, on the main thread. */
    public static void fetch(String address, ValueCallback<String> done) {
        new Thread(() -> {
            String body = null;
            try {
                // The whole body is read into memory. A malformed address is a
                // MalformedURLException, an IOException, so it is logged too.
                body = new String(TextStreamsKt.readBytes(new URL(address)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                Log.e("Checkout", "fetch " + address + ": " + e);
            }
            // An effectively final copy, so the posted lambda can capture it.
            String result = body;
            new Handler(Looper.getMainLooper()).post(() -> done.onReceiveValue(result));
        }).start();
    }
}
