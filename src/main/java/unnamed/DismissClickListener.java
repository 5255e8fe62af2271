package unnamed;

import android.app.Dialog;
import android.view.View;

/** Button taps that close a dialog, chosen by kind. */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final byte kind;

    public DismissClickListener(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // "Later" of the rating dialog: closes it and asks nothing more.
            case 2:
                dialog.dismiss();
                return;
        }
    }
}
