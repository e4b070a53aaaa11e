// Stands in for the Play services API client base: an API's client made on a context, with the
// activity it serves when made on one (null otherwise).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

public abstract class m_2 {
    public final Activity activity;
    public final i_2 api;

    protected m_2(Context context, Activity activity, i_2 api, e_2 options, l_2 settings) {
        this.activity = activity;
        this.api = api;
    }
}
