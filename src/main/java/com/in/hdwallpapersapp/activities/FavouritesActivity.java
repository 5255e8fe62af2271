/*
 * Shows the user's favourite wallpapers in a grid whose column count comes from a resource.
 * onCreate computes the padded tile size into itemWidth and itemHeight, then calls
 * loadFavourites(false), which only installs the layout manager. The data is fetched in onResume
 * through loadFavourites(true), which runs a TaskDispatcher with the database on the disk IO
 * executor. Toolbar home presses go through the back-press dispatcher, where the BackPressCallback
 * registered in onCreate receives them.
 */
package com.in.hdwallpapersapp.activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.database.AppDatabase;
import com.in.hdwallpapersapp.database.AppExecutors;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnalyticsHelper;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.ContentType;
import unnamed.GlassEffect;
import unnamed.TaskDispatcher;

public class FavouritesActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView messageView;
    public ImageView favIcon;
    public ArrayList favourites;
    public int itemWidth;
    public int itemHeight;
    public static int columnCount;
    public static int gotoPosition;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        recyclerView = findViewById(R.id.recycler_view);
        messageView = findViewById(R.id.message);
        favIcon = findViewById(R.id.ivFav);

        int orientation = getResources().getConfiguration().orientation;
        Resources res = getResources();
        columnCount = res.getInteger(R.integer.columns_count);
        int sidePadding = res.getDimensionPixelSize(R.dimen.side_padding) << 1;
        int halfSidePadding = res.getDimensionPixelSize(R.dimen.half_side_padding);
        int screenWidth = res.getDisplayMetrics().widthPixels;
        // The gap is both side paddings plus one half padding per column. For example, 16 px sides
        // and 8 px halves over two columns give 32 + 16 = 48, leaving (1080 - 48) / 2 = 516 px per
        // tile.
        int totalGapWidth = (sidePadding) + (columnCount * halfSidePadding);
        int itemWidth = (screenWidth - totalGapWidth) / columnCount;
        // Landscape tiles are 16:9 wide and portrait tiles are 9:16 tall, so a 516 px width gives
        // 290 px in landscape and 917 px in portrait.
        int itemHeight = (orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                (itemWidth * 9) / 16 :
                (itemWidth << 4) / 9;
        // The stored sizes add a half padding on each side, so a 516 × 917 tile becomes 532 × 933.
        this.itemWidth = itemWidth + (halfSidePadding << 1);
        this.itemHeight = itemHeight + (halfSidePadding << 1);

        // Passing false only sets up the grid. onResume, which runs after onCreate, does the first
        // data load.
        loadFavourites(false);

        setToolbar(findViewById(R.id.toolbar));
        // getActionBarCompat can return null, so the up arrow is enabled only when a bar exists.
        if (getActionBarCompat() != null) {
            getActionBarCompat().enableHomeAsUp();
        }

        AnalyticsHelper.trackScreen(this, ContentType.FAVOURITES);

        View header = findViewById(R.id.fav_header);
        View bottomNav = findViewById(R.id.bottom_nav);
        ActivityUtils.applyTopInset(header);
        GlassEffect effect = new GlassEffect(recyclerView);
        effect.addTarget(header, getColor(R.color.glass_header));
        effect.addTarget(bottomNav, getColor(R.color.glass_nav));
        GlassEffect.applyBarPadding(recyclerView, header, bottomNav);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing home through the dispatcher lets the registered BackPressCallback handle
            // both the toolbar arrow and the system back action.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadFavourites(true);
    }

    public final void loadFavourites(boolean reload) {
        // The layout manager is installed only once, so repeated calls from onResume keep the
        // existing grid.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.columns_count)));
            recyclerView.setHasFixedSize(true);
        }
        if (!reload) return;
        AppDatabase db = AppDatabase.getInstance(this);
        // The database work runs on the disk IO executor, which keeps it off the main thread.
        AppExecutors.getInstance().diskIO().execute(new TaskDispatcher(this, db, (byte) 11));
    }

}
