/* Stand-in for the ads SDK (no ad SDK in this build): interstitial events go to the given runnable when the ad is dismissed. */
package unnamed;

public final class InterstitialCallbackAdapter {
    public final Runnable onDismissed;

    public InterstitialCallbackAdapter(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }
}
