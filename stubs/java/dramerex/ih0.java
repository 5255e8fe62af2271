/* Stand-in for the ads SDK's full-screen callbacks (no ad SDK in this build): o is the dismiss callback. */
package dramerex;

public final class ih0 {
    public Object o;
}
