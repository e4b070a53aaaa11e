package channel;

import java.io.Serializable;

/** Receives a task's result. */
public interface ResultSink {
    void onResult(Serializable result);
}
