/*
 * Sets a view's bottom padding from the window insets so its content clears the system bars at the
 * bottom, while the left, top and right paddings stay as they are.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Window insets listener; kind 2: bottom padding = the view's own padding plus the system bars' bottom inset. */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The view's own bottom padding, added to the inset on each pass rather than to the current
     * padding, so repeated insets passes do not stack.
     */
    public final int basePadding;
    public final byte kind;

    public PaddingInsetsListener(int basePadding, byte kind) {
        this.basePadding = basePadding;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), basePadding + bars.bottom);
        // The insets are returned as given, so views further down still receive them.
        return insets;
    }
}
