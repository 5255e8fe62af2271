package unnamed;

import com.in.hdwallpapersapp.model.entities.Category;

import java.util.HashMap;

/**
 * Process-wide cache of the category list (with the elapsedRealtime it was stored at) and of the
 * category tile covers by thumb URL (with their times). Writers and readers lock the class.
 */
public final class CategoryCache {
    public static Category[] categories;
    public static long updatedAt;
    public static final HashMap thumbs = new HashMap<>();
    public static final HashMap thumbTimes = new HashMap<>();

    private CategoryCache() {
    }

    public static synchronized Category[] get() {
        return categories;
    }

    public static Category[] getCategories() {
        return get();
    }
}
