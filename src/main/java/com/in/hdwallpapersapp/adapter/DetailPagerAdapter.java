/*
 * Supplies pages for a ViewPager, one full-size wallpaper per Preview added through addItems. For
 * each page, instantiateItem rewrites the preview URL according to the "QUALITY" preference,
 * inflates the layout, paints the image background with the preview's color and starts a Picasso
 * load through NormalDetailHolder. While the load runs, an overlay and a progress spinner tinted
 * with that color cover the image. A finished bitmap is shown and written to StorageHelper's cache
 * under its file name. Taps and long presses on the image reach the given OnItemClickListener as
 * the strings "click" and "long".
 */
package com.in.hdwallpapersapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.in.hdwallpapersapp.util.OnItemClickListener;
import com.in.hdwallpapersapp.util.StorageHelper;
import com.in.hdwallpapersapp.util.listeners.ErrorListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;

public class DetailPagerAdapter extends PagerAdapter {

    public static final String TAG = "DetailPagerAdapter";
    /**
     * The preference is read on every instantiateItem, so a changed quality setting applies to
     * pages created afterwards.
     */
    SharedPreferences preferences;
    private final OnItemClickListener itemClickListener;
    private LayoutInflater mInflater;
    private int mLayoutResource;

    /**
     * Holds the page count and the items that instantiateItem casts to Preview. addItems only ever
     * puts Preview objects here.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    private ArrayList<Preview> previews = new ArrayList<>();




    public DetailPagerAdapter(Context context, int layoutResource, final OnItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(context);
        mLayoutResource = layoutResource;
        new ErrorListener(context, TAG);
        this.itemClickListener = itemClickListener;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    private abstract class ViewHolder {
        View itemView;

        ViewHolder(View view) {
            itemView = view;
        }
    }

    private class NormalDetailHolder extends ViewHolder {

        /**
         * Field initializers run after super(view) has set itemView, so these lookups see the
         * inflated page.
         */
        ImageView wallpaperImage = itemView.findViewById(R.id.image_view);
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        View overlayView = itemView.findViewById(R.id.overlay_view);


        NormalDetailHolder(View view) {
            super(view);

            // Returning false leaves the long press unconsumed by this listener.
            wallpaperImage.setOnLongClickListener(v -> {
                itemClickListener.onItemClick("long");
                return false;
            });

            wallpaperImage.setOnClickListener(v -> itemClickListener.onItemClick("click"));

        }

        /**
         * The spinner takes the same tint as the page background computed in instantiateItem.
         */
        void loadPreview(String imageUrl, int tintColor) {
            overlayView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setTint(tintColor);

            // Takes the last path segment of the URL as the cache file name, e.g.
            // ".../webp_pic_v/abc.webp" gives "abc.webp".
            String fileName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    wallpaperImage.setImageBitmap(bitmap);
                    progressBar.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    StorageHelper.saveBitmapCache(itemView.getContext(), bitmap, fileName);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // On failure the spinner and overlay are removed, but the image stays empty
                    // and only the background color shows.
                    progressBar.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }


                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Keep a strong reference so the target is not garbage collected while loading
            wallpaperImage.setTag(target);

            Picasso.get().load(imageUrl).into(target);
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Preview previewItem = (Preview) getItem(position);
        String previewUrl = previewItem.getUrl();

        // Quality 1 is also the default when the preference is unset. It swaps the thumbnail
        // folder "/ico_v/" for the full picture folder "/pic_v/".
        if (preferences.getInt("QUALITY",1) == 1) {
            previewUrl = previewUrl.replace("/ico_v/", "/pic_v/");
        }else {
            // Any other quality maps both folders to their webp counterparts and replaces every
            // occurrence of "png", "jpg" or "jpeg" in the URL. For example, ".../ico_v/abc.jpg"
            // becomes ".../webp_ico_v/abc.webp".
            previewUrl = previewUrl.replace("/ico_v/", "/webp_ico_v/").replace("/pic_v/", "/webp_pic_v/")
                    .replace("png", "webp").replace("jpg", "webp").replace("jpeg", "webp");
        }


        NormalDetailHolder holder = new NormalDetailHolder(
                mInflater.inflate(mLayoutResource, container, false));

        View view = holder.itemView.findViewById(R.id.image_view);
        // Gray is used when the color code is null, empty or not parseable by Color.parseColor.
        int color = Color.GRAY;
        if (view != null) {
            String colorcode = previewItem.getColorcode();

            if (colorcode != null && !colorcode.isEmpty()) {
                try {
                    color = Color.parseColor(colorcode);
                } catch (IllegalArgumentException ignored) {}
            }
            view.setBackgroundColor(color);
        }

        holder.loadPreview(previewUrl, color);

        // PagerAdapter requires the page to be attached to the container before it is returned.
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is removed only when its root view is a RelativeLayout, so this depends on the
        // root of the layout resource passed to the constructor.
        if (object instanceof RelativeLayout) {
            container.removeView((RelativeLayout) object);
        }
    }

    public void setOrientationType() {
    }

    /**
     * Appends the items without calling notifyDataSetChanged. The caller has to call it for the
     * pager to see the new pages.
     */
    public void addItems(Preview[] items) {
        mData.addAll(Arrays.asList(items));
        previews.addAll(Arrays.asList(items));
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

}
