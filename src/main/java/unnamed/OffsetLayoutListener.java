package unnamed;

import android.view.View;

/** A layout change of the header (0) or bottom bar (1) re-applies the panel offsets. */
public final class OffsetLayoutListener implements View.OnLayoutChangeListener {
    public final ToolbarScrollSync sync;
    public final byte kind;

    public OffsetLayoutListener(ToolbarScrollSync sync, byte kind) {
        this.sync = sync;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        if (b - t != ob - ot) sync.run();
    }
}
