package tasks;

import android.app.Activity;

import com.weipl.checkout.WLCheckoutActivity;

/** Runs a script in the checkout page. Kind 9: the OTP reader's calls. */
public final class JsEvalRunnable implements Runnable {

    public final int kind;
    public final String script;

    public JsEvalRunnable(int kind, String script, Activity host) {
        this.kind = kind;
        this.script = script;
    }

    @Override
    public void run() {
        // evaluateJavascript must run on the WebView's thread. The null callback discards the
        // script's result.
        WLCheckoutActivity.loadingView.evaluateJavascript(script, null);
    }
}
