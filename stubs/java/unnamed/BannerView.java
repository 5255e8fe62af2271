/* Stand-in for the ads SDK (no ad SDK in this build): the banner container; it never shows an ad. */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerAd currentAd;

    public BannerView(Context context) {
        super(context);
    }
}
