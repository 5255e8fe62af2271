/* Stand-in for the ads SDK (no ad SDK in this build): ad formats. */
package dramerex;

public enum AdFormat {
    BANNER
}
