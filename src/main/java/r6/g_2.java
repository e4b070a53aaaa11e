package r6;

// Play services are not available; errorCode is the availability status.
public final class g_2 extends Exception {
    public final int errorCode;

    public g_2(int errorCode) {
        this.errorCode = errorCode;
    }
}
