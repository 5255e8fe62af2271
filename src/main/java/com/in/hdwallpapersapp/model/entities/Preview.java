/*
 * Describes one wallpaper preview under JsonName keys: id, image URL, tag text, pixel width and
 * height, file extension and a color code. id, url, tags and the dimensions are final and set only
 * by the constructor, while extn and colorcode are not final. toString shows only the id, url and
 * tags.
 */
package com.in.hdwallpapersapp.model.entities;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Preview implements Serializable {
    @SerializedName("id")
    private final int id;
    @SerializedName("url")
    private final String url;
    @SerializedName("tags")
    private final String tags;
    @SerializedName("width")
    private final int width;
    @SerializedName("height")
    private final int height;
    @SerializedName("extn")
    private String extn;
    @SerializedName("colorcode")
    private String colorcode;

    /**
     * The extension and color parameters land in the fields read back by getExtn and getColorcode.
     */
    public Preview(int id, String url, String tags, int width, int height, String extension, String color) {
        this.id = id;
        this.url = url;
        this.tags = tags;
        this.width = width;
        this.height = height;
        this.extn = extension;
        this.colorcode = color;
    }

    public String getColorcode() {
        return this.colorcode;
    }

    public String getExtn() {
        return this.extn;
    }

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return this.id;
    }

    public String getTags() {
        return this.tags;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        return String.format("Preview{id=%d, url='%s', tags='%s'}", this.id, this.url, this.tags);
    }
}
