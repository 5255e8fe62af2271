package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.database.AppExecutors;
import com.in.hdwallpapersapp.model.entities.Preview;

/** On a new page: its picture becomes current, its tags show and the like button is refreshed. */
public final class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PictureActivity activity;

    public PreviewPageChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        Preview preview = activity.getCurrentPreview();
        if (preview == null) return;
        activity.currentPreview = preview;
        activity.tagsView.setText(preview.getTags());
        AppExecutors.getInstance().diskIO().execute(new PictureActivityRunnable(activity, 10));
    }
}
