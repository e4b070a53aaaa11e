// Stands in for the engine's (renamed) semantics action type: an action is its int value.
package io.flutter.view;

public final class SemanticsAction {
    public final int value;

    public SemanticsAction(int value) {
        this.value = value;
    }
}
