/*
 * Builds each page from PicturePagerAdapter's state: items for the picture, preferences for the
 * quality, inflater for the layout and listener for long presses. Every method casts this to
 * PicturePagerAdapter, so that class must be the subclass. A page is inflated, tinted with the
 * picture's colour, given its tap handlers and filled when Picasso delivers the bitmap, which is
 * then saved under its file name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.in.hdwallpapersapp.util.StorageHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Pages of the picture pager, one per item of PicturePagerAdapter.items: the full picture (or its
 * webp form when QUALITY is not 1), kept in the image folder once shown so it can be shared.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return ((PicturePagerAdapter) this).items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PicturePagerAdapter self = (PicturePagerAdapter) this;
        Preview preview = (Preview) self.items.get(position);
        String url = preview.getUrl();
        // Quality 1 swaps the preview folder for the full picture's folder. Any other value turns
        // both folders and the extension into webp, so ".../ico_v/a.jpg" becomes
        // ".../webp_ico_v/a.webp".
        if (self.preferences.getInt("QUALITY", 1) == 1) {
            url = url.replace("/ico_v/", "/pic_v/");
        } else {
            url = url.replace("/ico_v/", "/webp_ico_v/").replace("/pic_v/", "/webp_pic_v/")
                    .replace("png", "webp").replace("jpg", "webp").replace("jpeg", "webp");
        }
        View page = self.inflater.inflate(R.layout.item_picture_page, container, false);
        ImageView image = page.findViewById(R.id.image_view);
        View progress = page.findViewById(R.id.progress_bar);
        // Gray stays when the colour code is missing, empty or rejected by parseColor.
        int color = Color.GRAY;
        try {
            if (preview.getColorcode() != null && !preview.getColorcode().isEmpty()) {
                color = Color.parseColor(preview.getColorcode());
            }
        } catch (IllegalArgumentException ignored) {
        }
        image.setBackgroundColor(color);
        image.setOnClickListener(new ClickHandler(self, (byte) 0));
        image.setOnLongClickListener(v -> {
            self.listener.onAction("long");
            return true;
        });
        // The text after the last slash is the name that StorageHelper saves the picture under and
        // that sharing looks up.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                image.setImageBitmap(bitmap);
                progress.setVisibility(View.GONE);
                StorageHelper.saveBitmapCache(page.getContext(), bitmap, fileName);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the background colour stays visible and nothing is saved.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // the view holds the target, which Picasso only keeps weakly
        image.setTag(target);
        Picasso.get().load(url).into(target);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused; each instantiateItem inflates a fresh one.
        container.removeView((View) object);
    }
}
