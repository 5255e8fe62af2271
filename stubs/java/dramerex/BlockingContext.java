/* Stand-in for the ads SDK (no ad SDK in this build): the context a blocking call runs in. */
package dramerex;

public final class BlockingContext {
}
