/* Stand-in for the ads SDK (no ad SDK in this build): the banner load listener. */
package dramerex;

public final class BannerLoadListener {
    public final Object callback;
    public final Object container;

    public BannerLoadListener(Object callback, Object container) {
        this.callback = callback;
        this.container = container;
    }
}
