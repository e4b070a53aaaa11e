/*
 * Base for tasks that report one Serializable result to a ResultSink on the main thread; deliver
 * posts it through a shared main-looper Handler.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import runnables.DeliverRunnable;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.ResultCallback;

import channel.ResultSink;

public abstract class BaseTask {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One fixed pool of eight threads is shared by every task in the process.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(8);

    public ResultSink callback;
    public boolean done;

    public BaseTask(ResultCallback callback) {
        this.callback = callback;
    }

    // Hands the result to the callback at most once, on the main thread.
    public final void deliver(Serializable msg) {
        if (done) return;
        done = true;
        ResultSink callback = this.callback;
        // Clearing the field drops the task's hold on the sink once delivery is posted.
        this.callback = null;
        mainHandler.post(new DeliverRunnable(24, callback, msg));
    }
}
