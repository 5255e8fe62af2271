/* Stand-in for the ads SDK's loaded rewarded ad (no ad SDK in this build): holds the show handle and the reward listener slot. */
package dramerex;

public final class by2 {
    public static final Object[] e = {"rewardListener"};
    public final gh1 b = new gh1();
    public final Slot c = new Slot();

    /** The reward listener property. */
    public static final class Slot {
        public Object value;

        public void setValue(Object owner, Object property, Object v) {
            value = v;
        }
    }
}
