package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;

/**
 * Keeps SearchActivity's query panel clear of the header above it and of the bottom bar or the
 * keyboard (whichever is taller; the keyboard height is kept in imeHeight[0]) below it.
 */
public final class ToolbarScrollSync implements Runnable {
    public final SearchActivity activity;
    public final View header;
    public final int[] imeHeight;
    public final View bottomNav;
    public final byte kind;

    public ToolbarScrollSync(SearchActivity activity, View header, int[] imeHeight, View bottomNav, byte kind) {
        this.activity = activity;
        this.header = header;
        this.imeHeight = imeHeight;
        this.bottomNav = bottomNav;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View panel = activity.searchPanel;
        panel.setPadding(panel.getPaddingLeft(), header.getHeight(), panel.getPaddingRight(),
                Math.max(bottomNav.getHeight(), imeHeight[0]));
    }
}
