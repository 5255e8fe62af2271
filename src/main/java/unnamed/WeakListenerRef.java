package unnamed;

import java.lang.ref.WeakReference;

/**
 * Record holding a weak reference to a callback, together with an int
 * value and a flag.
 */
public final class WeakListenerRef {

    /**
     * Flag, false until set.
     */
    public boolean done;

    /**
     * Int value given at construction.
     */
    public int priority;

    /**
     * Weak reference to the callback.
     */
    public final WeakReference ref;

    public WeakListenerRef(int priority, RecordCallback listener) {
        // Wrap the listener in a WeakReference
        this.ref = new WeakReference(listener);
        // Store the priority
        this.priority = priority;
    }
}
