// Stands in for the Flutter engine's native interface: it records the semantics actions it is
// given (node id, action, arguments or null) instead of passing them to the engine.
package io.flutter.embedding.engine;

import java.util.ArrayList;

import io.flutter.view.SemanticsAction;

public class FlutterJNI {
    public final ArrayList<Object[]> semanticsActions = new ArrayList<>();

    public void dispatchSemanticsAction(int nodeId, SemanticsAction action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, SemanticsAction action, Object args) {
        semanticsActions.add(new Object[]{nodeId, action, args});
    }
}
