/* Stand-in for the ads SDK (no ad SDK in this build): a preloaded interstitial; the pool never holds one. */
package unnamed;

public final class PreloadedAd {
}
