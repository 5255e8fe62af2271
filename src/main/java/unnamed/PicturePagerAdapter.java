/*
 * Pager adapter state for the picture screen: two item lists, an inflater and page listener from
 * the caller, and the app's shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import android.preference.PreferenceManager;

import com.in.hdwallpapersapp.activities.PictureActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PicturePagerAdapter extends BasePagerAdapter {
    public final ArrayList items = new ArrayList<>();
    public final ArrayList allItems = new ArrayList<>();
    public final LayoutInflater inflater;
    public final PageListener listener;
    public final SharedPreferences preferences;

    public PicturePagerAdapter(PictureActivity activity, PageListener listener) {
        this.inflater = LayoutInflater.from(activity);
        new WeakReference<>(activity);
        this.listener = listener;
        // Mode 0 is Context.MODE_PRIVATE. The file name comes from PreferenceManager for this activity.
        this.preferences = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE);
    }
}
