package checkout.web;

import com.weipl.checkout.WLCheckoutActivity;

import org.json.JSONObject;

/** Posts an event to the checkout page as a window message. Kind 1: the eSign request. */
public final class JsonEventRunnable implements Runnable {

    public final JSONObject event;
    public final int kind;

    public JsonEventRunnable(JSONObject event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The event's JSON becomes the script's message object. It must run on the WebView's UI
        // thread.
        WLCheckoutActivity.loadingView.evaluateJavascript("window.postMessage(" + event + ", '*');", null);
    }
}
