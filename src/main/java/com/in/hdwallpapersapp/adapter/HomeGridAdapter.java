/*
 * Feeds a RecyclerView grid of wallpaper previews with native ads mixed in. Previews arrive in
 * batches through addItems, and ads arrive one at a time through addUnifiedNativeAd. Both paths
 * call activateNativeAd, which inserts loaded ads into mData at a slot after every 21 previews.
 * The previews list holds the wallpapers alone, so mData size minus previews size is the number of
 * ads on screen. A tap on a wallpaper is sent to the hosting Activity with its wallpaper index,
 * its URL and a JSON copy of every preview.
 */
package com.in.hdwallpapersapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "HomeGridAdapter";
    private ArrayList<Preview> previews = new ArrayList<>();
    private ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Rows in display order, holding Preview and NativeAd objects. Nothing but addItems and
     * addUnifiedNativeAdItem adds to it, so getVisibleNativeAdCount can count ads by subtraction.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private int previewWidth, previewHeight;
    public static final int TYPE_NORMAL = 0;
    private static final int TYPE_UNIFIED_NATIVE_AD = 1;
    private int serverPreviewCount;
    private String previewsString;
    private NativeAd unifiedNativeAd;

    @Override
    public int getItemViewType(int position) {
        // Rows that hold a NativeAd get the ad layout, and every other row gets the grid cell.
        if (mData.get(position) instanceof NativeAd) {
            return TYPE_UNIFIED_NATIVE_AD;
        }
        return TYPE_NORMAL;
    }

    public interface ItemClickListener {
        void onItemClick(int position, String url, String previewsJson);
    }

    /**
     * The host Activity must implement ItemClickListener. If it does not, the cast fails, the
     * exception is only printed, and listener stays null.
     */
    public HomeGridAdapter(Activity activity, int previewWidth, int previewHeight) {
        this.inflater = activity.getLayoutInflater();
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        ColorDrawable actualBackground = new ColorDrawable(activity.getResources().getColor(R.color.preview_background_color));
        actualBackground.setBounds(0, 0, previewWidth, previewHeight);
        try {
            this.listener = (ItemClickListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_UNIFIED_NATIVE_AD:
                // Ad rows inflate from the parent's context, while grid cells use the Activity's
                // inflater and are given a fixed preview size by MyViewHolder.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_unified, viewGroup, false);
                holder = new UnifiedNativeAdViewHolder(view);
                break;
            case TYPE_NORMAL:
            default:
                view = inflater.inflate(R.layout.grid_item, viewGroup, false);
                holder = new MyViewHolder(view, previewWidth, previewHeight);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mData.get(position) instanceof Preview) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                Preview preview = null;
                if (mData.get(position) instanceof Preview) {
                    preview = (Preview) mData.get(position);
                    // The spinner and overlay cover the cell until Picasso reports success. If the
                    // load fails, onError does nothing and they stay visible.
                    myViewHolder.progressBar.bringToFront();
                    myViewHolder.progressBar.setVisibility(View.VISIBLE);
                    myViewHolder.overlayView.setVisibility(View.VISIBLE);
                    int colorCode;
                    String colorCodeString = preview.getColorcode();
                    // A null, empty or unparseable colour code falls back to gray, and that colour
                    // also tints the spinner.
                    if (colorCodeString != null && !colorCodeString.isEmpty()) {
                        try {
                            colorCode = Color.parseColor(colorCodeString);
                            myViewHolder.thumbnail.setBackgroundColor(colorCode);
                        } catch (IllegalArgumentException e) {
                            colorCode = Color.GRAY;
                            myViewHolder.thumbnail.setBackgroundColor(colorCode);
                        }
                    } else {
                        colorCode = Color.GRAY;
                        myViewHolder.thumbnail.setBackgroundColor(colorCode);
                    }
                    myViewHolder.progressBar.getIndeterminateDrawable().setTint(colorCode);
                    Picasso.get()
                            .load(preview.getUrl())
                            .resize(previewWidth, previewHeight)
                            .into(myViewHolder.thumbnail, new Callback() {
                                @Override
                                public void onSuccess() {
                                    myViewHolder.progressBar.setVisibility(View.GONE);
                                    myViewHolder.overlayView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                    if (colorCodeString != null && !colorCodeString.isEmpty()) {
                        try {
                            colorCode = Color.parseColor(colorCodeString);
                            myViewHolder.thumbnail.setBackgroundColor(colorCode);
                        } catch (IllegalArgumentException e) {
                            colorCode = Color.GRAY;
                            myViewHolder.thumbnail.setBackgroundColor(colorCode);
                        }
                    } else {
                        colorCode = Color.GRAY;
                        myViewHolder.thumbnail.setBackgroundColor(colorCode);
                    }
                    final Preview finalPreview = preview;
                    // The position is read when the tap happens, not at bind time, so ads inserted
                    // since the bind are taken into account before getWallpaperPosition converts
                    // it.
                    myViewHolder.itemView.setOnClickListener(v -> listener.onItemClick(getWallpaperPosition(myViewHolder.getBindingAdapterPosition()), finalPreview.getUrl(), previewsString));
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams();
                // Only the first row of the grid, the first columns_count positions, gets a 2dp
                // top margin, rounded to pixels. For example, at a density of 3 this is 6.5,
                // truncated to 6px. Every other row resets it to 0 because holders are recycled.
                if (position < holder.itemView.getContext().getResources().getInteger(R.integer.columns_count)) {
                    layoutParams.topMargin = (int) (2 * holder.itemView.getResources().getDisplayMetrics().density + 0.5f);
                } else {
                    layoutParams.topMargin = 0;
                }
                myViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
        if (holder instanceof UnifiedNativeAdViewHolder) {
            UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) holder;
            if (mData.get(position) instanceof NativeAd) {
                unifiedNativeAdViewHolder.populateNativeAdView((NativeAd) mData.get(position), unifiedNativeAdViewHolder.getAdView());
            } else {
                // An ad holder bound to a row that is not an ad is hidden rather than left showing
                // a stale ad.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    // Maps an adapter position to a wallpaper index by skipping the ads placed before it
    private int getWallpaperPosition(int adapterPosition) {
        // No ads, or a position before 21, means no offset. Past the last ad's range the offset is
        // the full ad count, so with 1 ad shown, position 25 maps to 24. In between, the loop
        // looks for the highest i whose range starts before the position. With 2 ads shown,
        // position 30 gives i=1, so it maps to 29.
        int nativeAdsVisible = getVisibleNativeAdCount();
        int delta = 0;
        int prevAdsShown = 0;
        if (nativeAdsVisible == 0 || adapterPosition < 21) {
            return adapterPosition;
        } else if (adapterPosition > ((nativeAdsVisible * 22) - 1)) {
            return adapterPosition - nativeAdsVisible;
        }
        for (int i = nativeAdsVisible - 1; i > 0; i--) {
            if (adapterPosition > ((i * 22) - 1)) {
                delta = i;
                break;
            }
            prevAdsShown = i;
        }
        if (delta != 0) {
            adapterPosition -= delta;
        } else if (adapterPosition < ((prevAdsShown * 22) - 1)) {
            adapterPosition -= (prevAdsShown + 1);
        }
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Destroys every loaded ad before dropping it, then clears all rows with a full refresh.
     */
    public void clearItems() {
        mData.clear();
        previews.clear();
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        unifiedNativeAd = null;
        for (NativeAd nativeAd : nativeAds) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        nativeAds.clear();
        notifyDataSetChanged();
    }

    public void addItems(Preview[] items) {
        mData.addAll(Arrays.asList(items));
        previews.addAll(Arrays.asList(items));
        // The JSON handed to click listeners is rebuilt from every preview loaded so far each time
        // a batch is added.
        previewsString = new Gson().toJson(previews);
        previewsString = previewsString.replaceAll("ico_v", "pic_v");
        // Ads may be inserted into mData here, before the batch itself is announced.
        if (shouldAddNativeAd()) {
            activateNativeAd();
        }
        notifyItemRangeInserted(mData.size() - items.length, items.length);
    }

    private void addUnifiedNativeAdItem(NativeAd ad, int index) {
        // A slot at or past the current end is skipped. With 42 previews and 2 ads, the first ad
        // lands at 21, and the second's slot (43) equals the size (43), so it waits for a later
        // call.
        if (index < getItemCount()) {
            mData.add(index, ad);
            notifyItemInserted(index);
        }
    }

    private int getAllNativeAdCount() {
        return nativeAds.size();
    }

    public int getVisibleNativeAdCount() {
        return mData.size() - previews.size();
    }


    public void addUnifiedNativeAd(NativeAd nativeAd) {
        nativeAds.add(nativeAd);
        if (shouldAddNativeAd()) {
            activateNativeAd();
        }
    }

    private void activateNativeAd() {
        // One ad is allowed per full 21 previews. The number placed this pass is the smaller of
        // the ads loaded but not yet shown and the free ad slots.
        int eligibleToShowMaximum = (previews.size() / 21);
        if (eligibleToShowMaximum != 0 && getAllNativeAdCount() != 0) {
            int adsLoadedAndNotShown = getAllNativeAdCount() - getVisibleNativeAdCount();
            int canShow = eligibleToShowMaximum - getVisibleNativeAdCount();
            int previousNativeAdsShown = getVisibleNativeAdCount();
            int newNativeAdsMustBeShown;
            if (adsLoadedAndNotShown > 0 && canShow > 0) {
                if (adsLoadedAndNotShown >= canShow) {
                    newNativeAdsMustBeShown = canShow;
                } else {
                    newNativeAdsMustBeShown = adsLoadedAndNotShown;
                }
                for (int newNativeAds = 0; newNativeAds < newNativeAdsMustBeShown && getAllNativeAdCount() != 0; newNativeAds++) {
                    if (previousNativeAdsShown + newNativeAds > getAllNativeAdCount()) {
                        break;
                    }
                    // Stops once the next ad index would run past the loaded list.
                    if (previousNativeAdsShown + newNativeAds == getAllNativeAdCount()) {
                        break;
                    }
                    NativeAd nativeAd = nativeAds.get(previousNativeAdsShown + newNativeAds);
                    // one ad after every 21 wallpapers, shifted by the ads placed before it
                    int toProgram = ((previousNativeAdsShown + newNativeAds + 1) * 21) + newNativeAds + previousNativeAdsShown;
                    if (nativeAd != null) {
                        addUnifiedNativeAdItem(nativeAd, toProgram);
                    }
                }
            }
        }
    }

    private boolean shouldAddNativeAd() {
        int eligibleToShowMaximum = (previews.size() / 21);
        // Placement happens only when a free slot exists and a loaded ad is not yet on screen.
        return mData.size() >= previews.size() && getVisibleNativeAdCount() < eligibleToShowMaximum && getAllNativeAdCount() > getVisibleNativeAdCount();
    }

    public boolean shouldLoadMoreAds() {
        // True while loaded ads number no more than one per 21 previews. For example, with 42
        // previews and 2 ads it is still true.
        return nativeAds.size() <= (previews.size() / 21);
    }

    /**
     * Only stored here, for callers to read back.
     */
    public void setServerPreviewCount(int serverPreviewCount) {
        this.serverPreviewCount = serverPreviewCount;
    }

    public int getServerPreviewCount() {
        return serverPreviewCount;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ProgressBar progressBar;
        View overlayView;

        MyViewHolder(View itemView, int previewWidth, int previewHeight) {
            super(itemView);
            // Fixes every cell to the preview size given to the adapter, and shows the spinner
            // from the start.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(previewWidth, previewHeight);
            itemView.setLayoutParams(layoutParams);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressBar.bringToFront();
            progressBar.setVisibility(View.VISIBLE);
            thumbnail = itemView.findViewById(R.id.image_view);
            overlayView = itemView.findViewById(R.id.overlay_view);
        }
    }
}
