package detection;

/** The profile installer's diagnostics callback. */
public interface DetectionListener {
    void onProfileCompressed();

    void onResultReceived(int code, Object data);
}
