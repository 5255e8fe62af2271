/* Stand-in for the ads SDK (no ad SDK in this build): starts an ad job; with no ad SDK there is nothing to run. */
package unnamed;

public final class CoroutineLauncher {
    public static Object launch(Object scope, Object dispatcher, Object start, Object block, int flags) {
        return null;
    }
}
