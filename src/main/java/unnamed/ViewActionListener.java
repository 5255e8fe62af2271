package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** Click actions on plain views, chosen by kind. */
public final class ViewActionListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ViewActionListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // MyLWPSettingsActivity notice: the header shows or hides the body and turns the chevron.
            case 5: {
                View body = (View) first;
                boolean open = body.getVisibility() != View.VISIBLE;
                body.setVisibility(open ? View.VISIBLE : View.GONE);
                if (second != null) ((View) second).setRotation(open ? 180f : 0f);
                return;
            }
            // MyLWPSettingsActivity permission dialog: OK closes it and opens the app's settings.
            case 6: {
                Activity activity = (Activity) first;
                ((Dialog) second).dismiss();
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return;
            }
        }
    }
}
