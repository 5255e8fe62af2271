package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Glass look of the bars over a scrolling list: each bar gets its translucent tint, and the list
 * is padded by the bars' heights so its first and last items can scroll out from under them.
 */
public final class GlassEffect {
    public final View content;

    public GlassEffect(View content) {
        this.content = content;
    }

    public final void addTarget(View surface, int color) {
        if (surface != null) {
            surface.setBackgroundColor(color);
        }
    }

    /** Redraws the glass after the content under the bars changed (e.g. a panel shown or hidden). */
    public final void refresh() {
        content.invalidate();
    }

    public static void applyBarPadding(ViewGroup list, View top, View bottom) {
        list.setClipToPadding(false);
        View.OnLayoutChangeListener update = (v, l, t, r, b, ol, ot, or, ob) -> list.setPadding(
                list.getPaddingLeft(), top == null ? 0 : top.getHeight(),
                list.getPaddingRight(), bottom == null ? 0 : bottom.getHeight());
        if (top != null) top.addOnLayoutChangeListener(update);
        if (bottom != null) bottom.addOnLayoutChangeListener(update);
    }
}
