/* Stand-in for the ads SDK (no ad SDK in this build): a banner request for an ad unit and size. */
package unnamed;

public final class BannerRequest {
    public final String adUnitId;
    public final BannerSize size;

    public BannerRequest(String adUnitId, Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, BannerSize size, Object sizes, Object i, boolean j) {
        this.adUnitId = adUnitId;
        this.size = size;
    }
}
