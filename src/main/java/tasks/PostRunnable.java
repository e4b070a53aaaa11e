package tasks;

import upi.PostTarget;

/** Kind 23: tells the page that no installed app handles UPI payments. */
public final class PostRunnable implements Runnable {

    public final PostTarget target;
    public final int kind;

    public PostRunnable(PostTarget target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Must run on the WebView's thread, and the script's result is discarded.
        target.webView.evaluateJavascript("noUpiAppsFound();", null);
    }
}
