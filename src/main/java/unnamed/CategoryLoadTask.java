package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.in.hdwallpapersapp.activities.CategoriesActivity;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.in.hdwallpapersapp.model.responses.PreviewsResponse;

import java.util.List;

public final class CategoryLoadTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final int index;
    public final Object extra;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                String json = (String) this.payload;
                int categoryId = this.index;
                String cacheKey = (String) this.extra;
                PreviewsResponse previewsResponse = null;
                try {
                    previewsResponse = CategoriesActivity.GSON.fromJson(json, TypeToken.get(PreviewsResponse.class));
                } catch (JsonSyntaxException e) {
                    Log.i("CategoriesActivity", "cover " + categoryId + ": " + e);
                }
                categoriesActivity.handler.post(new CategoryLoadTask(categoriesActivity, categoryId, previewsResponse, cacheKey));
                return;
            }
            case 1: {
                CategoriesActivity activity = (CategoriesActivity) this.target;
                final int categoryId = this.index;
                PreviewsResponse previewsResponse = (PreviewsResponse) this.extra;
                String cacheKey = (String) this.payload;
                activity.pendingRequests.remove(categoryId);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (previewsResponse != null) {
                        Preview[] previews = previewsResponse.getPreviews();
                        Preview preview;
                        if (previews != null && previews.length > 0) {
                            preview = previews[0];
                        } else {
                            preview = null;
                        }
                        String url = preview == null ? null : preview.getUrl();
                        String colorcode = preview == null ? null : preview.getColorcode();
                        int count = previewsResponse.getCount();
                        CategoryThumb thumb = new CategoryThumb(count, url, colorcode);
                        activity.thumbnails.put(categoryId, thumb);
                        synchronized (CategoryCache.class) {
                            CategoryCache.thumbs.put(cacheKey, thumb);
                            CategoryCache.thumbTimes.put(cacheKey, SystemClock.elapsedRealtime());
                        }
                        CategoriesAdapter adapter = activity.adapter;
                        List<Category> list = adapter.differ.getCurrentList();
                        for (int position = 0; position < list.size(); position++) {
                            if (list.get(position).getId() == categoryId) {
                                adapter.notifyItemRangeChanged(position, 1, null);
                                break;
                            }
                        }
                    } else {
                        activity.loadedIds.add(categoryId);
                    }
                }
                return;
            }
        }
    }

    public CategoryLoadTask(Object target, Object payload, int index, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
        this.extra = extra;
    }

    public CategoryLoadTask(CategoriesActivity categoriesActivity, int categoryId, PreviewsResponse previewsResponse, String cacheKey) {
        this.kind = (byte) 1;
        this.target = categoriesActivity;
        this.index = categoryId;
        this.extra = previewsResponse;
        this.payload = cacheKey;
    }
}
