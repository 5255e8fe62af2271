/* Stand-in for the ads SDK (no ad SDK in this build): the SDK entry object. */
package unnamed;

public final class MobileAdsEntry {
    public static final MobileAdsEntry INSTANCE = new MobileAdsEntry();
}
