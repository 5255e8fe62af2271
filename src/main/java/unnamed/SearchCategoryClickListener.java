package unnamed;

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
    public  SearchCategoryClickListener(final SearchActivity searchActivity, final SearchResponse.SearchCategory each, byte variant)
    {
        this.variant = variant;
        this.activity = searchActivity;
        this.category = each;
    }

    @Override
    public final void onClick(View view)
    {

        switch (this.variant)
        {
            case 0:
                SearchResponse.SearchCategory response = this.category;
                SearchActivity activity = this.activity;

                SearchActivityCompanion companion = SearchActivity.COMPANION;

                int id = response.getId();

                String name = response.getName();

                activity.setResult(-1,
                        new Intent().putExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID",
                                id)
                                .putExtra(
                                        "com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_NAME",
                                        name));
                activity.finish();

                break;
            default:
                SearchResponse.SearchCategory category = this.category;
                SearchActivity activity_ = this.activity;

                SearchActivityCompanion companion_ = SearchActivity.COMPANION;

                int id_ = category.getId();

                String name_ = category.getName();

                activity_.setResult(-1,
                        new Intent().putExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID",
                                id_)
                                .putExtra(
                                        "com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_NAME",
                                        name_));
                activity_.finish();

                break;
        }
    }
}
