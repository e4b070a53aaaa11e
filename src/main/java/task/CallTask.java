/*
 * A BaseTask that also keeps the channel Call it was created for.
 */
package task;

import callbacks.ResultCallback;

import channel.Call;

public final class CallTask extends BaseTask {
    public final Call call;

    public CallTask(Call call, ResultCallback callback) {
        super(callback);
        this.call = call;
    }
}
