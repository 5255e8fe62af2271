package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.in.hdwallpapersapp.activities.MainActivity;

/**
 * MainActivity's callbacks by kind: 0 the category list response (parsed by PreviewLoader), 1 a
 * pending search page, 2 and 3 the results of the picker and settings screens.
 */
public final class CallbackListener implements Response.Listener<String>, ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final byte kind;

    public CallbackListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        activity.executor.execute(new PreviewLoader(activity, response, kind == 0 ? (byte) 1 : (byte) 0));
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A screen that changed what the feed shows asks for a reload through the static flags,
        // which onResume honours; a category tapped in search comes back as the picker's result.
        Intent data = result.getData();
        if (kind == 2 && result.getResultCode() == Activity.RESULT_OK && data != null
                && data.hasExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID")) {
            MainActivity.currentCategoryId = data.getIntExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID", 0);
            activity.getIntent().putExtra("categoryname", data.getStringExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_NAME"));
            MainActivity.reloadRequested = true;
        }
    }
}
