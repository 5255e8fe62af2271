/*
 * Abstract list base marked RandomAccess that adds abstract setEnabled and setCapacity hooks for
 * subclasses to implement.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends AbstractListBase implements RandomAccess {
  public abstract void setEnabled(boolean capacity);

  public abstract void setCapacity(int capacity);
}
