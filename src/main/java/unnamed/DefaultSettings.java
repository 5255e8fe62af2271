/*
 * Immutable singleton settings value. equals treats any two DefaultSettings as equal, since it
 * compares only constant nulls. hashCode hashes a fixed nine-element array, so every instance
 * shares one hash, which matches equals.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultSettings implements SettingsValue {

    public static final DefaultSettings INSTANCE = new DefaultSettings();

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DefaultSettings)) return false;
        return Equality.areEqual(null, null) && Equality.areEqual(
                null, null) && Equality.areEqual(
                null, null) && Equality.areEqual(
                null, null) && Equality.areEqual(
                null, null);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                false,
                false,
                null,
                false,
                false,
                null,
                null,
                null,
                null});
    }

}
