// Stands in for Play services API client settings; c is the default settings value.
package com.google.android.gms.common.api;

public final class GoogleApiSettings {
    public static final GoogleApiSettings c = new GoogleApiSettings();
}
