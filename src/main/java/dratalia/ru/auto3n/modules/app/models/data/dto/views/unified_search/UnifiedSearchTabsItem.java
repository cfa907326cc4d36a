/*
 * Holds the data for the tabs entry of the unified search list, typed UST_TABS_ITEM: the category
 * entries and a details flag, both fixed at construction, plus the selected tab index and two
 * listeners. The listener setters return this, so an item can be built in one chain, as in new
 * UnifiedSearchTabsItem(items, true).setOnTabSelectedListener(a).setOnCheckedChangeListener(b).
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import android.widget.CompoundButton;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class UnifiedSearchTabsItem implements UnifiedSearchItem {
    /**
     * The reference is final but the list is not copied, so changes made through getCategoryItems
     * show here.
     */
    private final ArrayList<UnifiedSearchCategoryItem> categoryItems;
    private final boolean hasDetails;

    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Starts at 0. setSelectedTabIndex stores any int without a range check, so callers must keep
     * it within the tabs shown.
     */
    private int selectedTabIndex = 0;

    public UnifiedSearchTabsItem(ArrayList<UnifiedSearchCategoryItem> categoryItems, boolean hasDetails) {
        this.categoryItems = categoryItems;
        this.hasDetails = hasDetails;
    }

    public ArrayList<UnifiedSearchCategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public boolean hasDetails() {
        return hasDetails;
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public void setSelectedTabIndex(int selectedTabIndex) {
        this.selectedTabIndex = selectedTabIndex;
    }

    public TabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    public UnifiedSearchTabsItem setOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;

        return this;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public UnifiedSearchTabsItem setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;

        return this;
    }

    @Override
    public USType getUSType() {
        return USType.UST_TABS_ITEM;
    }
}
