package jsbridge;

import upi.PostTarget;

/** Kind 10: hands the page the UPI apps list (a JSON array). */
public final class JsEvalRunnable implements Runnable {

    public final int kind;
    public final PostTarget target;
    public final String value;

    public JsEvalRunnable(int kind, PostTarget target, String value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.webView.evaluateJavascript("upiAppsListed(" + value + ");", null);
    }
}
