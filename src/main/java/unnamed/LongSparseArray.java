/*
 * Maps long keys to objects through parallel key and value arrays. The first size slots are kept
 * sorted by key and searched with binary search. Removed slots hold the TOMBSTONE value while
 * garbage is true; put, size() and valueAt compact them lazily by sliding live entries down.
 * Capacity grows in steps of (2^n − 12) / 8 slots.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray implements Cloneable {

    public boolean garbage;
    public int size;
    public long[] keys;
    public Object[] values;

    public LongSparseArray() {
        // Capacity follows steps of 2^n - 12 bytes, starting from at least 80 bytes
        int exponent = 4;
        int bytes;
        while (true) {
            bytes = 80;
            if (exponent >= 32) {
                break;
            }
            bytes = (1 << exponent) - 12;
            if (80 <= bytes) {
                break;
            }
            exponent++;
        }
        // The loop tries 4, 20 and 52 bytes and stops at 2^7 − 12 = 116, the first value of at
        // least 80, so 116 / 8 = 14 slots.
        int capacity = bytes / 8;
        this.keys = new long[capacity];
        this.values = new Object[capacity];
    }

    /**
     * Values are nulled so their objects can be collected. Keys are left in place because size 0
     * hides them.
     */
    public final void clear() {
        int length = this.size;
        Object[] valueArray = this.values;
        for (int index = 0; index < length; index++) {
            valueArray[index] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    public final Object get(long key) {
        int index = ArraySearch.binarySearch(this.keys, this.size, key);
        // A missing key and a tombstoned slot both return null, so null does not tell absence from
        // a stored null.
        if (index < 0 || this.values[index] == AnalyticsHelper.TOMBSTONE) {
            return null;
        }
        return this.values[index];
    }

    public final void put(long key, Object value) {
        Object tombstone = AnalyticsHelper.TOMBSTONE;
        int found = ArraySearch.binarySearch(this.keys, this.size, key);
        if (found >= 0) {
            this.values[found] = value;
            return;
        }
        // The bitwise complement of a negative search result is the insertion point.
        int insertAt = ~found;
        // The key belongs at insertAt, so writing it over a tombstone there keeps the keys sorted
        // without shifting anything.
        if (insertAt < this.size && this.values[insertAt] == tombstone) {
            this.keys[insertAt] = key;
            this.values[insertAt] = value;
            return;
        }
        // Compact away removed entries before growing
        if (this.garbage && this.size >= this.keys.length) {
            int from = 0;
            int to = 0;
            while (from < this.size) {
                Object[] valueArray = this.values;
                Object current = valueArray[from];
                if (current != tombstone) {
                    if (from != to) {
                        long[] keyArray = this.keys;
                        keyArray[to] = keyArray[from];
                        valueArray[to] = current;
                        valueArray[from] = null;
                    }
                    to++;
                }
                from++;
            }
            this.garbage = false;
            this.size = to;
            // Compaction moved entries, so the insertion point is searched again over the
            // compacted range.
            insertAt = ~ArraySearch.binarySearch(this.keys, to, key);
        }
        int currentSize = this.size;
        if (currentSize >= this.keys.length) {
            // Example: with 14 full slots, bytes = 15 × 8 = 120. 116 is too small and 2^8 − 12 =
            // 244 fits, so capacity becomes 30. If no step fits below 2^32, bytes keeps the needed
            // size.
            int bytes = (currentSize + 1) << 3;
            for (int exponent = 4; exponent < 32; exponent++) {
                int step = (1 << exponent) - 12;
                if (bytes <= step) {
                    bytes = step;
                    break;
                }
            }
            int capacity = bytes / 8;
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        // Keys from insertAt to size move one slot right to open insertAt. The values array goes
        // through ArrayCopyHelper.copyRange with the same bounds.
        int moveCount = this.size - insertAt;
        if (moveCount != 0) {
            long[] keyArray = this.keys;
            int shifted = insertAt + 1;
            System.arraycopy(keyArray, insertAt, keyArray, shifted, moveCount);
            Object[] valueArray = this.values;
            ArrayCopyHelper.copyRange(shifted, insertAt, this.size, valueArray, valueArray);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The arrays are cloned so the copy gets its own key and value arrays. The stored value
        // objects are shared, because Object[].clone is shallow.
        LongSparseArray longSparseArray = (LongSparseArray) super.clone();
        longSparseArray.keys = (long[]) this.keys.clone();
        longSparseArray.values = (Object[]) this.values.clone();
        return longSparseArray;
    }

    public final int size() {
        // Example: values [a, TOMBSTONE, b] with size 3 become [a, b] with size 2, keys moving
        // with their values.
        if (this.garbage) {
            int length = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int to = 0;
            for (int from = 0; from < length; from++) {
                Object current = valueArray[from];
                if (current != AnalyticsHelper.TOMBSTONE) {
                    if (from != to) {
                        keyArray[to] = keyArray[from];
                        valueArray[to] = current;
                        valueArray[from] = null;
                    }
                    to++;
                }
            }
            this.garbage = false;
            this.size = to;
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        // The index is checked against the stored size before any compaction; out of range reports
        // an error and returns null.
        if (index < 0 || index >= this.size) {
            Failures.reportIndexError(TextFormat.concatNumber(index, "Expected index to be within 0..size()-1, but was "));
            return null;
        }
        if (this.garbage) {
            int length = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int to = 0;
            for (int from = 0; from < length; from++) {
                Object current = valueArray[from];
                if (current != AnalyticsHelper.TOMBSTONE) {
                    if (from != to) {
                        keyArray[to] = keyArray[from];
                        valueArray[to] = current;
                        valueArray[from] = null;
                    }
                    to++;
                }
            }
            this.garbage = false;
            this.size = to;
        }
        return this.values[index];
    }

    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }
        // Reserves about 28 characters per entry.
        StringBuilder builder = new StringBuilder(this.size * 28);
        builder.append('{');
        for (int index = 0; index < this.size; index++) {
            if (index > 0) {
                builder.append(", ");
            }
            builder.append(this.keys[index]);
            builder.append('=');
            Object valueAt = valueAt(index);
            if (valueAt != this) {
                builder.append(valueAt);
            } else {
                builder.append("(this Map)");
            }
        }
        builder.append('}');
        return builder.toString();
    }
}
