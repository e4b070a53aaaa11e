/*
 * Converts a browser-engine boundary message into a MessageData that carries only its text.
 */
package webimpl;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;

import web.MessageData;

public final class MessageAdapter {
    public static MessageData fromBoundary(WebMessageBoundaryInterface boundary) {
        return new MessageData(boundary.getData());
    }
}
