package sms;

import android.app.Activity;

import com.google.android.gms.auth.api.phone.consent.SmsUserConsentActivity;

/** The SMS retriever client of an activity; user consent is Play services' work (a stand-in here). */
public final class SmsUserConsentClient extends SmsRetrieverClient {

    public SmsUserConsentClient(Activity activity) {
        super(activity);
    }

    /** Play services watches for one SMS with a one-time code, from senderPhoneNumber if not null. */
    public void startSmsUserConsent(String senderPhoneNumber) {
        // Uses the activity that the constructor passed to the base class.
        SmsUserConsentActivity.start(activity, senderPhoneNumber);
    }
}
