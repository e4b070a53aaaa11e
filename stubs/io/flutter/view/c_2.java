// Stands in for the engine's (renamed) semantics action type: an action is its int value.
package io.flutter.view;

public final class c_2 {
    public final int value;

    public c_2(int value) {
        this.value = value;
    }
}
