/*
 * Feeds an ExpandableListView with categories as groups and their sub-categories as children, and
 * tracks one selected category plus, optionally, one selected sub-category within it. The
 * selection is held in two forms. List positions are used while drawing rows, to pick the color,
 * bold text and icon. The matching id and name are cached and read through getSelectedId and
 * getSelectedName. The category position has to be set before the sub-category position, because a
 * sub-category is looked up inside the currently selected category. Groups whose id is 0 use a
 * separate row layout, and the first four group positions carry fixed icons.
 */
package com.in.hdwallpapersapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.entities.SubCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CategoriesAdapter extends BaseExpandableListAdapter {

    /**
     * View types returned by getGroupType. The list only hands back recycled group views of the
     * same type, so each type keeps its own layout.
     */
    private static final int NORMAL_GROUP = 0;
    private static final int SPECIAL_GROUP = 1;

    /**
     * Public marker for "nothing selected". The setters below test the literal -1, which equals
     * this value.
     */
    public static final int POSITION_NONE = -1;

    private final LayoutInflater mLayoutInflater;
    private final int selectedColor;
    private final int notSelectedColor;

    /**
     * The public constructor makes this a growable ArrayList so that addCategories can append to
     * it.
     */
    private List<Category> categories;

    /**
     * These positions are indices into categories and into the selected category's children, and
     * -1 means no selection.
     */
    private int selectedCategoryPosition;
    private int selectedSubCategoryPosition;
    /**
     * Id and name are cached when a selection is made so the getters don't re-read the list. Here
     * -1 and the empty string stand for no selection.
     */
    private int selectedCategoryId;
    private int selectedSubCategoryId;
    private String selectedCategoryName;
    private String selectedSubCategoryName;

    /**
     * Both colors are resolved once here. The order of the two setter calls matters:
     * setSelectedCategoryPosition clears the sub-category selection, and the second call then sets
     * it again.
     */
    private CategoriesAdapter(Context context, List<Category> categories, int selectedPosition, int selectedSubCategoryPosition) {
        mLayoutInflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        selectedColor = res.getColor(R.color.selected_color);
        notSelectedColor = res.getColor(R.color.not_selected_color);

        this.categories = categories;

        setSelectedCategoryPosition(selectedPosition);
        setSelectedSubCategoryPosition(selectedSubCategoryPosition);
    }

    /**
     * Arrays.asList returns a fixed-size list, so it is copied into an ArrayList. Without the
     * copy, addAll in addCategories would throw UnsupportedOperationException.
     */
    public CategoriesAdapter(Context context, Category[] categories, int selectedPosition, int selectedSubCategoryPosition) {
        this(context, new ArrayList<>(Arrays.asList(categories)), selectedPosition, selectedSubCategoryPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the Category, so it must agree with the indices that
        // getChild and getChildId accept.
        return categories.get(groupPosition).getCount();
    }

    @Override
    public String getGroup(int groupPosition) {
        return categories.get(groupPosition).getName();
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getChildName(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return categories.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getChildId(childPosition);
    }

    /**
     * Ids come from category and child ids rather than positions, which lets the list keep
     * expansion and selection state across notifyDataSetChanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        int type = getGroupType(groupPosition);
        int textColor;
        int fontAttr = 0;

        // A view is inflated only when no recycled one is offered. A recycled view already has the
        // layout for this type and is reused as it is.
        if (view == null) {
            if (type == NORMAL_GROUP)
                view = mLayoutInflater.inflate(R.layout.row_category, parent, false);
            else
                view = mLayoutInflater.inflate(R.layout.special_row_category, parent, false);
        }

        TextView title = view.findViewById(R.id.group_name);
        ImageView imageView = view.findViewById(R.id.group_icon);

        // Sets the default, unselected icons for the four fixed leading groups. Any other position
        // hides the icon, which also clears an icon left on a recycled view.
        if (groupPosition == 0) {
            imageView.setImageResource(R.drawable.ic_recent_white);
            imageView.setVisibility(View.VISIBLE);
        }else if (groupPosition == 1) {
            imageView.setImageResource(R.drawable.ic_popular_black);
            imageView.setVisibility(View.VISIBLE);
        }else if (groupPosition == 2) {
            imageView.setImageResource(R.drawable.ic_stars_24dp);
            imageView.setVisibility(View.VISIBLE);
        }else if (groupPosition == 3) {
            imageView.setImageResource(R.drawable.ic_random_white);
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        title.setText(getGroup(groupPosition));
        // The style is reset to normal first so that a bold typeface left on a recycled view does
        // not carry over before fontAttr is applied below.
        title.setTypeface(Typeface.create(title.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);

        // The selected group gets the selected color, bold text and the alternate icon set. For
        // example, position 1 switches from ic_popular_black to ic_popular.
        if (groupPosition == selectedCategoryPosition) {
            textColor = selectedColor;
            fontAttr = Typeface.BOLD;

            if (groupPosition == 0) {
                imageView.setImageResource(R.drawable.ic_recent);
                imageView.setVisibility(View.VISIBLE);
            }else if (groupPosition == 1) {
                imageView.setImageResource(R.drawable.ic_popular);
                imageView.setVisibility(View.VISIBLE);
            }else if (groupPosition == 2) {
                imageView.setImageResource(R.drawable.ic_stars_blue_24dp);
                imageView.setVisibility(View.VISIBLE);
            }else if (groupPosition == 3) {
                imageView.setImageResource(R.drawable.ic_random);
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }

        } else {
            textColor = notSelectedColor;
            if (groupPosition == 0) {
                imageView.setImageResource(R.drawable.ic_recent_white);
                imageView.setVisibility(View.VISIBLE);
            }else if (groupPosition == 1) {
                imageView.setImageResource(R.drawable.ic_popular_black);
                imageView.setVisibility(View.VISIBLE);
            }else if (groupPosition == 2) {
                imageView.setImageResource(R.drawable.ic_stars_24dp);
                imageView.setVisibility(View.VISIBLE);
            }else if (groupPosition == 3) {
                imageView.setImageResource(R.drawable.ic_random_white);
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
            // An unselected group is forced closed while it is drawn, so only the selected
            // category can stay expanded. This cast assumes parent is the ExpandableListView.
            if (isExpanded)
                ((ExpandableListView) parent).collapseGroup(groupPosition);
        }
        title.setTextColor(textColor);
        title.setTypeface(title.getTypeface(), fontAttr);
        // Based on the default locale, the title aligns to the text start in left-to-right locales
        // and to the end otherwise.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR)
            title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        else
            title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        int color;
        int fontAttr = 0;

        if (textView == null)
            textView = (TextView) mLayoutInflater.inflate(R.layout.row_sub_category, parent, false);

        textView.setText(getChild(groupPosition, childPosition));

        // A child is highlighted only if both its group and its own position match the selection,
        // so the same child index in another group stays plain.
        if (selectedCategoryPosition == groupPosition && selectedSubCategoryPosition == childPosition) {
            color = selectedColor;
            fontAttr = Typeface.BOLD;
        } else {
            color = notSelectedColor;
        }
        textView.setTextColor(color);
        textView.setTypeface(textView.getTypeface(), fontAttr);

        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // A group with id 0 is drawn with the special layout, and every other id uses the normal
        // one.
        if (getGroupId(groupPosition) != 0) {
            return NORMAL_GROUP;
        }
        return SPECIAL_GROUP;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Appends the new categories and refreshes the list. Existing categories keep their positions,
     * so the current selection stays valid.
     */
    private void addCategories(Collection<Category> categories) {
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public void addCategories(Category[] categories) {
        addCategories(Arrays.asList(categories));
    }

    /**
     * Returns a read-only view of the live list rather than a copy, so later additions show
     * through it.
     */
    public List<Category> getCategories() {
        return Collections.unmodifiableList(categories);
    }

    /**
     * Passing -1 clears the category, and any other value must be a valid index or categories.get
     * throws. The method always clears the sub-category selection at the end, so call
     * setSelectedSubCategoryPosition afterwards to pick one.
     */
    public final void setSelectedCategoryPosition(int position) {
        selectedCategoryPosition = position;

        int id = -1;
        String name = "";

        if (selectedCategoryPosition != -1) {
            Category category = categories.get(selectedCategoryPosition);
            id = category.getId();
            name = category.getName();
        }

        selectedCategoryId = id;
        selectedCategoryName = name;

        // A new category makes the old child index meaningless, since it belonged to the previous
        // group.
        setSelectedSubCategoryPosition(-1);
    }

    public int getSelectedCategoryPosition() {
        return selectedCategoryPosition;
    }

    /**
     * A value other than -1 is resolved as a child of the currently selected category, so a
     * category must already be selected. If the category position is -1, the lookup calls
     * categories.get(-1) and throws.
     */
    public final void setSelectedSubCategoryPosition(int subCatPosition) {
        selectedSubCategoryPosition = subCatPosition;

        int id = -1;
        String name = "";

        if (selectedSubCategoryPosition != -1) {
            SubCategory subCategory = categories.get(selectedCategoryPosition).getChild(selectedSubCategoryPosition);
            id = subCategory.getId();
            name = subCategory.getName();
        }

        selectedSubCategoryId = id;
        selectedSubCategoryName = name;
    }

    public int getSelectedSubCategoryPosition() {
        return selectedSubCategoryPosition;
    }

    /**
     * Prefers the sub-category id when one is selected and falls back to the category id. Returns
     * -1 when neither is set.
     */
    public int getSelectedId() {
        return selectedSubCategoryId == -1 ? selectedCategoryId : selectedSubCategoryId;
    }

    /**
     * Makes the same choice as getSelectedId: the sub-category name when one is selected,
     * otherwise the category name, which is empty when nothing is selected.
     */
    public String getSelectedName() {
        if (selectedSubCategoryId == -1)
            return selectedCategoryName;
        else
            return String.format("%s", selectedSubCategoryName);
    }
}
