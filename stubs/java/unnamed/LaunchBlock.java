/* Stand-in for the ads SDK (no ad SDK in this build): a job block. */
package unnamed;

public final class LaunchBlock {
    public LaunchBlock(Object job, Object continuation, int kind) {
    }
}
