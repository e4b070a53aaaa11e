/*
 * Reads the consent Intent from SMS Retriever extras using the class-checked getParcelable.
 */
package compat;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/** The typed getParcelable, from API 33. */
public final class ConsentIntentReader {

    public static Intent read(Bundle extras) {
        return extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent.class);
    }
}
