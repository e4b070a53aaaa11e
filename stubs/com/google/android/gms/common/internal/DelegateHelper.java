// Stands in for an R8-merged maps client class. Kind 1: the map view's deferred lifecycle helper
// (target MapInitializer), told when the map view delegate exists. Kind 2: the map's UI settings
// (target the UI settings delegate proxy).
package com.google.android.gms.common.internal;

import maps.MapFragmentWrapper;
import maps.MapInitializer;

public final class DelegateHelper {
    public final Object target;
    public final int kind;

    public DelegateHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Sets the wrapper, then runs the lifecycle actions queued while there was none. */
    public final void onDelegateCreated(MapFragmentWrapper wrapper) {
        MapInitializer initializer = (MapInitializer) this.target;
        initializer.wrapper = wrapper;
        while (!initializer.pendingCallbacks.isEmpty()) {
            ((b7.DelegateAction) initializer.pendingCallbacks.removeFirst()).run();
        }
        initializer.savedState = null;
    }
}
