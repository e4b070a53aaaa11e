// Stands in for the messaging backend (its servers): keeps each registration's topic
// subscriptions and answers a topic request bundle with the registration id, or an error text
// for a malformed topic.
package com.google.firebase.messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;

public final class MessagingBackend {
    /** Registration id -> the topics it is subscribed to. */
    public final HashMap<String, HashSet<String>> subscriptions = new HashMap<>();

    public synchronized Task<Bundle> send(String registrationId, Bundle request) {
        Bundle response = new Bundle();
        String topic = request.getString("gcm.topic");
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]{1,900}")) {
            response.putString("error", "INVALID_PARAMETERS");
            return Tasks.forResult(response);
        }
        HashSet<String> topics = subscriptions.computeIfAbsent(registrationId, id -> new HashSet<>());
        if (request.containsKey("delete")) {
            topics.remove(topic);
        } else {
            topics.add(topic);
        }
        response.putString("registration_id", registrationId);
        return Tasks.forResult(response);
    }
}
