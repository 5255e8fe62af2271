/*
 * Holds one page of previews with its paging links and count, all set through the constructor; it
 * is Serializable, and so are its Preview and Paging parts.
 */
package com.in.hdwallpapersapp.model.responses;

import com.in.hdwallpapersapp.model.entities.Paging;
import com.in.hdwallpapersapp.model.entities.Preview;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class PreviewsResponse implements Serializable {
    @SerializedName("count")
    private final int count;
    @SerializedName("paging")
    private final Paging paging;
    @SerializedName("previews")
    private final Preview[] previews;
    private static final String TAG = "PreviewsResponse";

    public PreviewsResponse(Preview[] previews, Paging paging, int count) {
        this.previews = previews;
        this.paging = paging;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public Paging getPaging() {
        return this.paging;
    }

    public Preview[] getPreviews() {
        // Returns the array as stored, so a null passed to the constructor comes back as null;
        // there is no empty-array fallback here.
        return this.previews;
    }

    @Override
    public String toString() {
        // Locale.US keeps the count formatted the same way whatever the device locale.
        return String.format(Locale.US, "PreviewsResponse{previews=%s, paging=%s, count=%d}", Arrays.toString(this.previews), this.paging, Integer.valueOf(this.count));
    }
}
