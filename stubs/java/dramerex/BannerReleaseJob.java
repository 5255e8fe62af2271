/* Stand-in for the ads SDK (no ad SDK in this build): the job that releases a loaded banner ad. */
package dramerex;

public final class BannerReleaseJob {
    public final Object ad;

    public BannerReleaseJob(Object ad, Object continuation, int kind) {
        this.ad = ad;
    }
}
