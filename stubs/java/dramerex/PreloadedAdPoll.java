/* Stand-in for the ads SDK (no ad SDK in this build): polls the preloaded-ad pool for an ad unit; the pool is empty, so it gives null. */
package dramerex;

import java.util.concurrent.Callable;

public final class PreloadedAdPoll implements Callable<Object> {
    public final PreloadedAdPool pool;
    public final String adUnitId;

    public PreloadedAdPoll(PreloadedAdPool pool, String adUnitId, Object continuation, byte kind) {
        this.pool = pool;
        this.adUnitId = adUnitId;
    }

    @Override
    public Object call() {
        return null;
    }
}
