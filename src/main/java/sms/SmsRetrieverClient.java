package sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.api.m_2;

import h6.g_2;

/**
 * Client for the API registered under the name "SmsRetriever.API"; the builder and factory are
 * created once per process.
 */
public abstract class SmsRetrieverClient extends m_2 {

    private static final h_2 clientFactory =
            new h_2();

    private static final a_2
            clientBuilder =
            new g_2(1);

    /**
     * The name string and builder are passed here once and shared by every instance.
     */
    private static final i_2 API =
            new i_2("SmsRetriever.API", clientBuilder, clientFactory);

    /**
     * The activity is passed both as context and as the second argument; the context constructor
     * passes null there.
     */
    public SmsRetrieverClient(Activity activity) {
        super(activity, activity, API, e_2.g, l_2.c);
    }

    public SmsRetrieverClient(Context context) {
        super(context, null, API, e_2.g, l_2.c);
    }

}
