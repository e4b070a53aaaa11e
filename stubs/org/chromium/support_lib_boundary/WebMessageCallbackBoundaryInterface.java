// Replaces the browser engine's support-library boundary interface for a message-port callback.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageCallbackBoundaryInterface {
    void onMessage(InvocationHandler port, InvocationHandler message);

    String[] getSupportedFeatures();
}
