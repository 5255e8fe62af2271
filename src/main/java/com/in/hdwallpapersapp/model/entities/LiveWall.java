/*
 * Carries one live wallpaper entry under JsonName keys: its id, title, video and image links,
 * pixel dimensions, duration, video size and a color code. It has no setters, so its fields are
 * filled only by whatever reads those keys, and it is Serializable so an instance can go through
 * Java serialization.
 */
package com.in.hdwallpapersapp.model.entities;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class LiveWall implements Serializable {
    @SerializedName("colorcode")
    private String colorcode;
    @SerializedName("duration")
    private double duration;
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("preview")
    private String preview;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("thumb_large")
    private String thumbLarge;
    @SerializedName("title")
    private String title;
    @SerializedName("video")
    private String video;
    @SerializedName("video_size")
    private long videoSize;
    @SerializedName("width")
    private int width;

    public LiveWall() {
    }

    public String getColorcode() {
        return this.colorcode;
    }

    public double getDuration() {
        return this.duration;
    }

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return this.id;
    }

    public String getPreview() {
        return this.preview;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getThumbLarge() {
        return this.thumbLarge;
    }

    public String getTitle() {
        // A null title becomes an empty string, so callers can display it without a null check;
        // toString still prints the raw field.
        return this.title == null ? "" : this.title;
    }

    public String getVideo() {
        return this.video;
    }

    public long getVideoSize() {
        return this.videoSize;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        Locale locale = Locale.US;
        return "LiveWall{id=" + this.id + ", title='" + this.title + '\'' + '}';
    }
}
