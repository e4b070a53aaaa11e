/*
 * Joins the parts of a received SMS into one text and hands it, with the activity that built this
 * receiver, to the OTP reader.
 */
package checkout.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import otp.IntentHandler;

/** With RECEIVE_SMS granted: each received SMS goes to the page's OTP reader. */
public final class SmsPermissionReceiver extends BroadcastReceiver {

    public final Activity host;

    public SmsPermissionReceiver(Activity host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder message = new StringBuilder();
        // A long SMS arrives split into parts, so the bodies are appended in order before the
        // whole text is read.
        for (SmsMessage part : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            message.append(part.getMessageBody());
        }
        IntentHandler.readOtp(host, message.toString());
    }
}
