/*
 * Describes a category that adds an array of child subcategories and a count to the id and name it
 * inherits from SubCategory; both extra fields carry JsonName keys. The indexed accessors read the
 * children directly. getChild logs and returns null past the end instead of throwing.
 */
package com.in.hdwallpapersapp.model.entities;

import java.util.Arrays;

import android.util.Log;
import com.google.gson.annotations.SerializedName;

public class Category extends SubCategory {
    @SerializedName("children")
    private final SubCategory[] children;
    @SerializedName("count")
    private final int count;

    private static final SubCategory[] EMPTY_CHILDREN = new SubCategory[0];

    public static final int MOST_POPULAR = 12;
    public static final int OUR_CHOICE = 11;
    public static final int RANDOM = 0;
    public static final int RECENT = 10;

    public static final long SPECIAL_CATEGORY = 0;

    private Category(int id, String name, SubCategory[] children, int count) {
        super(id, name);
        this.children = children;
        this.count = count;
    }

    private Category(int id, String name, SubCategory[] children) {
        // Count is derived from the array, so a category built in code with no children has count
        // 0.
        this(id, name, children, children.length);
    }

    public Category(int id, String name) {
        this(id, name, EMPTY_CHILDREN);
    }

    public Category() {
        // Placeholder category with id -1 and an empty name.
        this(-1, "");
    }

    public SubCategory getChild(int index) {
        if (index < children.length) {
            return children[index];
        }
        Log.e("Category", "Index out of bounds: " + index);
        return null;
    }

    public int getChildId(int index) {
        // No bounds check here: an index at or past children.length throws
        // ArrayIndexOutOfBoundsException, unlike getChild.
        return children[index].getId();
    }

    public String getChildName(int index) {
        return children[index].getName();
    }

    public SubCategory[] getChildren() {
        return children == null ? EMPTY_CHILDREN : children;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return String.format("Category{id=%d name=%s count=%d children=%s}", getId(), getName(), count, Arrays.toString(children));
    }
}
