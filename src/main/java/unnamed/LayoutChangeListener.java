package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.MainActivity;

/** Layout changes by kind; 1: MainActivity's grid keeps its last row clear of the bottom bar. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final byte kind;

    public LayoutChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        switch (kind) {
            case 1: {
                View grid = ((MainActivity) target).recyclerGrid;
                grid.setPadding(grid.getPaddingLeft(), grid.getPaddingTop(), grid.getPaddingRight(), b - t);
                return;
            }
            // 2: SearchActivity's result grid keeps its last row clear of the bottom bar.
            case 2: {
                View grid = ((com.in.hdwallpapersapp.activities.SearchActivity) target).resultsRecycler;
                grid.setPadding(grid.getPaddingLeft(), grid.getPaddingTop(), grid.getPaddingRight(), b - t);
                return;
            }
        }
    }
}
