// Stands in for the url launcher's in-app web view activity: while it is up, the app's receiver
// (EventReceiver, default mode) finishes it on the "close action" broadcast.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.util.EventReceiver;

public class WebViewActivity extends Activity {
    public final EventReceiver closeReceiver = new EventReceiver(this, 6);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.registerReceiver(this, closeReceiver, new IntentFilter("close action"), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
