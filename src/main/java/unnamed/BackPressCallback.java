package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.in.hdwallpapersapp.activities.FavouritesActivity;
import com.in.hdwallpapersapp.activities.MainActivity;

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
            // FavouritesActivity: back (and the toolbar's home button) closes the screen.
            case 0:
                ((FavouritesActivity) owner).finish();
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
        }
    }
}
