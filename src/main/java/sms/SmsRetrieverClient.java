/*
 * Base client for one Play services API, built from a static Api that joins the name, a
 * ClientBuilder and a ClientKey; both constructors pass no options and default settings.
 */
package sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.AbstractClientBuilder;
import com.google.android.gms.common.api.ApiOptions;
import com.google.android.gms.common.api.ClientKey;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiSettings;
import com.google.android.gms.common.api.GoogleApi;

import h6.ClientBuilder;

/**
 * Client for the API registered under the name "SmsRetriever.API"; the builder and key are
 * created once per process.
 */
public abstract class SmsRetrieverClient extends GoogleApi {

    private static final ClientKey clientKey =
            new ClientKey();

    private static final AbstractClientBuilder
            clientBuilder =
            new ClientBuilder(1);

    /**
     * The key and builder must be initialized first, since static fields are set in textual order
     * and this line reads both.
     */
    private static final Api API =
            new Api("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverClient(Activity activity) {
        // The activity fills both the context slot and the activity slot.
        super(activity, activity, API, ApiOptions.NO_OPTIONS, GoogleApiSettings.DEFAULT_SETTINGS);
    }

    public SmsRetrieverClient(Context context) {
        // A plain context passes null where the activity would go.
        super(context, null, API, ApiOptions.NO_OPTIONS, GoogleApiSettings.DEFAULT_SETTINGS);
    }

}
