/* Stand-in for the ads SDK (no ad SDK in this build): the SDK's component graph; its providers hand out inert parts. */
package dramerex;

public final class db0 {
    public final gu0.Provider u = new gu0.Provider(new unnamed.TaskScope());
    public final gu0.Provider v1 = new gu0.Provider(new fl2());
    public final gu0.Provider h3 = new gu0.Provider(new of1());
    public final Object c = new Object();
}
