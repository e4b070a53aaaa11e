// Stands in for the url launcher's in-app web view activity; the app's receiver finishes it on
// the "close action" broadcast.
package io.flutter.plugins.urllauncher;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
