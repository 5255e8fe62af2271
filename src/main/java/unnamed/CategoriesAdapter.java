/*
 * Feeds Category entries into fixed-size tiles through an AsyncListDiffer, so setItems diffs off
 * the main thread and every count and bind reads the differ's current list. Cover data comes from
 * a shared map keyed by category id. A missing entry shows a dark placeholder and starts at most
 * one Volley request for that id, gated by the activity's pendingRequests and loadedIds sets. A
 * successful response is parsed on the activity's executor by CategoryLoadTask, while an error
 * runs CategoryLoadTask at once with a null response.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.CategoriesActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Category;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/**
 * CategoriesActivity's tiles (width x height each): name, picture count and cover. A tile whose
 * cover is not in the thumbnails map asks the API for it once (CategoryLoadTask stores it and
 * rebinds the tile; a failed id is kept in loadedIds until the next onStart). A tap opens the
 * category on the home screen: MainActivity reloads with it when it resumes.
 */
public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {
    /**
     * Items match by id, and contents compare only name and count, so a change in any other field
     * does not rebind a tile.
     */
    public final AsyncListDiffer<Category> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Category>() {
        @Override
        public boolean areItemsTheSame(Category a, Category b) {
            return a.getId() == b.getId();
        }

        @Override
        public boolean areContentsTheSame(Category a, Category b) {
            return a.getName().equals(b.getName()) && a.getCount() == b.getCount();
        }
    });
    public final LayoutInflater inflater;
    public final int width;
    public final int height;
    /**
     * This is a raw Map read with the int id autoboxed to an Integer key, and each value is cast
     * to CategoryThumb on bind.
     */
    public final Map thumbnails;
    public final CategoriesActivity activity;

    public CategoriesAdapter(Context context, int width, int height, Map thumbnails, CategoriesActivity activity) {
        this.inflater = LayoutInflater.from(context);
        this.width = width;
        this.height = height;
        this.thumbnails = thumbnails;
        this.activity = activity;
    }

    public void setItems(List<Category> items) {
        differ.submitList(items);
    }

    public int itemCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        // The constructor's fixed size replaces the inflated layout's own params, and the margin
        // is added on every side, so each tile takes width plus twice the margin across.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
        int margin = parent.getResources().getDimensionPixelSize(R.dimen.category_tile_margin);
        lp.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(lp);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Category category = differ.getCurrentList().get(position);
        int id = category.getId();
        holder.name.setText(category.getName());
        // The listener captures the id rather than the position, so it still opens the right
        // category if the list shifts, and MainActivity reads the two static fields when it
        // resumes.
        holder.itemView.setOnClickListener(v -> {
            MainActivity.currentCategoryId = id;
            MainActivity.reloadRequested = true;
            activity.finish();
        });
        CategoryThumb thumb = (CategoryThumb) thumbnails.get(id);
        if (thumb == null) {
            // Holders are recycled, so the count and picture must be cleared here or a previous
            // category's cover would show on this tile.
            holder.count.setText("");
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.DKGRAY);
            // Both sets are checked so that rebinding a tile while its request is in flight, or
            // after it has failed, does not queue another request.
            if (!activity.pendingRequests.contains(id) && !activity.loadedIds.contains(id)) {
                requestThumb(id);
            }
            return;
        }
        // The plural form is chosen by thumb.count, which is also the formatted number: for
        // example, a count of 1 picks the "one" quantity.
        holder.count.setText(activity.getResources().getQuantityString(R.plurals.category_wallpaper_count, thumb.count, thumb.count));
        int color = Color.DKGRAY;
        try {
            // A malformed colour string throws IllegalArgumentException, and in that case the
            // background stays DKGRAY.
            if (thumb.colorcode != null) color = Color.parseColor(thumb.colorcode);
        } catch (IllegalArgumentException ignored) {
        }
        holder.image.setBackgroundColor(color);
        if (thumb.url != null) Picasso.get().load(thumb.url).resize(width, height).centerCrop().into(holder.image);
    }

    private void requestThumb(int id) {
        // The id is marked pending before the request is queued, so any bind that happens during
        // the round trip skips it.
        activity.pendingRequests.add(id);
        String url = ApiUrls.categoryThumbUrl(activity, activity.prefs, id);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> activity.executor.execute(new CategoryLoadTask(activity, response, id, url, (byte) 0)),
                error -> new CategoryLoadTask(activity, id, null, url).run());
        // There is a 10 s timeout and one retry, and the backoff multiplier of 1 keeps the retry's
        // timeout at 10 s as well.
        request.setRetryPolicy(new DefaultRetryPolicy(10_000, 1, 1f));
        // The request carries activity.lock as its tag, so queued requests can be matched by that
        // object.
        VolleySingleton.getInstance(activity).addToRequestQueue(request, activity.lock);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            name = itemView.findViewById(R.id.category_name);
            count = itemView.findViewById(R.id.category_count);
        }
    }
}
