// Stands in for Play services API options; g is the "no options" value.
package com.google.android.gms.common.api;

public final class e_2 {
    public static final e_2 g = new e_2();
}
