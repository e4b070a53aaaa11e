/*
 * Runs one checkout. onCreate resets the static flow flags, reads the addresses and the payment
 * object from the launching intent, builds the WebView with its two JavaScript interfaces and its
 * client, starts the config fetch and loads the checkout page. Back presses on a bank page and
 * results from the screens it starts then reload the checkout page or post to a page, after
 * setting the static flags that the web-side classes read. onDestroy unregisters whichever SMS
 * receivers are marked as registered.
 */
package com.weipl.checkout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events.CallbackHandler;
import app.util.EventReceiver;
import checkout.CheckoutHelper;
import checkout.web.CheckoutWebBridge;
import checkout.web.CheckoutWebViewClient;
import checkout.web.FileDownloadListener;
import checkout.web.OtpJavascriptBridge;
import checkout.web.OtpSmsListener;
import checkout.web.SmsPermissionReceiver;
import intents.IntentHandler;
import listeners.OnResultListener;

/**
 * The checkout screen: the checkout page in a WebView with the page's two bridges. Its state is
 * static because the bridges, the WebView client and the receivers read it without a reference.
 */
public final class WLCheckoutActivity extends Activity {

    // Bank pages by index, from the config's banksConfig: the url, and the scripts run on it.
    public static final ArrayList<String> scriptUrls = new ArrayList<>();
    public static final ArrayList<String> headScripts = new ArrayList<>();
    public static final ArrayList<String> bodyScripts = new ArrayList<>();
    public static final ArrayList<String> E = new ArrayList<>();

    public static JSONObject otpReadConfig = new JSONObject();
    public static JSONArray otpUrlPatterns = new JSONArray();
    public static String otpScript;
    public static String otpReaderName;
    public static String otpConfigString;
    public static boolean autoReadOtpPending;
    /**
     * When true, onDestroy unregisters permissionSmsReceiver, so it must be true only while that
     * receiver is registered.
     */
    public static boolean hasSmsPermission;
    public static BroadcastReceiver permissionSmsReceiver;
    public static IntentFilter permissionSmsIntentFilter;
    public static OtpSmsListener smsListener;
    /**
     * Non-null only while registered; onDestroy unregisters it and clears it.
     */
    public static EventReceiver smsReceiver;

    /**
     * The checkout WebView, which onBackPressed and onActivityResult use to reload the checkout
     * page or post to one.
     */
    public static WebView loadingView;
    public static String checkoutUrl;
    public static CheckoutHelper checkoutHelper;
    public static JSONObject paymentObject;
    public static JSONObject TARObject;
    public static boolean initialPageLoaded;
    public static boolean useTarObject;
    public static boolean shouldSubmitPayment;
    public static boolean httpErrorOccurred;
    public static boolean bankPageAborted;
    public static boolean isDebug;
    /**
     * Set to this activity in onCreate so that code holding no reference can reach it.
     */
    public static Context context;
    public static ContextWrapper contextWrapper;
    public static boolean webPageOpen;
    public static String esignResponseUrl;

    public static boolean isDebug() {
        return isDebug;
    }

    public static View getLoadingView() {
        return loadingView;
    }

    public static boolean isWebPageOpen() {
        return webPageOpen;
    }

    public static void setEsignResponseUrl(String responseUrl) {
        esignResponseUrl = responseUrl;
    }

