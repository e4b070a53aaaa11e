package otp;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.weipl.checkout.WLCheckoutActivity;

import org.json.JSONObject;

import tasks.JsEvalRunnable;

/** Hands an SMS that reaches the app natively to the page's OTP reader. */
public final class IntentHandler {

    /** The intent's SMS, if it carries one (a consent result, or a checkout launched with it). */
    public static void handleNativeOtpIntent(Activity activity, Intent intent) {
        // Intents without the SMS extra are ignored.
        String message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message != null) {
            readOtp(activity, message);
        }
    }

    /** The reader is the page's WlChkAutoReadOTP instance, named by initiateAutoReadOTP. */
    public static void readOtp(Activity activity, String message) {
        // JSONObject.quote turns the message into a quoted, escaped string literal, so quotes and
        // backslashes in the SMS stay inside the argument. otpReaderName must already be set.
        String script = WLCheckoutActivity.otpReaderName + ".readOTP(" + JSONObject.quote(message) + ");";
        // Posting through loadingView runs the script on the UI thread.
        WLCheckoutActivity.loadingView.post(new JsEvalRunnable(9, script, activity));
    }
}
