/*
 * An immutable base collection that concrete subclasses fill in by supplying newIterator,
 * contains, size, createNode and isNodeEmpty. Every mutator is final and throws
 * UnsupportedOperationException. toArray either copies a slice of a subclass's backing array or
 * has copyElements walk newIterator into a new or supplied array. A subclass that overrides
 * getBackingArray to return non-null must also override getFromIndex and getToIndex, because
 * toArray calls them and their defaults throw.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class AbstractImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = {};

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public abstract boolean contains(Object obj);

    /**
     * Writes elements from index 0 upward and returns how many were written. The caller must give
     * room for every element, or ArrayIndexOutOfBoundsException is thrown.
     */
    public int copyElements(Object[] objArr) {
        Iterator iterator = newIterator();
        int i = 0;
        while (iterator.hasNext()) {
            objArr[i] = iterator.next();
            i++;
        }
        return i;
    }

    public abstract ListSnapshot createNode();

    /**
     * A null result makes toArray fall back to iteration instead of copying a slice.
     */
    public Object[] getBackingArray() {
        return null;
    }

    public int getFromIndex() {
        throw new UnsupportedOperationException();
    }

    public int getToIndex() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isNodeEmpty();

    public Iterator iterator() {
        return newIterator();
    }

    public abstract ReadOnlyIterator newIterator();

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final Spliterator spliterator() {
        return Spliterators.spliterator(this, 1296);
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * For size 3 and an array of length 5, a[3] becomes null and elements fill 0 to 2. For length
     * 1, a new array of a's runtime type and length 3 is made first. toArray() passes the shared
     * EMPTY_ARRAY, and for an empty collection it returns that same array.
     */
    public final Object[] toArray(Object[] a) {
        a.getClass();
        int size = size();
        if (a.length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, getFromIndex(), getToIndex(), a.getClass());
            }
            if (a.length != 0) {
                a = Arrays.copyOf(a, 0);
            }
            a = Arrays.copyOf(a, size);
        } else if (a.length > size) {
            a[size] = null;
        }
        copyElements(a);
        return a;
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
