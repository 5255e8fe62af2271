/*
 * Holds the next and previous page links of a paged JSON response; LiveWallsResponse.hasNext reads
 * only next to decide whether another page exists.
 */
package com.in.hdwallpapersapp.model.entities;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Paging implements Serializable {
    @SerializedName("next")
    private final String next;
    @SerializedName("prev")
    private final String prev;

    public Paging(String next, String prev) {
        this.next = next;
        this.prev = prev;
    }

    public String getNext() {
        return next;
    }

    @Override
    public String toString() {
        return "Paging{" +
                "prev='" + prev + '\'' +
                ", next='" + next + '\'' +
                '}';
    }
}
