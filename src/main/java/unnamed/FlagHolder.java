/*
 * Mutable boolean box; the no-argument constructor leaves value false, the Java default.
 */
package unnamed;

public final class FlagHolder {
    public boolean value;

    public FlagHolder(boolean z) {
        this.value = z;
    }

    public FlagHolder() {
    }
}
