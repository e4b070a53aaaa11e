package authplugin;

import java.util.ArrayList;

import errors.ErrorMapper;
import mapsplugin.FlutterError;
import mapsplugin.Result;
import pluginsupport.TaskResultListener;
import replies.Reply;

/**
 * Sends one answer through a channel reply in the list form the Dart side unpacks: [result] on
 * success, [code, message, details] on error. Kind 6 answers the multi-factor resolve call, kind
 * 25 the map renderer call.
 */
public final class ReplyResult implements Result, TaskResultListener {
    public final ArrayList list;
    public final Reply reply;
    public final int kind;

    public ReplyResult(ArrayList list, Reply reply, int kind) {
        this.list = list;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void success(Object result) {
        // The list must arrive empty so the Dart side gets exactly [result].
        list.add(result);
        reply.onKeyEventHandled(list);
    }

    @Override
    public void error(Throwable error) {
        // Other throwables go through ErrorMapper, so every error reply has a code, message and
        // details slot.
        FlutterError flutterError = error instanceof FlutterError ? (FlutterError) error : ErrorMapper.toResultError(error);
        list.add(flutterError.code);
        list.add(flutterError.getMessage());
        list.add(flutterError.details);
        reply.onKeyEventHandled(list);
    }
}
