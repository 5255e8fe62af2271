/* Stand-in for the ads SDK's full-screen callbacks (no ad SDK in this build): onDismiss is the dismiss callback. */
package dramerex;

public final class FullScreenCallbacks {
    public Object onDismiss;
}
