/*
 * Callback for a web message that arrives on a browser-engine port.
 */
package web;

import webimpl.BoundaryPort;

public interface MessageCallback {
    void onMessage(BoundaryPort port, MessageData message);
}
