/*
 * Holds one shared map-entry schema with string keys and message values, whose default is the
 * default message instance.
 */
package unnamed;

public abstract class ProtoSchemas {
    public static final MapEntrySchema stringMessageSchema = new MapEntrySchema(FieldKind.STRING, FieldKind.MESSAGE, DefaultMessage.getDefaultInstance());
}
