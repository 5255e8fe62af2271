/*
 * Clips MainActivity's header and bottom navigation bar to rounded rectangles each time the header
 * is laid out.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.MainActivity;

/** After each layout of the header, rounds the header's and the bottom bar's corners. */
public final class HeaderLayoutListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final int headerRadius, navRadius;

    public HeaderLayoutListener(MainActivity activity, int headerRadius, int navRadius) {
        this.activity = activity;
        this.headerRadius = headerRadius;
        this.navRadius = navRadius;
    }

    /**
     * The outline reads the view's size each time it is queried, so the clip follows later
     * resizes, and setClipToOutline also clips the children.
     */
    static void round(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        round(v, headerRadius);
        // The bottom bar is looked up on every layout change, and its provider is replaced each
        // time.
        round(activity.findViewById(R.id.bottom_nav), navRadius);
    }
}
