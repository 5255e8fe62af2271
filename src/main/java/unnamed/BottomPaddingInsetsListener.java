/*
 * Sets the bottom padding from the fixed base on each insets pass, so repeated passes do not add
 * up.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Pads the view's bottom by the navigation bar on top of its own base padding. */
public final class BottomPaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int basePadding;
    public final byte kind;

    public BottomPaddingInsetsListener(int basePadding, byte kind) {
        this.basePadding = basePadding;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only the navigation bar counts: a 16 px base with a 48 px bar gives 64 px, and 16 px
        // when the bar is hidden.
        int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), basePadding + bottom);
        return insets;
    }
}
