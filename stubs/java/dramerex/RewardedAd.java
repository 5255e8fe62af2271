/* Stand-in for the ads SDK's loaded rewarded ad (no ad SDK in this build): holds the show handle and the reward listener slot. */
package dramerex;

public final class RewardedAd {
    public static final Object[] PROPERTIES = {"rewardListener"};
    public final FullScreenAdHandle handle = new FullScreenAdHandle();
    public final Slot rewardListener = new Slot();

    /** The reward listener property. */
    public static final class Slot {
        public Object value;

        public void setValue(Object owner, Object property, Object v) {
            value = v;
        }
    }
}
