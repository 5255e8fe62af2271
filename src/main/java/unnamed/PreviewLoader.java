package unnamed;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.responses.PreviewsResponse;

/**
 * Runnable for MainActivity that parses a JSON string on a background thread
 * and posts the result to the activity's handler.
 *
 *   mode 0: parses a PreviewsResponse.
 *   other:  parses a Category array.
 */
public final class PreviewLoader implements Runnable {

    public final byte mode;
    public final MainActivity activity;
    public final String query;

    public PreviewLoader(MainActivity activity, String source, byte type) {
        this.mode = type;
        this.activity = activity;
        this.query = source;
    }

    @Override
    public final void run() {
        String query = this.query;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                PreviewsResponse previews = null;
                try {
                    previews = MainActivity.GSON.fromJson(query, TypeToken.get(PreviewsResponse.class));
                } catch (JsonSyntaxException e) {
                    Log.d("MainActivity", "onResume onLoadMore: " + e.getMessage());
                }

                activity.mainHandler.post(new TaskDispatcher(activity, previews, (byte) 20));
                return;
            }
            default: {
                try {
                    String searchQuery = query.replace("&amp;", "&");
                    Category[] categories = MainActivity.GSON.fromJson(searchQuery, TypeToken.get(Category[].class));
                    activity.mainHandler.post(new TaskDispatcher(activity, categories, (byte) 21));
                } catch (JsonSyntaxException e) {
                    Log.i("MainActivity", e.toString());
                    activity.categoriesRequested = false;
                }
                return;
            }
        }
    }
}
