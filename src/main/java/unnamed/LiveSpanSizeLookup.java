package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.in.hdwallpapersapp.activities.LiveActivity;

/** A wall takes one of the three spans; the state row after the walls takes all three. */
public final class LiveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LiveActivity activity;

    public LiveSpanSizeLookup(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return position < activity.adapter.walls.size() ? 1 : 3;
    }
}
