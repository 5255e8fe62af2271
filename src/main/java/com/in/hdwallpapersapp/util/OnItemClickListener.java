package com.in.hdwallpapersapp.util;

/** A tap ("click") or long press ("long") on a pager page. */
public interface OnItemClickListener {
    void onItemClick(String action);
}
