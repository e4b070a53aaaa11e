package b7;

import com.google.android.gms.dynamic.IObjectWrapper;

// Wraps an object (a Context, a View) in a binder so it can be passed in a transaction within the
// process; ObjectWrapper.unwrap reads it back from the one private field.
public final class b_2 extends IObjectWrapper.Stub {
    private final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }
}
