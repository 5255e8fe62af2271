/* Stand-in for the ads SDK (no ad SDK in this build): the dispatcher ad jobs run on. */
package unnamed;

public final class DispatcherHolder {
    public static final Object dispatcher = new Object();
}
