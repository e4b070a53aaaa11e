package plugincommon;

import bridge.ResultCallback;

/** The method-call result under the handler interface's name (one thing with bridge.ResultCallback). */
public interface MethodResult extends ResultCallback {
}
