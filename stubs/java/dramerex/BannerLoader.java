/* Stand-in for the ads SDK (no ad SDK in this build): the banner loader with its task scope. */
package dramerex;

import unnamed.TaskScope;

public final class BannerLoader {
    public final TaskScope scope = new TaskScope();
}
