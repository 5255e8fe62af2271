/*
 * Holds one favourite record as a mutable object with six values: id, url, tags, time, extension
 * and colour code; the constructor sets all of them, each has a getter and setter, and no value is
 * checked.
 */
package com.in.hdwallpapersapp.database;

public class Favourite {
     /**
      * This field and extn, id and time have package access, so code in this package can change
      * them without the setters.
      */
     String colorcode;
     String extn;
    long id;
    private String url;
    private String tags;
    long time;

    /**
     * Argument order differs from field order, with colorcode last.
     */
    public Favourite(long id,String url,String tags,long time,String extn,String colorcode) {
        this.id=id;
        this.url = url;
        this.tags = tags;
        this.time = time;
        this.extn=extn;
        this.colorcode=colorcode;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTags() {
        return tags;
    }

    public long getTime() {
        return time;
    }

    public String getExtn() {return extn;}

    public void setId(long id) {
        this.id = id;
    }

    public void setExtn(String extn) {
        this.extn = extn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    public String getColorcode() {
        return colorcode;
    }
}
