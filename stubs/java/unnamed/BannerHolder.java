/* Stand-in for the ads SDK (no ad SDK in this build): the banner slot of the picture screen. */
package unnamed;

import android.content.Context;

public final class BannerHolder extends BannerView {
    public BannerHolder(Context context) {
        super(context);
    }
}
