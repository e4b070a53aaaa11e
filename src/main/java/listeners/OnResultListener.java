package listeners;

public interface OnResultListener {
    void onConfigFetched(Object config);
}
