/*
 * Wraps one page of live wallpapers read from JSON, with a count and paging links.
 */
package com.in.hdwallpapersapp.model.responses;

import com.in.hdwallpapersapp.model.entities.LiveWall;
import com.in.hdwallpapersapp.model.entities.Paging;

import com.google.gson.annotations.SerializedName;

public class LiveWallsResponse {
    @SerializedName("count")
    private int count;
    @SerializedName("paging")
    private Paging paging;
    @SerializedName("walls")
    private LiveWall[] walls;

    public LiveWallsResponse() {
    }

    public int getCount() {
        return this.count;
    }

    public LiveWall[] getWalls() {
        // Allocates a fresh empty array on each call when walls is null.
        return this.walls == null ? new LiveWall[0] : this.walls;
    }

    public boolean hasNext() {
        // True only when paging exists and next is non-null and non-empty; a next of "" reads as
        // the last page.
        return (this.paging == null || this.paging.getNext() == null || this.paging.getNext().isEmpty()) ? false : true;
    }
}
