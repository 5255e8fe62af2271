/*
 * Identity-keyed map wrapper whose run loop deletes entries once their references are enqueued on
 * this reference queue. get wraps the key in an IdentityKey that holds the object and its identity
 * hash, taken from the shared KEY_POOL when useKeyPool is set. It then queries the
 * ConcurrentHashMap and resets the key. run blocks on the queue until its thread is interrupted,
 * so it needs a thread of its own.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ReferenceValueMap extends ReferenceQueue implements Runnable, Iterable {
    public static final PooledLocal KEY_POOL = new PooledLocal(9);
    public final ConcurrentHashMap map;
    public final boolean useKeyPool;

    static {
        new AtomicLong();
    }

    public ReferenceValueMap(boolean useKeyPool, ConcurrentHashMap map) {
        this.map = map;
        this.useKeyPool = useKeyPool;
    }

    public Object get(Object key) {
        // A null key throws NullPointerException here, before any IdentityKey is obtained.
        key.getClass();
        IdentityKey obtain = obtainKey(key);
        Object obj;
        try {
            Object obj2 = this.map.get(obtain);
            if (obj2 == null) {
                obj2 = null;
            }
            obj = obj2;
            return obj;
        } finally {
            // Runs even if the lookup throws, so the reused key never keeps the looked-up object
            // reachable.
            recycleKey(obtain);
        }
    }

    public IdentityKey obtainKey(Object key) {
        IdentityKey recycled;
        if (this.useKeyPool) {
            recycled = (IdentityKey) KEY_POOL.get();
        } else {
            recycled = new IdentityKey();
        }
        recycled.referent = key;
        // The hash comes from System.identityHashCode, so a key class's own hashCode override has
        // no effect on it.
        recycled.hash = System.identityHashCode(key);
        return recycled;
    }

    public void recycleKey(Object keyValue) {
        IdentityKey key = (IdentityKey) keyValue;
        key.referent = null;
        key.hash = 0;
    }

    public Iterator iterator() {
        return new EntryIterator(this, this.map.entrySet().iterator());
    }

    // Drops map entries whose references have been enqueued, until interrupted.
    public void run() {
        try {
            while (!Thread.interrupted()) {
                // remove() blocks until a reference is enqueued, and that reference is then used
                // directly as the map key to drop. An interrupt while blocked ends the loop
                // through the empty catch.
                this.map.remove(remove());
            }
        } catch (InterruptedException e) {
        }
    }

    public final String toString() {
        return this.map.toString();
    }
}
