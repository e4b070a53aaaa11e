package h6;

import com.google.android.gms.common.api.AbstractClientBuilder;

/** R8-merged client builder; kind 1 builds the SMS retriever's client. */
public final class ClientBuilder extends AbstractClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
