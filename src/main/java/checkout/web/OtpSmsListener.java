package checkout.web;

import android.app.Activity;

import app.util.EventReceiver;
import sms.SmsUserConsentClient;

/**
 * Owner of the SMS consent receiver (EventReceiver mode 5), which launches the consent prompt on
 * host. Made when RECEIVE_SMS is not granted, so it asks Play services for the user consent flow.
 */
public final class OtpSmsListener implements EventReceiver.SmsBroadcastReceiverListener {

    public final Activity host;

    public OtpSmsListener(Activity host) {
        this.host = host;
        // Constructing the listener starts the consent request, so make one only when the flow
        // should begin.
        new SmsUserConsentClient(host).startSmsUserConsent(null);
    }
}
