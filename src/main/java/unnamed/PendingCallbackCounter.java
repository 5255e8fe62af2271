/*
 * Tracks one run of an AnimationGroup. The first onStart is forwarded once to the group listener.
 * Each onEnd is counted, and when the count reaches the group's animation count the listener is
 * told the run has ended. The counter and started flag are then reset and the group is marked not
 * running.
 */
package unnamed;

/// Counts the finish callbacks and notifies the owner's listener once all of them have arrived.
public final class PendingCallbackCounter extends AnimationListenerAdapter {

    public final AnimationGroup owner;

    public boolean started;

    public int finishedCount;

    public PendingCallbackCounter(AnimationGroup owner) {
        this.owner = owner;
        started = false;
        finishedCount = 0;
    }

    @Override
    public final void onEnd() {
        // The size is read again on every call. With three animations, the first two onEnd calls
        // only count, and the third notifies and resets to 0 so the next run starts a fresh count.
        int setSize = owner.animations.size();
        finishedCount++;
        if (finishedCount == setSize) {
            GroupListener awaitDrain = owner.listener;
            if (awaitDrain != null) awaitDrain.onEnd();
            finishedCount = 0;
            this.started = false;
            owner.running = false;
        }
    }

    @Override
    public final void onStart() {
        // Keeps each animation's onStart from being forwarded more than once per run. onEnd clears
        // the flag.
        if (!started) {
            started = true;
            GroupListener awaitDrain = owner.listener;
            if (awaitDrain != null) {
                awaitDrain.onStart();
            }
        }
    }
}
