package unnamed;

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
        // which onResume honours.
    }
}
