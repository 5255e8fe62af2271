/*
 * Thread factory with two naming modes chosen by the constructor. The no-argument form creates
 * plain threads named arch_disk_io_ plus a counter of its own that starts at 0. The AtomicLong
 * form wraps each task in WrappedRunnable, builds the thread through
 * Executors.defaultThreadFactory, and appends a counter supplied by the caller.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte kind;
    /**
     * Declared as Number so either counter type fits; newThread casts it back according to kind,
     * so the first two threads of the no-argument form are arch_disk_io_0 and arch_disk_io_1.
     */
    public final Number counter;

    public NamedThreadFactory(AtomicLong counter) {
        this.kind = (byte) 1;
        this.counter = counter;
    }

    public NamedThreadFactory() {
        this.kind = (byte) 0;
        this.counter = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        switch (this.kind) {
            case 0: {
                AtomicInteger counter = (AtomicInteger) this.counter;
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + counter.getAndIncrement());
                return thread;
            }
            default: {
                AtomicLong counter = (AtomicLong) this.counter;
                final ThreadFactory threadFactory = Executors.defaultThreadFactory();
                Thread thread = threadFactory.newThread(new WrappedRunnable(r, (byte) 0));
                // No separator comes before the number, so a counter at 3 gives a name ending in
                // "executor3".
                thread.setName("awaitEvenIfOnMainThread task continuation executor" + counter.getAndIncrement());
                return thread;
            }
        }
    }
}
