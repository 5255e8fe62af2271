/* Stand-in for the ads SDK (no ad SDK in this build): the SDK's component graph; its providers hand out inert parts. */
package dramerex;

public final class AdComponents {
    public final AdComponentsEntry.Provider taskScope = new AdComponentsEntry.Provider(new unnamed.TaskScope());
    public final AdComponentsEntry.Provider preloadPool = new AdComponentsEntry.Provider(new PreloadedAdPool());
    public final AdComponentsEntry.Provider bannerLoader = new AdComponentsEntry.Provider(new BannerLoader());
    public final Object context = new Object();
}
