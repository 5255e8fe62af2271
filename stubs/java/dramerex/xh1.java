/* Stand-in for the ads SDK (no ad SDK in this build): an interstitial made from a preloaded ad; showing it does nothing. */
package dramerex;

import unnamed.PreloadedAd;

public final class xh1 {
    public static final Object[] e = {"adCallback"};
    public final PreloadedAd ad;
    public final gh1 b = new gh1();
    public final by2.Slot c = new by2.Slot();

    public xh1(PreloadedAd ad) {
        this.ad = ad;
    }
}
