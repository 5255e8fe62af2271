/*
 * Keeps MainActivity's header clear of the status bar by recomputing its top padding each time
 * window insets are dispatched.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.in.hdwallpapersapp.activities.MainActivity;

/** Moves MainActivity's header below the status bar: its own top padding plus the bar's inset. */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final MainActivity activity;
    public final int headerPadTop;

    public InsetsListener(MainActivity activity, int headerPadTop) {
        this.activity = activity;
        this.headerPadTop = headerPadTop;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View header = activity.header;
        // The base padding is kept apart from the inset, so repeated dispatches do not add up: a
        // base of 16 and a bar of 24 always give 40.
        header.setPadding(header.getPaddingLeft(), headerPadTop + bars.top, header.getPaddingRight(), header.getPaddingBottom());
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }
}
