// Replaces androidx.profileinstaller's ProfileInstallReceiver: the install-profile and skip-file
// actions, reporting their result codes through the installer's diagnostics (CompatAdapter kind 0),
// which set the broadcast's result code. The served library reports through its own diagnostics.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.CompatAdapter;

public final class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_PROFILE = "androidx.profileinstaller.action.INSTALL_PROFILE";
    public static final String ACTION_SKIP_FILE = "androidx.profileinstaller.action.SKIP_FILE";

    @Override
    public void onReceive(Context context, Intent intent) {
        CompatAdapter diagnostics = new CompatAdapter(this, 0);
        // Unlike the library, which transcodes and writes the profile on this action, this stub
        // only opens the asset and reports a result code.
        if (ACTION_INSTALL_PROFILE.equals(intent.getAction())) {
            // The install starts from the app's baseline profile asset.
            try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
                // Transcoding a shipped profile into the runtime's format is not replaced: the
                // app ships none.
                diagnostics.onResultReceived(5, null);
            } catch (FileNotFoundException e) {
                diagnostics.onResultReceived(6, e);
            } catch (IOException e) {
                diagnostics.onResultReceived(7, e);
            }
        } else if (ACTION_SKIP_FILE.equals(intent.getAction())) {
            // The skip file holds the app's last update time: the installer's start-up run skips
            // an install already done for that time.
            File skipFile = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            String operation = intent.getStringExtra("EXTRA_SKIP_FILE_OPERATION");
            if ("WRITE_SKIP_FILE".equals(operation)) {
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(skipFile))) {
                    out.writeLong(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
                } catch (IOException | PackageManager.NameNotFoundException e) {
                    diagnostics.onResultReceived(7, e);
                    return;
                }
                diagnostics.onResultReceived(10, null);
            } else if ("DELETE_SKIP_FILE".equals(operation)) {
                skipFile.delete();
                diagnostics.onResultReceived(11, null);
            }
        }
    }
}
