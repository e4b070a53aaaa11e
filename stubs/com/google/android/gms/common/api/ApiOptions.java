// Stands in for Play services API options; g is the "no options" value.
package com.google.android.gms.common.api;

public final class ApiOptions {
    public static final ApiOptions g = new ApiOptions();
}
