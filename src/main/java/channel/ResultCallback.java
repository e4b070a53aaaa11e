package channel;

/** An event channel's sink: each event goes to the Dart side's stream listener. */
public interface ResultCallback {
    void success(Object event);
}
