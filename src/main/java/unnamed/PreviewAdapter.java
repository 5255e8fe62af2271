/*
 * Holds the grid's previews in one list: setItems replaces it and addPreviews extends it,
 * notifying the RecyclerView of a full change or of only the inserted range. Cells are created at
 * the fixed size passed in, which getGridSize computes. Each bind sets a placeholder colour and
 * shows the spinner and overlay, then hides both once Picasso has loaded the image. totalCount is
 * set from outside and read by PaginationListener to stop paging.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of wallpaper previews: each cell loads its preview with Picasso over the preview's colour;
 * a tap hands the position, url and the loaded previews to the activity (PictureOpenListener).
 */
public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.Holder> {
    /**
     * Owned by the adapter; a tap passes the viewer a copy, so later page loads do not change the
     * list the viewer received.
     */
    public final ArrayList<Preview> previews = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * The activity must implement PictureOpenListener, or the constructor throws
     * ClassCastException.
     */
    public final PictureOpenListener listener;
    public final int width, height;
    /** Number of previews the server has for the query; paging stops when all are loaded. */
    public int totalCount;

    public PreviewAdapter(Activity activity, int width, int height) {
        this.inflater = activity.getLayoutInflater();
        this.listener = (PictureOpenListener) activity;
        this.width = width;
        this.height = height;
    }

    /** Cell size {width, height}: the screen width split into columns_count, in screen proportion. */
    public static int[] getGridSize(Resources res, int orientation) {
        DisplayMetrics dm = res.getDisplayMetrics();
        int columns = res.getInteger(R.integer.columns_count);
        // Integer division: a 1080 pixel wide screen with 3 columns gives cells 360 wide, and any
        // leftover pixels stay unused.
        int w = dm.widthPixels / columns;
        int longSide = Math.max(dm.widthPixels, dm.heightPixels), shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // The height keeps the screen's proportion: on a 1080x2400 portrait screen, 360*2400/1080
        // = 800. In landscape the short/long ratio is used instead. Multiplying before dividing
        // keeps the truncation small.
        int h = orientation == Configuration.ORIENTATION_LANDSCAPE ? w * shortSide / longSide : w * longSide / shortSide;
        return new int[]{w, h};
    }

    /** The cell size as SearchActivity names it; see getGridSize. */
    public static int[] itemSize(Resources res, int orientation) {
        return getGridSize(res, orientation);
    }

    /** SearchActivity's name of setItems. */
    public void setPreviews(List<Preview> items) {
        setItems(items);
    }

    /** Replaces the previews; null empties the grid. */
    public void setItems(List<Preview> items) {
        previews.clear();
        if (items != null) previews.addAll(items);
        notifyDataSetChanged();
    }

    public void addPreviews(Preview[] items) {
        // The old size is the first inserted position, so only the new cells are bound and the
        // rest of the grid is not redrawn.
        int start = previews.size();
        previews.addAll(Arrays.asList(items));
        notifyItemRangeInserted(start, items.length);
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        // Each cell gets the fixed size from the constructor instead of the size in its layout.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Preview preview = previews.get(position);
        // Grey is used when the preview has no colour code or when Color.parseColor rejects it,
        // for example a malformed string.
        int color = Color.GRAY;
        try {
            if (preview.getColorcode() != null) color = Color.parseColor(preview.getColorcode());
        } catch (IllegalArgumentException ignored) {
        }
        holder.thumbnail.setBackgroundColor(color);
        // A recycled holder may have hidden these after an earlier load, so they are shown again
        // before each new load.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.overlayView.setVisibility(View.VISIBLE);
        Picasso.get().load(preview.getUrl()).resize(width, height).into(holder.thumbnail, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
                holder.overlayView.setVisibility(View.GONE);
            }

            // If the load fails, the spinner and overlay stay over the background colour.
            @Override
            public void onError(Exception e) {
            }
        });
        // The position is read at tap time rather than at bind time, and the viewer gets a
        // snapshot copy of all loaded previews.
        holder.itemView.setOnClickListener(v -> listener.openPicture(holder.getBindingAdapterPosition(), preview.getUrl(), new ArrayList<>(previews)));
    }

    /**
     * Looks up the three views once per cell, so binding does not search the layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ProgressBar progressBar;
        final View overlayView;

        Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_view);
            progressBar = itemView.findViewById(R.id.progress_bar);
            overlayView = itemView.findViewById(R.id.overlay_view);
        }
    }
}
