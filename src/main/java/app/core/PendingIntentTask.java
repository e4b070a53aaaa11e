package app.core;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** An intent handed to a service, and the task that ends when the service has handled it. */
public final class PendingIntentTask {
    public final Intent intent;
    /**
     * Completed by the handler of the intent; waiters hold its task.
     */
    public final TaskCompletionSource completion = new TaskCompletionSource();

    public PendingIntentTask(Intent intent) {
        this.intent = intent;
    }
}
