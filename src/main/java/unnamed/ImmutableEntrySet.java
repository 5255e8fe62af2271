/*
 * Read-only set view of a map's entries, backed by an entry array and an explicit count. Copying
 * and iteration both go through the list view, which createEntryList builds as an EntrySetList
 * over this set.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {
    public final transient int count; public final transient Object[] entries; public final transient ArrayBackedMap map;

    public ImmutableEntrySet(ArrayBackedMap map, Object[] entries, int count) {
        this.map = map; this.entries = entries; this.count = count;
    }

    @Override
    public final int copyIntoArray(Object[] destination) {
        return asList().copyIntoArray(destination);
    }

    @Override
    public final boolean contains(Object candidate) {
        if (candidate instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) candidate;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry counts as present only when its value is non-null and equals what the
            // backing map returns for its key, so an entry with a null value never matches.
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isPartialView() {
        // Reports the set as a view over the map rather than as an independent collection.
        return true;
    }

    @Override
    public final ReadOnlyIterator listIterator2() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableCollectionBase createEntryList() {
        return new EntrySetList(this);
    }

    @Override
    public final int size() {
        return count;
    }
}
