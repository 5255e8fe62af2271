/* Stand-in for the ads SDK (no ad SDK in this build): adaptive banner sizes. */
package unnamed;

import android.content.Context;

public final class BannerSizes {
    public static BannerSize adaptive(Context context, int widthDp, int maxHeight) {
        return BannerSize.STANDARD;
    }
}
