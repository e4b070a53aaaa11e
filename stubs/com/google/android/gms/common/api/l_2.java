// Stands in for Play services API client settings; c is the default settings value.
package com.google.android.gms.common.api;

public final class l_2 {
    public static final l_2 c = new l_2();
}
