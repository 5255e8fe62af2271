package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.CategoriesActivity;

/** CategoriesActivity's taps: 0 the header back button (as the back key), 1 retry of the list. */
public final class ClickListener implements View.OnClickListener {
    public final CategoriesActivity activity;
    public final byte kind;

    public ClickListener(CategoriesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.loadCategories();
        }
    }
}
