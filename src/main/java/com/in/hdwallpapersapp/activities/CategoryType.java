/*
 * Lists the three category tabs, each pairing an optional query parameter with string and drawable
 * resource ids for its label, two icon states and the message shown when the list is empty.
 */
package com.in.hdwallpapersapp.activities;

import com.in.hdwallpapersapp.R;

public enum CategoryType {
	/**
	 * RECENT carries no query parameter, so its param field stays null.
	 */
	RECENT(null,
			R.string.category_recent,
			R.drawable.ic_recent,
			R.drawable.ic_recent_white,
			R.string.live_empty),
	POPULAR("popular",
			R.string.live_sort_popular,
			R.drawable.ic_popular,
			R.drawable.ic_popular_black,
			R.string.live_empty),
	FEATURED("featured",
			R.string.category_our_choice,
			R.drawable.ic_stars_blue_24dp,
			R.drawable.ic_stars_24dp,
			R.string.live_empty_featured);

	final String param;
	final int label;
	final int selectedIcon;
	final int icon;
	final int emptyMessage;

	CategoryType(final String param,
				 final int label,
				 final int selectedIcon,
				 final int icon,
				 final int emptyMessage) {
		this.param = param;
		this.label = label;
		this.selectedIcon = selectedIcon;
		this.icon = icon;
		this.emptyMessage = emptyMessage;
	}
}
