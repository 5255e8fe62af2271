package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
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
                String str = (String) this.payload;
                int i = this.index;
                String str2 = (String) this.extra;
                PreviewsResponse previewsResponse = null;
                try {
                    Gson jsonMapper = CategoriesActivity.BYTE_TAG;
                    TypeToken typeRef = TypeToken.get(PreviewsResponse.class);
                    PreviewsResponse response = (PreviewsResponse) jsonMapper.fromJson(str, typeRef);
                    previewsResponse = response;
                } catch (JsonSyntaxException e) {
                    String str3 = "cover ";
                    Object obj = ": ";
                    StringBuilder stringBuilder = new StringBuilder(((str3.length() + 3) + String.valueOf(obj).length()) + String.valueOf(e).length());
                    stringBuilder.append(str3);
                    stringBuilder.append(i);
                    stringBuilder.append(obj);
                    stringBuilder.append(e);
                    Log.i("CategoriesActivity", stringBuilder.toString());
                }
                categoriesActivity.handler.post(new CategoryLoadTask(categoriesActivity, i, previewsResponse, str2));
                return;
            }
            case 1: {
                CategoriesActivity activity = (CategoriesActivity) this.target;
                final int i2 = this.index;
                PreviewsResponse previewsResponse2 = (PreviewsResponse) this.extra;
                String str4 = (String) this.payload;
                activity.pendingRequests.remove(i2);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (previewsResponse2 != null) {
                        Preview[] previews = previewsResponse2.getPreviews();
                        Preview preview;
                        if (previews != null && previews.length > 0) {
                            preview = previews[0];
                        } else {
                            preview = null;
                        }
                        String url = preview == null ? null : preview.getUrl();
                        String colorcode = preview == null ? null : preview.getColorcode();
                        int count = previewsResponse2.getCount();
                        CategoryThumb thumb = new CategoryThumb(count, url, colorcode);
                        activity.thumbnails.put(i2, thumb);
                        Category[] categoryArr = CategoryCache.categories;
                        synchronized (CategoryCache.class) {
                            CategoryCache.thumbs.put(str4, thumb);
                            CategoryCache.thumbTimes.put(str4, SystemClock.elapsedRealtime());
                        }
                        CategoriesAdapter adapter = activity.adapter;
                        List list = adapter.differ.getCurrentList();
                        for (int i3 = 0; i3 < list.size(); i3++) {
                            if (((Category) list.get(i3)).getId() == i2) {
                                adapter.notifyItemRangeChanged(i3, 1, null);
                                break;
                            }
                        }
                    } else {
                        activity.loadedIds.add(i2);
                    }
                }
                return;
            }
        }
    }

    public CategoryLoadTask(Object obj, Object obj2, int i, Object obj3, byte b) {
        this.kind = b;
        this.target = obj;
        this.payload = obj2;
        this.index = i;
        this.extra = obj3;
    }

    public CategoryLoadTask(CategoriesActivity categoriesActivity, int i, PreviewsResponse previewsResponse, String str) {
        this.kind = (byte) 1;
        this.target = categoriesActivity;
        this.index = i;
        this.extra = previewsResponse;
        this.payload = str;
    }
}
