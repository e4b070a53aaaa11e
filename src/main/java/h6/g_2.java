package h6;

import com.google.android.gms.common.api.a_2;

/** R8-merged client builder; kind 1 builds the SMS retriever's client. */
public final class g_2 extends a_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}
