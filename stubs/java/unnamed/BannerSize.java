/* Stand-in for the ads SDK (no ad SDK in this build): a banner size. */
package unnamed;

import android.content.Context;

public final class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(50);
    public final int heightDp;

    public BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int heightInPixels(Context context) {
        return (int) (heightDp * context.getResources().getDisplayMetrics().density);
    }
}
