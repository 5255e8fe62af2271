/*
 * One lock-guarded segment of a concurrent hash map, holding a table of chained entries. Count and
 * table are volatile, so findEntry reads them without locking, while put, expand and
 * removeFromChain change the structure. Entries are created, copied and given values through the
 * owner's entryHelper. A copy that comes back null is treated as a dropped entry and subtracted
 * from the count. Cleanup runs through afterRead, started by every 64th maybeCleanUp call, by
 * drainIfIdle at the start of put, and when a lookup meets a cleared key.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LocalCacheSegment extends ReentrantLock {
    public final InternalMap owner;
    public volatile int count;
    public int modCount;
    /**
     * Resize point, three-quarters of the table length; put expands the table when the count would
     * exceed it.
     */
    public int threshold;
    public volatile AtomicReferenceArray table;
    public final AtomicInteger cleanCounter = new AtomicInteger();

    public LocalCacheSegment(InternalMap map, int initialCapacity) {
        this.owner = map;

        AtomicReferenceArray array = new AtomicReferenceArray(initialCapacity);
        // For example, a capacity of 16 gives a threshold of 12.
        this.threshold = (array.length() * 3) / 4;
        this.table = array;
    }

    /**
     * Called from put while the lock is held. It doubles the capacity, up to a limit of 2^30. Old
     * chains are never modified: trailing runs are reused and earlier entries are copied. So
     * readers still holding the old table can traverse it safely until the new table is published.
     */
    public final void expand() {
        AtomicReferenceArray oldTable = this.table;
        int oldCapacity = oldTable.length();
        if (oldCapacity >= 1073741824) {
            return;
        }

        int newCount = this.count;
        AtomicReferenceArray newTable = new AtomicReferenceArray(oldCapacity << 1);
        this.threshold = (newTable.length() * 3) / 4;

        int newMask = newTable.length() - 1;

        for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
            InternalEntry head = (InternalEntry) oldTable.get(oldIndex);

            if (head != null) {
                InternalEntry next = head.getNext();
                // For example, when capacity grows from 4 to 8, the mask becomes 7: hash 13 moves
                // from bucket 1 (13 & 3) to bucket 5 (13 & 7). Each old bucket i splits into i and
                // i + oldCapacity.
                int headIndex = head.getHash() & newMask;

                // Single entry in the bucket
                if (next == null) {
                    newTable.set(headIndex, head);
                }
                else {
                    InternalEntry tail = head;
                    int tailIndex = headIndex;

                    // Find start of last contiguous block of elements on same index
                    for (InternalEntry entry = next; entry != null; entry = entry.getNext()) {
                        int idx = entry.getHash() & newMask;
                        if (idx != tailIndex) {
                            tailIndex = idx;
                            tail = entry;
                        }
                    }
                    newTable.set(tailIndex, tail);

                    // Copy the entries before that block into the new table
                    while (head != tail) {
                        int idx = head.getHash() & newMask;
                        InternalEntry newNext = (InternalEntry) newTable.get(idx);
                        // Each copy is pushed onto the front of its new bucket, so copied entries
                        // come out in reverse order. A null copy means the entry was dropped, and
                        // the count falls by one.
                        InternalEntry newFirst = this.owner.entryHelper.copyEntry(
                                self(),
                                head,
                                newNext
                        );

                        if (newFirst != null) {
                            newTable.set(idx, newFirst);
                        } else {
                            newCount--;
                        }
                        head = head.getNext();
                    }
                }
            }
        }
        this.table = newTable;
        this.count = newCount;
    }

    /**
     * Lock-free lookup in the hash's bucket. It returns the first entry whose hash matches and
     * whose key is equivalent under the owner's keyEquivalence, or null. A count of 0 skips the
     * scan entirely.
     */
    public final InternalEntry findEntry(int hash, Object key) {
        if (count != 0) {
            AtomicReferenceArray table = this.table;
            int index = hash & (table.length() - 1);

            for (InternalEntry entry = (InternalEntry) table.get(index); entry != null; entry = entry.getNext()) {
                if (entry.getHash() != hash) {
                    continue;
                }
                Object entryKey = entry.getKey();
                // A null key marks a cleared entry. The entry is skipped, and a cleanup is
                // attempted only if the lock is free.
                if (entryKey == null) {
                    tryCleanUp();
                }
                else if (this.owner.keyEquivalence.equivalent(key, entryKey)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public void afterWrite() {}

    public void afterRead() {}

    public final void maybeCleanUp() {
        // Runs the cleanup on every 64th call
        if ((this.cleanCounter.incrementAndGet() & 0x3F) == 0) {
            drainIfIdle();
        }
    }

    /**
     * Adds value obj for key with hash i; z true means the value is written only when the key is
     * absent. Returns PresentMarker.VALUE when an equivalent key already exists, replacing its
     * value unless z is true. Returns null after placing a new entry at the head of its bucket.
     */
    public final Object put(Object key, int i, Object obj, boolean z) {
        lock();
        try {
            drainIfIdle();
            // The resize check uses count + 1 before inserting, so with threshold 12 and count 12
            // the table expands first. The value is recomputed afterward because expansion can
            // drop entries.
            int i2 = this.count + 1;
            if (i2 > this.threshold) {
                expand();
                i2 = this.count + 1;
            }
            AtomicReferenceArray atomicReferenceArray = this.table;
            int index = (atomicReferenceArray.length() - 1) & i;
            InternalEntry entry;
            InternalEntry first = entry = (InternalEntry) atomicReferenceArray.get(index);
            for (; entry != null; entry = entry.getNext()) {
                Object key2 = entry.getKey();
                // Entries with a cleared (null) key never match, so a new entry is added alongside
                // them.
                if (entry.getHash() == i && key2 != null && this.owner.keyEquivalence.equivalent(key, key2)) {
                    PresentMarker marker = PresentMarker.VALUE;
                    if (!z) {
                        this.modCount++;
                        setValue(entry, obj);
                    }
                    return marker;
                }
            }
            this.modCount++;
            InternalEntry newEntry = this.owner.entryHelper.newEntry(self(), key, i, first);
            setValue(newEntry, obj);
            // The new entry gets its value before it is stored in the table, and count is updated
            // afterward, so lock-free readers see a complete entry.
            atomicReferenceArray.set(index, newEntry);
            this.count = i2;
            return null;
        } finally {
            unlock();
        }
    }

    /**
     * Removes end from the chain that starts at first and returns the new chain head, which the
     * caller must store in the table. Entries after end are kept as they are. Those before it are
     * copied in front of them, so no existing node is mutated. The count drops only for copies
     * that come back null.
     */
    public final InternalEntry removeFromChain(InternalEntry first, InternalEntry end) {
        int newCount = this.count;
        InternalEntry newFirst = end.getNext();
        for (InternalEntry current = first; current != end; current = current.getNext()) {
            InternalEntry newEntry = this.owner.entryHelper.copyEntry(self(), current, newFirst);
            if (newEntry != null) {
                newFirst = newEntry;
            } else {
                newCount--;
            }
        }
        this.count = newCount;
        return newFirst;
    }

    /**
     * Returns this; every entryHelper call receives the segment through it.
     */
    public LocalCacheSegment self() {
        return this;
    }

    public final void setValue(InternalEntry entry, Object value) {
        this.owner.entryHelper.setEntryValue(self(), entry, value);
    }

    /**
     * Non-blocking: if another thread holds the lock, the cleanup is skipped rather than waited
     * for.
     */
    public final void tryCleanUp() {
        if (!tryLock()) {
            return;
        }

        try {
            afterRead();
        }
        finally {
            unlock();
        }
    }

    /**
     * Works like tryCleanUp but also resets the 64-call counter. Because the lock is reentrant,
     * the tryLock call succeeds when put already holds it.
     */
    public final void drainIfIdle() {
        if (!tryLock()) {
            return;
        }

        try {
            afterRead();
            this.cleanCounter.set(0);

        } finally {
            unlock();
        }
    }
}
