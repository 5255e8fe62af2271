/*
 * Base for immutable hash sets. Its factory removes duplicate elements using an open-addressed
 * table sized by chooseTableSize, and returns the shared empty set, a SingletonSet or a
 * RegularHashSet. The set hash is the sum of the element hashes. It is computed during
 * construction for RegularHashSet and recomputed by iteration here. equals uses the stored hash as
 * a quick rejection before comparing sizes and contents, and asList is built on first use and then
 * cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableHashSetBase extends ImmutableCollectionBase implements Set {
    public static final int EMPTY_HASH = 0;

    public transient ImmutableListBase asListCache;

    /**
     * items doubles as scratch space. The unique elements are compacted to its front in first-seen
     * order and the remaining slots are nulled, so callers must not rely on its contents
     * afterward. Only the first size entries are read.
     */
    public static ImmutableHashSetBase of(int size, Object... items) {
        if (size != 0) {
            if (size != 1) {
                int tableSize = chooseTableSize(size);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hash = EMPTY_HASH;
                int validCount = 0;

                for (int i = 0; i < size; i++) {
                    Object item = items[i];

                    // Null check
                    if (item == null) {
                        // A null element is reported together with its index, and null is returned
                        // instead of a set.
                        ErrorReporter.reportNullElement(StringConcat.concat(i, "at index "));
                        return null;
                    }

                    int h = item.hashCode();
                    int probe = HashMixer.mix(h);
                    int index = probe & mask;

                    // Linear Probe
                    while (true) {
                        // Linear probing: an empty slot takes the item and adds its hash to the
                        // running sum. An equal item already in the table marks a duplicate, which
                        // is dropped. Otherwise the probe steps to the next slot, wrapping through
                        // the mask. The table is at most 70% full, so a free slot is always
                        // reached.
                        Object existing = table[index];
                        if (existing == null) {
                            items[validCount++] = item;
                            table[index] = item;
                            hash += h;
                            break;
                        }
                        else if (existing.equals(item)) {
                            break;
                        }
                        probe++;
                        index = probe & mask;
                    }
                }

                Arrays.fill(items, validCount, size, null);
                // If duplicates leave only one element, a SingletonSet is returned even though
                // size was larger.
                if (validCount == 1) {
                    Object o = items[0];
                    Objects.requireNonNull(o);
                    return new SingletonSet(o);
                }

                int newSize = chooseTableSize(validCount);
                // Heavy duplication can leave the table oversized. For example, 8 items give a
                // 16-slot table, but if only 2 are distinct they need 4 slots, and 4 < 8, so the
                // set is rebuilt from the compacted items.
                if (newSize < tableSize / 2) {
                    return of(validCount, items);
                }

                int len = items.length;
                Object[] out = items;
                // The element array is trimmed only when it is less than three-quarters used. For
                // length 8 the limit is 4 + 2 = 6: 5 unique elements are copied to a length-5
                // array, while 6 are kept in place with the trailing nulls.
                if (validCount < (len >> 1) + (len >> 2)) {
                    out = Arrays.copyOf(items, validCount);
                }
                return new RegularHashSet(hash, mask, validCount, out, table);
            }
            Object o2 = items[0];
            Objects.requireNonNull(o2);
            return new SingletonSet(o2);
        }
        return RegularHashSet.EMPTY;
    }

    /**
     * Returns the smallest power of two, at least 2, whose 70% is at least the set size. For size
     * 3, the loop starts at 4, and 2.8 < 3, so it doubles to 8. Sizes from 751619276 up are capped
     * at 2^30, and a size of 2^30 or more fails with "collection too large".
     */
    public static int chooseTableSize(int setSize) {
        int tableSize = Math.max(setSize, 2);
        if (tableSize < 751619276) {
            int tableSize2;
            // Doubles the size until the load factor stays below 0.7
            for (tableSize2 = Integer.highestOneBit(tableSize - 1) << 1; tableSize2 * 0.7 < tableSize; tableSize2 <<= 1) {
            }
            return tableSize2;
        }
        boolean fits = true;
        if (tableSize >= 1073741824) {
            fits = false;
        }
        if (fits) {
            return 1073741824;
        }
        SwitchFunction.fail("collection too large");
        return 0;
    }

    @Override
    public ImmutableListBase asList() {
        ImmutableListBase arrayList = this.asListCache;
        if (arrayList == null) {
            arrayList = createAsList();
            this.asListCache = arrayList;
        }
        return arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // When both sides are RegularHashSet, differing stored hashes prove the sets unequal
        // without scanning their elements.
        if ((obj instanceof ImmutableHashSetBase) && (this instanceof RegularHashSet) && (obj instanceof RegularHashSet)) {
            RegularHashSet immutableSet = (RegularHashSet) obj;
            if (((RegularHashSet) this).hash != immutableSet.hashCode()) {
                return false;
            }
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // A set whose containsAll rejects nulls or foreign types is treated as unequal, so the
            // exception does not escape.
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the element hashes, with null counting as 0 and overflow wrapping, which matches
        // the hash summed in of().
        Iterator it = iterator();
        int hash = EMPTY_HASH;
        while (it.hasNext()) {
            Object obj = it.next();
            int h;
            if (obj != null) {
                h = obj.hashCode();
            } else {
                h = 0;
            }
            hash = ~~(hash + h);
        }
        return hash;
    }

    public ImmutableListBase createAsList() {
        // Copies the elements in iteration order into a new list.
        Object[] elements = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        return ImmutableListBase.fromArray(elements.length, elements);
    }
}
