package unnamed;

import java.util.ArrayList;

/**
 * Holds a target value together with a lock and a state object.
 * The second constructor starts with an empty list as target and
 * subscribes a listener for this instance to the given source.
 */
public final class ObservedState {
    // The coordinator, or the list of items when built from a Subscribable
    public final Object target;
    // Lock created by the subscribing constructor
    public volatile Object mutex;
    // State object created by the subscribing constructor
    public volatile Object state;

    public ObservedState(Coordinator coordinator) {
        this.target = coordinator;
    }

    public ObservedState(Subscribable coordinator) {
        Object m = new StateLock();
        Object sm = new StateMachine((byte) 1);
        this.mutex = m;
        this.target = new ArrayList<>();
        this.state = sm;
        coordinator.subscribe(new ObservedStateListener(this));
    }
}
