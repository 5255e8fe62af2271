/*
 * Registers the blur listener when the view is attached and removes it when the view is detached,
 * so the window manager does not keep calling it for a detached view.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

/** Listens for cross-window blur changes while the window is attached. */
public final class BlurAttachListener implements View.OnAttachStateChangeListener {
    public final WindowManager windowManager;
    public final WindowBlurListener listener;

    public BlurAttachListener(WindowManager windowManager, WindowBlurListener listener) {
        this.windowManager = windowManager;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // addCrossWindowBlurEnabledListener exists only from API 31.
        windowManager.addCrossWindowBlurEnabledListener(listener);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        windowManager.removeCrossWindowBlurEnabledListener(listener);
    }
}
