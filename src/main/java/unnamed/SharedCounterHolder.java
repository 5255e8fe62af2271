/*
 * Immutable pairing of a native shared counter with a long offset, exposed through the
 * CounterReference interface.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHolder implements CounterReference {
    public final NativeSharedCounter counter;
    public final long offset;

    public SharedCounterHolder(NativeSharedCounter nativeSharedCounter, long offset) {
        this.counter = nativeSharedCounter;
        this.offset = offset;
    }
}
