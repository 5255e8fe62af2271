package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Common base of the app's screens. */
public class BaseActivity extends AppCompatActivity {
    // the app's preferences and the screen's loaded interstitial (PictureActivity reads both)
    public AppPreferences preferences;
    public AdLoader adLoader;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        applyNightMode();
        super.onCreate(savedInstanceState);
        preferences = AppPreferences.getInstance(this);
        // a screen that names its layout gets it set here, before its own onCreate looks up views
        if (getLayoutResourceId() != 0) {
            setContentView(getLayoutResourceId());
        }
    }

    public void applyNightMode() {
    }

    public int getLayoutResourceId() {
        return 0;
    }

    /** Makes the given Toolbar view the screen's action bar. */
    public void setToolbar(View toolbar) {
        setSupportActionBar((Toolbar) toolbar);
    }

    /** The screen's action bar, or null when it has none. */
    public ActionBarCompat getActionBarCompat() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new ActionBarCompat(bar);
    }

    /** The action bar calls the screens make. */
    public static final class ActionBarCompat {
        private final ActionBar bar;

        ActionBarCompat(ActionBar bar) {
            this.bar = bar;
        }

        public void enableHomeAsUp() {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
