/* Stand-in for the ads SDK (no ad SDK in this build): the scope ad jobs run in. */
package unnamed;

public final class TaskScope {
}
