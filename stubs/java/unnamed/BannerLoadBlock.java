/* Stand-in for the ads SDK (no ad SDK in this build): the block that loads a banner. */
package unnamed;

public final class BannerLoadBlock {
    public BannerLoadBlock(Object task, Object listener, Object container, Object continuation, int kind) {
    }
}
