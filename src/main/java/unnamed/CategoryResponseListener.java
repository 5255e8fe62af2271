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
    public final void onResponse(Object result) {
        String category1;
        int category1Id;
        // These defaults are used when the array has fewer than two entries. An empty array gives
        // empty strings and zero ids for both categories and for the size.
        String category2 = "";
        int category2Id = 0;
        String response = (String) result;
        PictureActivity pictureActivity = this.activity;
        try {
            JSONArray jsonArray = new JSONArray(response);
            String width = "";
            String height = "";
            category1 = "";
            category1Id = 0;
            // Example:
            // [{category:"A",category_id:3,width:"1920",height:"1080"},{category:"B",category_id:7,width:"720",height:"1280"}]
            // gives the dialog 720, 1280, A, B, 3, 7. Every entry needs width and height. A
            // missing key throws JSONException and goes to the catch.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (i == 0) {
                    category1 = jsonObject.getString("category");
                    category1Id = jsonObject.getInt("category_id");
                } else if (i == 1) {
                    category2 = jsonObject.getString("category");
                    category2Id = jsonObject.getInt("category_id");
                }
                width = jsonObject.getString("width");
                height = jsonObject.getString("height");
            }
            pictureActivity.showInfoDialog(width, height, category1, category2, category1Id, category2Id);
            // The success path hides the bar without checking whether the activity
            // is finishing.
            pictureActivity.progressBar.setVisibility(View.GONE);
        } catch (Exception unused) {
            // No UI is touched once the activity is finishing or destroyed.
            if (pictureActivity.isFinishing() || pictureActivity.isDestroyed()) {
                return;
            }
            pictureActivity.progressBar.setVisibility(View.GONE);
            Toast.makeText(pictureActivity, R.string.details_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
