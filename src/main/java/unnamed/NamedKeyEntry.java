/*
 * KeyedEntry subclass adding nothing; the constructor passes graph and name straight up.
 */
package unnamed;

public final class NamedKeyEntry extends KeyedEntry {

	public NamedKeyEntry(EntryGraph graph, String name) {
		super(graph, name);
	}
}
