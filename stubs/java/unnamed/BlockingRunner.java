/* Stand-in for the ads SDK (no ad SDK in this build): runs an ad call and waits for its result. */
package unnamed;

import java.util.concurrent.Callable;

public final class BlockingRunner {
    public static Object run(Object context, Object block) {
        try {
            return block instanceof Callable ? ((Callable) block).call() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
