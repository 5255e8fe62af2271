/*
 * A category's id and name as the API sends them; Category adds its children and count.
 */
package com.in.hdwallpapersapp.model.entities;

import com.google.gson.annotations.SerializedName;

public class SubCategory implements java.io.Serializable {
    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;

    public SubCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return String.format("SubCategory{id=%d name=%s}", id, name);
    }
}
