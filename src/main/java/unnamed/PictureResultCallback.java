/*
 * Logs the result code of an activity result at debug level and does nothing else with it.
 */
package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Kind 11: logs the result of an activity started through PictureResultContract. */
public final class PictureResultCallback implements ActivityResultCallback<ActivityResult> {
    public final byte kind;

    public PictureResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Only the code is logged; any intent data that comes back is ignored.
        Log.d("PictureActivity", "result " + result.getResultCode());
    }
}
