package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.in.hdwallpapersapp.activities.FavouritesActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.MyLWPSettingsActivity;

/** Back-key handling of each screen, chosen by kind. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final byte kind;

    public BackPressCallback(Object owner, byte kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            // PictureActivity: the grid scrolls back to the pager's position and the screen closes.
            case 5: {
                com.in.hdwallpapersapp.activities.PictureActivity activity = (com.in.hdwallpapersapp.activities.PictureActivity) owner;
                MainActivity.savedScrollPosition = activity.viewPager.getCurrentItem();
                activity.finish();
                return;
            }
            // SetWallpaperActivity: back closes the cropper.
            case 7:
                ((com.in.hdwallpapersapp.activities.SetWallpaperActivity) owner).finish();
                return;
            // FavouritesActivity: back (and the toolbar's home button) closes the screen.
            // SearchActivity: back from the open query panel returns to the results of the active
            // query; without one (or from the results) the screen closes.
            case 6: {
                com.in.hdwallpapersapp.activities.SearchActivity activity = (com.in.hdwallpapersapp.activities.SearchActivity) owner;
                if (activity.query != null && activity.searchPanel.getVisibility() == android.view.View.VISIBLE) {
                    activity.hideSearchPanel();
                } else {
                    activity.finish();
                }
                return;
            }
            case 0:
                ((FavouritesActivity) owner).finish();
                return;
            // MyLWPSettingsActivity: back (and the toolbar's up arrow) closes the screen.
            case 3:
                ((MyLWPSettingsActivity) owner).finish();
                return;
            // MainActivity: an open category goes back to the root feed chosen before; on the
            // root feeds the activity finishes.
            case 2: {
                MainActivity activity = (MainActivity) owner;
                if (activity.currentCategory != null) {
                    activity.currentCategory = null;
                    activity.selectedSubIndex = -1;
                    activity.categoryResolved = true;
                    activity.saveCategoryAndReload();
                } else {
                    activity.finish();
                }
                return;
            }
            // SettingActivity: back (and the toolbar's home button) closes the screen.
            case 8:
                ((com.in.hdwallpapersapp.activities.SettingActivity) owner).finish();
                return;
        }
    }
}
