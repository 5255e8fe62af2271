/*
 * Models search suggestions read from JSON: matching categories (reusing
 * SearchResponse.SearchCategory), popular terms and suggested terms, each term with text and a
 * count. Every array getter and Suggestion.getText replace null with an empty value.
 */
package com.in.hdwallpapersapp.model.responses;

import com.google.gson.annotations.SerializedName;

public class SuggestResponse {
    private static final SearchResponse.SearchCategory[] NO_CATEGORIES = new SearchResponse.SearchCategory[0];
    /**
     * One empty array serves both getPopular and getSuggestions; a zero-length array has no
     * elements to change, so sharing it is harmless.
     */
    private static final Suggestion[] NONE = new Suggestion[0];
    @SerializedName("categories")
    private SearchResponse.SearchCategory[] categories;
    @SerializedName("popular")
    private Suggestion[] popular;
    @SerializedName("suggestions")
    private Suggestion[] suggestions;

    public static class Suggestion {
        @SerializedName("count")
        private int count;
        @SerializedName("text")
        private String text;

        public Suggestion() {
        }

        public int getCount() {
            return this.count;
        }

        public String getText() {
            return this.text == null ? "" : this.text;
        }
    }

    public SuggestResponse() {
    }

    public SearchResponse.SearchCategory[] getCategories() {
        return this.categories == null ? NO_CATEGORIES : this.categories;
    }

    public Suggestion[] getPopular() {
        return this.popular == null ? NONE : this.popular;
    }

    public Suggestion[] getSuggestions() {
        return this.suggestions == null ? NONE : this.suggestions;
    }
}
