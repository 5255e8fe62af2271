package unnamed;

import android.content.DialogInterface;

/** Closes a rating dialog that the user cancelled. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
