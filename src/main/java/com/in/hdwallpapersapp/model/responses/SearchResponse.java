/*
 * Models a search result read from JSON: the echoed query, a count, matching categories, previews
 * and paging. The array getters return shared empty arrays instead of null, so callers can loop
 * without checks. getQuery has no such fallback and may return null.
 */
package com.in.hdwallpapersapp.model.responses;

import com.in.hdwallpapersapp.model.entities.Paging;
import com.in.hdwallpapersapp.model.entities.Preview;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {
    /**
     * Shared zero-length arrays; since they hold nothing, one instance can be handed to every
     * caller.
     */
    private static final SearchCategory[] NO_CATEGORIES = new SearchCategory[0];
    private static final Preview[] NO_PREVIEWS = new Preview[0];
    @SerializedName("categories")
    private SearchCategory[] categories;
    @SerializedName("count")
    private int count;
    @SerializedName("paging")
    private Paging paging;
    @SerializedName("previews")
    private Preview[] previews;
    @SerializedName("query")
    private String query;

    public static class SearchCategory {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return this.id;
        }

        public String getName() {
            // A null name becomes an empty string.
            return this.name == null ? "" : this.name;
        }
    }

    public SearchResponse() {
    }

    public SearchCategory[] getCategories() {
        return this.categories == null ? NO_CATEGORIES : this.categories;
    }

    public int getCount() {
        return this.count;
    }

    public Preview[] getPreviews() {
        return this.previews == null ? NO_PREVIEWS : this.previews;
    }

    public String getQuery() {
        return this.query;
    }
}
