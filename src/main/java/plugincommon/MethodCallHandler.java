/*
 * Receives one decoded method call and answers through the given result. It may throw.
 */
package plugincommon;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result) throws Exception;
}
