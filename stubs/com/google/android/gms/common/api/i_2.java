// Stands in for a Play services API: its name. The builder of its client and the client's key are
// taken but not kept, as nothing here builds clients by key.
package com.google.android.gms.common.api;

public final class i_2 {
    public final String name;

    public i_2(String name, a_2 builder, h_2 key) {
        this.name = name;
    }
}
