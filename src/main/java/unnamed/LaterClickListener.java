package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.MainActivity;

/** "Later" in the home screen's rating dialog: closes it; it is asked again on a later start. */
public final class LaterClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public LaterClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.welcomeDialog.dismiss();
    }
}
