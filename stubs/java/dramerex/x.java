/* Stand-in for the ads SDK (no ad SDK in this build): the job that releases a loaded banner ad. */
package dramerex;

public final class x {
    public final Object ad;

    public x(Object ad, Object continuation, int kind) {
        this.ad = ad;
    }
}
