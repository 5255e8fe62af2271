/*
 * Routes chip taps to MainActivity's category state. A listener built with a dialog takes the
 * details-sheet path: it closes the dialog, sets the static category id and reload flag, and
 * finishes the host activity whatever the kind is. Without a dialog, kind 0 or 1 updates the home
 * screen's root or child selection and then calls saveCategoryAndReload. Any other kind does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.MainActivity;

/** Chip taps: kind 0 selects MainActivity's root feed at index, kind 1 the open category's child. */
public final class CategoryClickListener implements View.OnClickListener {
    /**
     * The target is cast according to the path: to Activity on the dialog path, and to
     * MainActivity for kinds 0 and 1.
     */
    public final Object target;
    public final int index;
    public final byte kind;

    /**
     * This is null from the three-argument constructor, and a non-null value overrides kind in
     * onClick. The five-argument constructor does not keep its name argument.
     */
    public final android.app.Dialog dialog;

    public CategoryClickListener(Object target, int index, byte kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
        this.dialog = null;
    }

    /** A category chip of PictureActivity's details sheet: opens that category in MainActivity. */
    public CategoryClickListener(Object target, android.app.Dialog dialog, int index, String name, byte kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
            // On this path, index holds a category id rather than a list position.
            MainActivity.currentCategoryId = index;
            MainActivity.reloadRequested = true;
            ((android.app.Activity) target).finish();
            return;
        }
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.selectedRootIndex = index;
                // Choosing a root clears the open category and sets the child index to -1, meaning
                // no child is selected, before the save and reload.
                activity.currentCategory = null;
                activity.selectedSubIndex = -1;
                activity.categoryResolved = true;
                activity.saveCategoryAndReload();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                activity.selectedSubIndex = index;
                activity.saveCategoryAndReload();
                return;
            }
        }
    }
}
