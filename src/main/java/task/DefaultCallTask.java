/*
 * A BaseTask keeping its channel Call, plus a public DEFAULT_VALUE constant equal to zero.
 */
package task;

import callbacks.ResultCallback;

import channel.Call;

public final class DefaultCallTask extends BaseTask {
    public static final int DEFAULT_VALUE = 0;
    public final Call call;

    public DefaultCallTask(Call call, ResultCallback callback) {
        super(callback);
        this.call = call;
    }
}
