/* Stand-in for the ads SDK (no ad SDK in this build): the banner load job. */
package dramerex;

public final class BannerLoadJob {
    public BannerLoadJob(Object loader, Object block, Object continuation, int kind) {
    }
}
