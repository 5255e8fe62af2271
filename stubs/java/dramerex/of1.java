/* Stand-in for the ads SDK (no ad SDK in this build): the banner loader with its task scope. */
package dramerex;

import unnamed.TaskScope;

public final class of1 {
    public final TaskScope b = new TaskScope();
}
