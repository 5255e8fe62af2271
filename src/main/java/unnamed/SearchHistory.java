/*
 * Serves two uses chosen by constructor. The context constructor backs the recent-search list:
 * load reads it and the static remove drops entries. The owner-and-kind constructor serves as
 * PictureActivity's like listener for favourites. Each instance has only its own use's field set,
 * so load needs the first form and liked or unLiked need the second.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The recent search queries, newest first, stored as one newline-joined string under "recent" in
 * the search_history preferences file (SearchActivity.submitSearch writes it).
 */
public final class SearchHistory implements com.like.OnLikeListener {
    public final SharedPreferences preferences;
    public final Object owner;
    public final byte kind;

    public SearchHistory(Context context) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        owner = null;
        kind = 0;
    }

    /** Kind 19: the like button of PictureActivity, which adds or removes the shown picture. */
    public SearchHistory(Object owner, byte kind) {
        // The like-listener form has no preferences, so load must not be called on it.
        preferences = null;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void liked(com.like.LikeButton likeButton) {
        // Liking stores the shown preview as a favourite stamped with the current time; the insert
        // runs on the disk executor, off the UI thread.
        com.in.hdwallpapersapp.activities.PictureActivity activity = (com.in.hdwallpapersapp.activities.PictureActivity) owner;
        com.in.hdwallpapersapp.model.entities.Preview p = activity.getCurrentPreview();
        // With no current preview, the tap stores nothing.
        if (p == null) return;
        com.in.hdwallpapersapp.database.Favourite favourite = new com.in.hdwallpapersapp.database.Favourite(
                p.getId(), p.getUrl(), p.getTags(), System.currentTimeMillis(), p.getExtn(), p.getColorcode());
        com.in.hdwallpapersapp.database.AppExecutors.getInstance().diskIO().execute(
                () -> activity.database.favouriteDao().insertFavourite(favourite));
    }

    @Override
    public final void unLiked(com.like.LikeButton likeButton) {
        com.in.hdwallpapersapp.activities.PictureActivity activity = (com.in.hdwallpapersapp.activities.PictureActivity) owner;
        com.in.hdwallpapersapp.model.entities.Preview p = activity.getCurrentPreview();
        if (p == null) return;
        // Unliking deletes by the preview's id on the disk executor.
        long id = p.getId();
        com.in.hdwallpapersapp.database.AppExecutors.getInstance().diskIO().execute(
                () -> activity.database.favouriteDao().delFavourite(id));
    }

    public final ArrayList<String> load() {
        ArrayList<String> list = new ArrayList<>();
        // A history that was never saved yields an empty list.
        String stored = preferences.getString("recent", null);
        if (stored != null) {
            // Empty pieces are skipped, so "cats\n\ndogs" gives [cats, dogs].
            for (String item : TextUtils.split(stored, "\n")) {
                if (!item.isEmpty()) list.add(item);
            }
        }
        return list;
    }

    /** Removes every copy of the query from the list, ignoring case. */
    public static void remove(String query, ArrayList<String> list) {
        // Removing through the iterator lets entries go during the loop; "Cats" removes "cats" and
        // "CATS" alike.
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().equalsIgnoreCase(query)) it.remove();
        }
    }
}
