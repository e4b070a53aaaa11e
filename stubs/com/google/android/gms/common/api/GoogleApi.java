// Stands in for the Play services API client base: an API's client made on a context, with the
// activity it serves when made on one (null otherwise).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

public abstract class GoogleApi {
    public final Activity activity;
    public final Api api;

    /**
     * Drops the context and options, which the library's client keeps.
     */
    protected GoogleApi(Context context, Activity activity, Api api, ApiOptions options, GoogleApiSettings settings) {
        this.activity = activity;
        this.api = api;
    }
}
