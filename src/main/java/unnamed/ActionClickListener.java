/*
 * Runs the screen action chosen by kind; target is cast to the screen that kind belongs to, so a
 * kind paired with the wrong screen fails with a ClassCastException. SetWallpaperActivity is
 * recognised by its type first and handled before the switch, so its kinds 0 and 1 never reach
 * MainActivity's cases.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.in.hdwallpapersapp.activities.CategoriesActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.SearchActivity;

/**
 * Button taps by kind. MainActivity: 0 opens the categories, 1 the search, 3 selects the "All"
 * chip of the open category, 7 (header back button) goes back as the back key does.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ActionClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // SetWallpaperActivity: 0 is the back arrow, 1 asks which screen and applies the crop.
        if (target instanceof com.in.hdwallpapersapp.activities.SetWallpaperActivity) {
            com.in.hdwallpapersapp.activities.SetWallpaperActivity activity = (com.in.hdwallpapersapp.activities.SetWallpaperActivity) target;
            if (kind == 0) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            } else {
                // The tapped item's index picks from screens, so both arrays must keep the same
                // order: tapping "Lock screen" (index 1) passes "lock".
                String[] screens = {"home", "lock", "both"};
                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Apply to")
                        .setItems(new CharSequence[]{"Home screen", "Lock screen", "Both"}, (d, which) -> activity.applyWallpaper(screens[which]))
                        .show();
            }
            return;
        }
        // A kind not listed here, such as 2, does nothing on MainActivity.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, CategoriesActivity.class));
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                activity.pickerLauncher.launch(new Intent(activity, SearchActivity.class));
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                // -1 marks no child as selected, which the reload shows as the "All" chip.
                activity.selectedSubIndex = -1;
                activity.saveCategoryAndReload();
                return;
            }
            case 7:
                ((MainActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
