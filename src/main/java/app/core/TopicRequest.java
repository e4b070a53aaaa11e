package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A topic operation: "S" subscribes to the topic, "U" unsubscribes from it; done once answered. */
public final class TopicRequest {
    public final String operation;
    public final String topic;
    /**
     * Set by RpcClient.sync: a null result on success, the thrown exception on failure.
     */
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();

    public TopicRequest(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
