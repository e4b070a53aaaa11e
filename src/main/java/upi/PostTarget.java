package upi;

import android.app.Activity;
import android.webkit.WebView;

/** The activity asking for the UPI apps, and the page that gets the answer. */
public final class PostTarget {

    public final Activity activity;
    /**
     * Left null by the constructor and not final, unlike the activity.
     */
    public WebView webView;

    public PostTarget(Activity activity) {
        this.activity = activity;
    }
}
