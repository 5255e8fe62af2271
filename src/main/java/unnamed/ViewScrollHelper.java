/*
 * Holds inset wiring that the screens use for their views.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** View helpers shared by the screens. */
public final class ViewScrollHelper {
    public static void applyPaddingListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        // Requesting insets right away makes the listener run with the current insets instead of
        // waiting for the next dispatch.
        ViewCompat.requestApplyInsets(view);
    }
}
