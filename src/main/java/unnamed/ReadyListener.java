package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Reward listener of a shown rewarded ad: marks the reward and runs the action once. */
public final class ReadyListener {
    public final Runnable onRewarded;
    public final AtomicBoolean rewarded;

    public ReadyListener(Runnable onRewarded, AtomicBoolean rewarded) {
        this.onRewarded = onRewarded;
        this.rewarded = rewarded;
    }

    public void onUserEarnedReward() {
        if (rewarded.compareAndSet(false, true)) {
            onRewarded.run();
        }
    }
}
