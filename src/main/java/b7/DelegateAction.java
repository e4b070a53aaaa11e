package b7;

// A lifecycle action on the map view delegate, run once the delegate exists.
public interface DelegateAction {
    /**
     * Takes no arguments; each action carries its inputs from its constructor.
     */
    void run();
}
