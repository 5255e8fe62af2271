/*
 * Adapts a list of LiveWall entries plus an optional trailing state row. Positions 0 to
 * walls.size()-1 are tiles, and position walls.size() is the state row whenever loadState is not
 * NONE. setLoadState adds, refreshes or removes that row with fine-grained notifications. A tile
 * tap opens LivePreviewActivity with the wall as an extra, and the state row shows a spinner, the
 * empty message or the error text with a retry button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.LiveActivity;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.model.entities.LiveWall;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** LiveActivity's grid: one tile per wall, then one row for the load state (spinner, error with retry, empty). */
public final class LiveWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int width;
    public final int height;
    public final LiveActivity host;
    /**
     * This is a raw list whose elements are cast to LiveWall on bind. Its size fixes where the
     * state row sits.
     */
    public final ArrayList walls = new ArrayList();
    /**
     * This string resource is shown only in the EMPTY state.
     */
    public int emptyMessage = R.string.live_empty;
    public LoadState loadState = LoadState.NONE;

    public LiveWallAdapter(Context context, int width, int height, LiveActivity host) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.host = host;
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    // a third of the screen wide, in the screen's own proportions
    public static int[] tileSize(Context context) {
        int[] screen = getScreenSize(context);
        int width = screen[0] / 3;
        // For a 1080×2400 screen the tile is 360 wide and 360×2400/1080 = 800 tall. Math.max
        // guards against a zero width.
        return new int[]{width, width * screen[1] / Math.max(1, screen[0])};
    }

    public void setLoadState(LoadState state) {
        // A missing row is inserted, an existing row that stays is changed, and an existing row
        // whose state becomes NONE is removed. The notified position is walls.size(), so walls
        // must already hold its current contents.
        if (state == loadState) {
            return;
        }
        boolean had = loadState != LoadState.NONE;
        loadState = state;
        if (had && state == LoadState.NONE) {
            notifyItemRemoved(walls.size());
        } else if (had) {
            notifyItemChanged(walls.size());
        } else {
            notifyItemInserted(walls.size());
        }
    }

    @Override
    public int getItemCount() {
        return walls.size() + (loadState == LoadState.NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a tile and type 1 is the state row, using the same boundary as
        // LiveSpanSizeLookup.
        return position < walls.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.item_live_wall : R.layout.item_live_state, parent, false);
        if (viewType == 0) {
            // Only the tile's height is forced. Its width comes from the inflated layout inside
            // the grid span.
            view.getLayoutParams().height = height;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position < walls.size()) {
            LiveWall wall = (LiveWall) walls.get(position);
            ImageView thumb = view.findViewById(R.id.live_thumb);
            ((TextView) view.findViewById(R.id.live_tile_title)).setText(wall.getTitle());
            if (wall.getThumb() != null && !wall.getThumb().isEmpty()) {
                Picasso.get().load(wall.getThumb()).resize(width, height).centerCrop().into(thumb);
            }
            // The wall travels as an intent extra under this key, so LiveWall must be Parcelable
            // or Serializable.
            view.setOnClickListener(v -> context.startActivity(new Intent(context, LivePreviewActivity.class)
                    .putExtra("com.in.hdwallpapersapp.extra.LIVE_WALL", wall)));
            return;
        }
        view.findViewById(R.id.live_state_progress).setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
        TextView text = view.findViewById(R.id.live_state_text);
        text.setVisibility(loadState == LoadState.LOADING ? View.GONE : View.VISIBLE);
        // ERROR and LOADING both set the error text, but LOADING hides it and shows the spinner
        // instead.
        text.setText(loadState == LoadState.EMPTY ? emptyMessage : R.string.live_error);
        View retry = view.findViewById(R.id.live_state_retry);
        retry.setVisibility(loadState == LoadState.ERROR ? View.VISIBLE : View.GONE);
        // The listener is attached on every bind, but the button can only be seen in the ERROR
        // state.
        retry.setOnClickListener(new ClickHandler(this, (byte) 2));
    }
}
