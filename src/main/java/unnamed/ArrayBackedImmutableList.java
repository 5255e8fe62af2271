/*
 * Immutable list over the first length slots of a backing array. It hands the array and its window
 * [0, length) to the base class for bulk access. EMPTY is one shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class ArrayBackedImmutableList extends ImmutableListBase {
  public static final ArrayBackedImmutableList EMPTY = new ArrayBackedImmutableList(0, new Object[0]);
  public final transient Object[] elements;
  public final transient int length;

  /**
   * length may be less than elements.length. Slots beyond it are ignored, and the array is kept as
   * passed in.
   */
  public ArrayBackedImmutableList(int length, Object[] elements) {
    super((byte) 1);
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final Object get(int index) {
    // The index is checked against length, not against the array size. A null slot inside the
    // range throws from requireNonNull.
    Checks.checkElementIndex(index, length);
    Object element = elements[index];
    Objects.requireNonNull(element);
    return element;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return length;
  }

  @Override
  public final int copyInto(Object[] dst) {
    // dst needs room for at least length entries. The return value is the number of elements
    // copied.
    System.arraycopy(elements, 0, dst, 0, length);
    return length;
  }

  @Override
  public final int size() {
    return length;
  }
}
