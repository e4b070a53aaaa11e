// Replaces androidx.profileinstaller's ProfileInstallReceiver. Installing a profile is the
// runtime's job; the installer's diagnostics (CompatAdapter.onResultReceived) set its result code.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
