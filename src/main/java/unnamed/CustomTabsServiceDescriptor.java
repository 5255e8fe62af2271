/*
 * Binder interface whose descriptor string has each '$' turned into '.'.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsServiceDescriptor extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
