/*
 * Subclass that only forwards its config argument to the superclass constructor.
 */
package unnamed;

public final class ConfigWrapper extends dramerex.au0 {
    public ConfigWrapper(dramerex.cu0 config) {
        super(config);
    }
}
