/* Stand-in for the ads SDK (no ad SDK in this build): the banner events of an activity. */
package unnamed;

public final class ActivityCallback {
    public final int kind;
    public final Object activity;

    public ActivityCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
