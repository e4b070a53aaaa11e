/*
 * Works as a Play services Task continuation. For a successful task it casts the result to a
 * ResultRecord, copies the primary user info and the additional user info into nested maps keyed
 * for the Dart side, and returns them as a new finished task. The owner is cast to ResolverImpl
 * for its appName, so it must be one.
 */
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

import resolvers.ResolverImpl;
import users.ResultRecord;
import users.UserInfoRecord;

/**
 * Kind 3 (owner: the resolver) turns a finished multi-factor sign-in into the message the Dart
 * side reads; a failure passes through unchanged.
 */
public final class TaskContinuation implements Continuation {
    public final Object owner;
    public final int kind;

    public TaskContinuation(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        // Returning the failed task itself keeps its exception for the next step of the chain.
        if (!task.isSuccessful()) {
            return task;
        }
        ResultRecord result = (ResultRecord) task.getResult();
        UserInfoRecord info = result.user.primaryInfo;
        HashMap user = new HashMap();
        user.put("appName", ((ResolverImpl) owner).appName);
        user.put("uid", info.uid);
        user.put("providerId", info.providerId);
        user.put("email", info.email);
        user.put("displayName", info.displayName);
        user.put("phoneNumber", info.phoneNumber);
        HashMap additionalUserInfo = new HashMap();
        additionalUserInfo.put("providerId", result.info.providerId);
        additionalUserInfo.put("isNewUser", result.info.isNewUser);
        HashMap message = new HashMap();
        message.put("user", user);
        message.put("additionalUserInfo", additionalUserInfo);
        // Tasks.forResult gives a task that has already completed with the map.
        return Tasks.forResult(message);
    }
}
