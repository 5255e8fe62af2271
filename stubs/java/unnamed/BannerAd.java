/* Stand-in for the ads SDK (no ad SDK in this build): a loaded banner ad. */
package unnamed;

public final class BannerAd {
}
