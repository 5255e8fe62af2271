/*
 * Handles a JSON array response holding a picture's details and shows them in the PictureActivity
 * info dialog. Category names and ids come from the first two entries, and width and height from
 * the last entry. Any parse failure hides the progress bar and shows a toast, unless the activity
 * is finishing or destroyed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.PictureActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryResponseListener implements Response.Listener {

    public final PictureActivity activity;

    public CategoryResponseListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        String category1;
        int category1Id;
        // These defaults are used when the array has fewer than two entries. An empty array gives
        // empty strings and zero ids for both categories and for the size.
        String category2 = "";
        int category2Id = 0;
        String response = (String) obj;
        PictureActivity pictureActivity = this.activity;
        try {
            JSONArray jsonArray = new JSONArray(response);
            String width = category2;
            String height = width;
            category1 = width;
            category1Id = 0;
            // Example:
            // [{category:"A",category_id:3,width:"1920",height:"1080"},{category:"B",category_id:7,width:"720",height:"1280"}]
            // gives the dialog 720, 1280, A, B, 3, 7. Every entry needs width and height. A
            // missing key throws JSONException and goes to the catch.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (i == 0) {
                    String name = jsonObject.getString("category");
                    int id = jsonObject.getInt("category_id");
                    category1 = name;
                    category1Id = id;
                } else if (i == 1) {
                    String name2 = jsonObject.getString("category");
                    int id2 = jsonObject.getInt("category_id");
                    category2 = name2;
                    category2Id = id2;
                }
                width = jsonObject.getString("width");
                height = jsonObject.getString("height");
            }
            String width1 = width;
            String height1 = height;
            String category3 = category1;
            int category3Id = category1Id;
            String category4 = category2;
            int category4Id = category2Id;
            pictureActivity.showInfoDialog(width1, height1, category3, category4, category3Id, category4Id);
            // The success path hides the bar without checking whether the activity
            // is finishing.
            pictureActivity.progressBar.setVisibility(View.GONE);
        } catch (Exception unused) {
            okhttp3.OkHttpClient networkConfig = PictureActivity.networkConfig;
            // No UI is touched once the activity is finishing or destroyed.
            if (pictureActivity.isFinishing() || pictureActivity.isDestroyed()) {
                return;
            }
            pictureActivity.progressBar.setVisibility(View.GONE);
            Toast.makeText(pictureActivity, R.string.details_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
