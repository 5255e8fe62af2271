/* Stand-in for the ads SDK (no ad SDK in this build): ads are off, so no banner is ever built. */
package unnamed;

public final class AdSettings {
    public static boolean adsDisabled = true;
}
