/*
 * A pass-through activity result contract: the intent given to launch is started as it is, and the
 * returned code and data are wrapped unchanged into an ActivityResult for the callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/** Kind 2: starts an intent and hands back its result, like StartActivityForResult. */
public final class PictureResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public final byte kind;

    public PictureResultContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        // The input is already the complete intent, so nothing is added to it.
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
