// Stands in for Play services API options; NO_OPTIONS is the "no options" value.
package com.google.android.gms.common.api;

public final class ApiOptions {
    public static final ApiOptions NO_OPTIONS = new ApiOptions();
}
