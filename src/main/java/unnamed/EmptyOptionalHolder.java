package unnamed;

import java.util.Optional;

/**
 * Holds an hb1 created from an empty Optional.
 */
public abstract class EmptyOptionalHolder {
  public static final dramerex.hb1 EMPTY = dramerex.hb1.a(Optional.empty());
}
