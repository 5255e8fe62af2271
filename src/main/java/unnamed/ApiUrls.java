/*
 * Builds the addresses and query parameters of the wallpaper web API; every address is relative to
 * VolleySingleton.apiBase(). A feed page is scripts/api.php?type=..&category=..&page=..&per=..,
 * with q for a search text, exclude_ai when AI wallpapers are turned off and quality for the
 * chosen resolution.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.enums.PREVIEW_TYPE;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class ApiUrls {
    /** The category list with each category's children. */
    public static final String CATEGORIES_URL = VolleySingleton.WALLPAPERS_API_URL + "?action=categories";

    private ApiUrls() {
    }

    /** The parameters of one page of a feed (ids 0, 10, 11, 12) or a category; a search text of "null" or "" is left out. */
    public static HashMap<String, String> buildParams(Context context, SharedPreferences prefs, String type, int perPage, int page, int categoryId, String query) {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("category", String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("per", String.valueOf(perPage));
        if (query != null && !query.isEmpty() && !"null".equals(query)) {
            params.put("q", query);
        }
        // As in the live and search requests: AI wallpapers are left out once the setting is off.
        if (!prefs.getBoolean(context.getString(R.string.setting_key_ai_wallpapers), true)) {
            params.put("exclude_ai", "1");
        }
        return params;
    }

    public static String toQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    /** The first preview of a category, whose image and count make the category's tile. */
    public static String categoryThumbUrl(Context context, SharedPreferences prefs, int categoryId) {
        String type = (prefs.getInt("QUALITY", 1) == 1 ? PREVIEW_TYPE.ICO_V : PREVIEW_TYPE.webp_ico_v).name().toLowerCase(Locale.ROOT);
        return VolleySingleton.WALLPAPERS_API_URL + "?" + toQueryString(buildParams(context, prefs, type, 1, 1, categoryId, null));
    }

    /** Adds the resolution chosen in the settings (RESOLUTION 2400 or 3200) to a request address. */
    public static String prepare(SharedPreferences prefs, String url) {
        int res = prefs.getInt("RESOLUTION", 0);
        if (res == 2400 || res == 3200) {
            return url + (url.contains("?") ? "&" : "?") + "quality=" + res;
        }
        return url;
    }
}
