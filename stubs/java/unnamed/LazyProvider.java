/* Stand-in for the ads SDK (no ad SDK in this build): a lazily made value; none is ever made. */
package unnamed;

public final class LazyProvider {
    public Object get() {
        return null;
    }
}