    public static void setWebPageOpen(boolean open) {
        webPageOpen = open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contextWrapper = this;
        // True only for a build whose application flags include FLAG_DEBUGGABLE.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The statics outlive the activity: each checkout starts its flow afresh.
        initialPageLoaded = shouldSubmitPayment = useTarObject = httpErrorOccurred = bankPageAborted = autoReadOtpPending = webPageOpen = false;
        // Cleared so that onDestroy does not unregister a receiver this checkout never registered.
        hasSmsPermission = false;
        smsReceiver = null;

        Intent intent = getIntent();
        // An intent without checkoutUrl gets R.string.checkout_url.
        checkoutUrl = setting(intent, "checkoutUrl", R.string.checkout_url);
        String payment = intent.getStringExtra("paymentObject");
        // A missing or malformed paymentObject leaves it null instead of ending onCreate with an
        // exception.
        try {
            paymentObject = payment == null ? null : new JSONObject(payment);
        } catch (JSONException e) {
            paymentObject = null;
        }
        checkoutHelper = new CheckoutHelper(this);

        WebView webView = new WebView(this);
        loadingView = webView;
        // JavaScript must be on, or the page cannot call the two bridges.
        webView.getSettings().setJavaScriptEnabled(true);
        // CheckoutBridge and OtpBridge are the global names under which the page reaches these
        // objects.
        webView.addJavascriptInterface(new CheckoutWebBridge(this, webView), "CheckoutBridge");
        webView.addJavascriptInterface(new OtpJavascriptBridge(this, webView), "OtpBridge");
        webView.setWebViewClient(new CheckoutWebViewClient(this, true));
        webView.setDownloadListener(new FileDownloadListener());
        setContentView(webView);

        // Built here but not registered; the receiver is registered later, and hasSmsPermission
        // marks that it was.
        permissionSmsReceiver = new SmsPermissionReceiver(this);
        permissionSmsIntentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);

        // The config body from the config address, or from its resource when the intent has none,
        // is turned into JSON and handed to a CallbackHandler around checkoutHelper.
        OnResultListener configListener = new CallbackHandler(checkoutHelper, 7);
        CheckoutHelper.fetch(setting(intent, "configUrl", R.string.checkout_config_url),
                body -> configListener.onConfigFetched(CheckoutHelper.toJson(body)));
        webView.loadUrl(checkoutUrl);
    }

    /** An address from the launching intent, else from the checkout settings. */
    private String setting(Intent intent, String extra, int resId) {
        // The intent's extra takes precedence; the resource is used only when that extra is
        // absent.
        String value = intent.getStringExtra(extra);
        return value != null ? value : getString(resId);
    }

    @Override
    public void onBackPressed() {
        // Backing out of a bank page returns to the checkout page, which gets the payment again,
        // told of the abort.
        String url = loadingView.getUrl();
        // A substring test: a page whose address contains the checkout address, such as one with a
        // query appended, counts as the checkout page, and a null url (nothing loaded yet) falls
        // through to the normal back press.
        if (url != null && !url.contains(checkoutUrl)) {
            bankPageAborted = shouldSubmitPayment = true;
            loadingView.loadUrl(checkoutUrl);
        } else {
            super.onBackPressed();
        }
    }

    // The SMS receivers that the OTP bridge registered on this checkout end with it.
    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws, which is why both checks come
        // first.
        if (hasSmsPermission) {
            unregisterReceiver(permissionSmsReceiver);
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 1:
                    // The UPI app's answer is the TAR object: the page's reload ends the checkout with it.
                    TARObject = new JSONObject()
                            .put("resultCode", resultCode)
                            .put("response", data == null ? null : data.getStringExtra("response"));
                    useTarObject = true;
                    loadingView.loadUrl(checkoutUrl);
                    break;
                case 2:
                    // The signed response is posted to the responseUrl kept from the request's Esign element.
                    if (data != null && esignResponseUrl != null) {
                        // The response is URL-encoded into a form body of the shape msg=…, which
                        // is posted as UTF-8 bytes.
                        String form = "msg=" + URLEncoder.encode(data.getStringExtra("response"), "UTF-8");
                        loadingView.postUrl(esignResponseUrl, form.getBytes("UTF-8"));
                    }
                    break;
                case 3:
                    // Marks that the web page opened with code 3 has closed.
                    webPageOpen = false;
                    break;
                case IntentHandler.SMS_CONSENT_REQUEST:
                    // The SMS consent result is read only on RESULT_OK; a declined or cancelled
                    // consent is ignored.
                    if (resultCode == RESULT_OK) {
                        otp.IntentHandler.handleNativeOtpIntent(this, data);
                    }
                    break;
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // UTF-8 is always supported, and put throws JSONException only for non-finite numbers,
            // which an int and a string are not; wrapping keeps the override's signature.
            throw new IllegalStateException(e);
        }
    }
}
