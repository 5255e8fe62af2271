/*
 * Abstract base that joins Map.Entry with Comparable and declares no members of its own.
 */
package unnamed;

import java.util.Map;

public abstract class MapEntryBase implements Map.Entry, Comparable {
}
