package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.model.responses.SearchResponse;

public final class SearchCategoryClickListener implements View.OnClickListener
{

    // Fields
    public final byte variant;

    public final SearchActivity activity;

    public final SearchResponse.SearchCategory category;

    // Methods
    public  SearchCategoryClickListener(final SearchActivity searchActivity, final SearchResponse.SearchCategory category, byte variant)
    {
        this.variant = variant;
        this.activity = searchActivity;
        this.category = category;
    }

    @Override
    public final void onClick(View view)
    {

        switch (this.variant)
        {
            case 0:
                activity.setResult(Activity.RESULT_OK,
                        new Intent().putExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID",
                                category.getId())
                                .putExtra(
                                        "com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_NAME",
                                        category.getName()));
                activity.finish();

                break;
            default:
                activity.setResult(Activity.RESULT_OK,
                        new Intent().putExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID",
                                category.getId())
                                .putExtra(
                                        "com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_NAME",
                                        category.getName()));
                activity.finish();

                break;
        }
    }
}
