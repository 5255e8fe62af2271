/*
 * Marker interface with no members beyond those of SupertypeMarker.
 */
package unnamed;

public interface ExtensionRegistryOrBuilder extends SupertypeMarker {

}
