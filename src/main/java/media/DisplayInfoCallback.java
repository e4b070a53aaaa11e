/*
 * Turns telephony display-info changes into network type codes for its observer. An override of NR
 * non-standalone, NR non-standalone mmWave or NR advanced reports 10. Any other override reports
 * 5.
 */
package media;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

// Refines a 4G connection: the display override tells whether it is 5G non-standalone.
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateObserver observer;

    public DisplayInfoCallback(NetworkStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        // The override, not the raw network type, separates 5G non-standalone from plain 4G.
        int override = displayInfo.getOverrideNetworkType();
        boolean nonStandalone5g = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        // The observer notifies its listener only when the code changes, so repeated reports of
        // the same kind are dropped.
        NetworkStateObserver.updateNetworkType(this.observer, nonStandalone5g ? 10 : 5);
    }
}
