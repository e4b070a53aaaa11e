package reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryUtil {
    /** Views an object from the browser engine, given as its invocation handler, as iface. */
    public static <T> T castTo(Class<T> iface, InvocationHandler handler) {
        // The proxy implements only iface, so the cast always succeeds. Every call goes to
        // handler.
        return iface.cast(Proxy.newProxyInstance(BoundaryUtil.class.getClassLoader(), new Class[]{iface}, handler));
    }
}
