// Stands in for a Play services API: its name. The builder of its client and the client's key are
// taken but not kept, as nothing here builds clients by key.
package com.google.android.gms.common.api;

public final class Api {
    public final String name;

    public Api(String name, AbstractClientBuilder builder, ClientKey key) {
        this.name = name;
    }
}
