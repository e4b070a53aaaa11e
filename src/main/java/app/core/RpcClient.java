package app.core;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingBackend;

import java.util.ArrayDeque;

import app.events.CallbackHandler;
import helpers.EventBuilder;

/**
 * Queues topic operations of one registration and sends them to the messaging backend in order,
 * from a background sync that waits for the network. Each scheduled task ends when its operation
 * has been answered.
 */
public final class RpcClient {
    public final FirebaseMessaging messaging;
    public final MessagingBackend backend;
    public final String registrationId;
    /**
     * Guarded by this; operations are sent in the order they were scheduled.
     */
    public final ArrayDeque<TopicRequest> pending = new ArrayDeque<>();
    public boolean syncing;

    public RpcClient(FirebaseMessaging messaging, MessagingBackend backend, String registrationId) {
        this.messaging = messaging;
        this.backend = backend;
        this.registrationId = registrationId;
    }

    /**
     * Only queues the request; nothing is sent until syncIfNeeded starts a sync.
     */
    public final synchronized Task<Object> schedule(TopicRequest request) {
        pending.add(request);
        return request.completion.getTask();
    }

    public final synchronized void syncIfNeeded() {
        // syncing stays true until a sync drains the queue, so at most one sync task is queued at
        // a time.
        if (!pending.isEmpty() && !syncing) {
            syncing = true;
            FirebaseMessaging.enqueueTaskWithDelaySeconds(new ConnectivitySyncTask(messaging, this), 0);
        }
    }

    /** Sends the queued operations; the backend's answer is read as a registration response. */
    public final void sync() {
        while (true) {
            TopicRequest request;
            // Polling and clearing syncing under the same lock as syncIfNeeded means a late
            // request is either polled here or starts a new sync.
            synchronized (this) {
                request = pending.poll();
                if (request == null) {
                    syncing = false;
                    return;
                }
            }
            // The backend is called outside the lock, so schedule is not blocked while a message
            // is in flight.
            Bundle message = new Bundle();
            message.putString("gcm.topic", "/topics/" + request.topic);
            // For example, topic "news" is sent as "/topics/news"; any operation other than "U" is
            // sent as a subscribe.
            if ("U".equals(request.operation)) {
                message.putString("delete", "1");
            }
            try {
                // Any exception from sending or from reading the answer fails this request's task.
                new CallbackHandler(new EventBuilder(), 0).then(backend.send(registrationId, message));
                request.completion.setResult(null);
            } catch (Exception e) {
                request.completion.setException(e);
            }
        }
    }
}
