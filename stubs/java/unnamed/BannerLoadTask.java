/* Stand-in for the ads SDK (no ad SDK in this build): a banner load; its provider holds no ad. */
package unnamed;

public final class BannerLoadTask {
    public final LazyProvider adProvider = new LazyProvider();

    public BannerLoadTask(Object context, Object request, Object format, Boolean a, Boolean b, Object request2) {
    }
}
