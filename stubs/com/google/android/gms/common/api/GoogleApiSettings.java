// Stands in for Play services API client settings; DEFAULT_SETTINGS is the default settings value.
package com.google.android.gms.common.api;

public final class GoogleApiSettings {
    public static final GoogleApiSettings DEFAULT_SETTINGS = new GoogleApiSettings();
}
