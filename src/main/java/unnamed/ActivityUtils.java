/*
 * applyTheme is meant to run while the screen is created, before the first insets arrive;
 * applyTopInset then adds the system bars' top inset to the header's padding on each insets pass.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Edge-to-edge screens: the window draws behind the system bars and the header moves below them. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void applyTheme(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void applyTopInset(View header) {
        // The padding is read once, when the listener is installed, so repeated passes start from
        // the same base: a 16 px base under a 24 px bar stays at 40 px.
        int top = header.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(header, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }
}
