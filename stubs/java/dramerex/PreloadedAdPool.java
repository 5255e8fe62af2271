/* Stand-in for the ads SDK (no ad SDK in this build): the preloaded-ad pool, which holds no ad. */
package dramerex;

public final class PreloadedAdPool {
}
