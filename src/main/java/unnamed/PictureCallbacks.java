package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.in.hdwallpapersapp.activities.PictureActivity;

/**
 * The picture screen's window insets (top bar below the status bar, buttons above the navigation
 * bar) and its page gestures: a long press hides or shows all controls, a tap brings hidden
 * controls back.
 */
public final class PictureCallbacks implements OnApplyWindowInsetsListener, PageListener {
    public final PictureActivity activity;

    public PictureCallbacks(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (activity.topRelative != null) {
            activity.topRelative.setPadding(0, bars.top, 0, 0);
        }
        if (activity.bottomContainer != null) {
            activity.bottomContainer.setPadding(0, 0, 0, bars.bottom);
        }
        return insets;
    }

    @Override
    public final void onAction(String action) {
        boolean shown = activity.bottomContainer.getVisibility() == View.VISIBLE;
        if ("long".equals(action)) {
            activity.hideLongPressTooltip();
            setControls(!shown);
        } else if (!shown) {
            setControls(true);
        }
    }

    private void setControls(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        activity.bottomContainer.setVisibility(visibility);
        activity.topRelative.setVisibility(visibility);
        activity.tagsView.setVisibility(visibility);
    }
}
