// Stands in for the merged support-library helper that EventReceiver's mode 2 calls just before
// its `throw null`; the first commit creates no mode 2 receiver, so nothing reaches it.
package android.support.v4.media;

public final class d_2 {
    public static void t(Object owner) {
    }
}
