// Replaces the browser engine's support-library boundary interface for a web message.
package org.chromium.support_lib_boundary;

public interface WebMessageBoundaryInterface {
    String getData();
}
