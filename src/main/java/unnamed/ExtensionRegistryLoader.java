/*
 * Loads the protobuf ExtensionRegistry class once during class initialization; the field is null
 * when the class is not on the classpath.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class extensionRegistryClass;

    static {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
        }
        extensionRegistryClass = clazz;
    }

}
