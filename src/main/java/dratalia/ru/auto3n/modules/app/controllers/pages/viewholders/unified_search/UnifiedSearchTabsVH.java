/*
 * Binds a row with a tab strip and a horizontal list of category filters. The tab strip shows only
 * when the item has details, and its selection is restored from the item. The filter list shows
 * only on tab 0 with non-empty category items. Each such bind builds a new adapter, which the
 * holder keeps so that uncheckCategoriesExceptFor can later leave one category selected.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.UnifiedSearchCategoriesFiltersAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCategoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchTabsItem;

public class UnifiedSearchTabsVH
        extends RecyclerView.ViewHolder {

    private TabLayout mTabLayout;
    /**
     * The adapter is replaced on each bind that shows the list and kept when the list is hidden,
     * so uncheckCategoriesExceptFor may act on an adapter from an earlier bind.
     */
    private UnifiedSearchCategoriesFiltersAdapter adapter;
    private RecyclerView mCategoriesFilterContainer;


    public UnifiedSearchTabsVH(View itemView) {
        super(itemView);
        mTabLayout = itemView.findViewById(R.id.id_view_unified_search_tabs_item_block__tab_layout);
        mCategoriesFilterContainer = itemView.findViewById(R.id.id__recycler_view);
        mCategoriesFilterContainer.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                                                                            LinearLayoutManager.HORIZONTAL,
                                                                            false));
    }

    public void doItem(UnifiedSearchTabsItem item) {
        try {
            itemView.setTag(item);

            if (item.hasDetails()) {
                mTabLayout.setVisibility(View.VISIBLE);
                // Listener is detached while restoring the selection so it does not fire
                mTabLayout.removeOnTabSelectedListener(item.getOnTabSelectedListener());
                if (item.getSelectedTabIndex() != mTabLayout.getSelectedTabPosition()) {
                    // getTabAt returns null for an index past the tab count. The resulting
                    // NullPointerException is caught below, which also skips the filter-list
                    // update.
                    mTabLayout.getTabAt(item.getSelectedTabIndex()).select();
                }
                mTabLayout.addOnTabSelectedListener(item.getOnTabSelectedListener());
            } else {
                mTabLayout.setVisibility(View.GONE);
            }

            if (item.getCategoryItems() != null
                    && !item.getCategoryItems().isEmpty()
                    && item.getSelectedTabIndex() == 0) {

                adapter = new UnifiedSearchCategoriesFiltersAdapter(item.getCategoryItems(),
                                                                                     item.getOnCheckedChangeListener());
                mCategoriesFilterContainer.setVisibility(View.VISIBLE);
                mCategoriesFilterContainer.setAdapter(adapter);
                // With no item animator, the notifyItemChanged calls from
                // uncheckCategoriesExceptFor redraw rows without change animations.
                mCategoriesFilterContainer.setItemAnimator(null);

            } else {
                mCategoriesFilterContainer.setVisibility(View.GONE);
            }

        } catch (NullPointerException e) {
            // Any NullPointerException, such as from a null item or a missing tab, ends the bind
            // early and leaves the views as set so far.
            e.printStackTrace();
        }
    }


    /**
     * Marks selected only the items whose category id equals categoryId and deselects the rest,
     * notifying each position. With no adapter yet it does nothing, and an id that matches no item
     * clears every selection.
     */
    public void uncheckCategoriesExceptFor(int categoryId){
        if (adapter != null){
            for (int i = 0; i < adapter.getCategoryItems().size(); i++) {
                UnifiedSearchCategoryItem item = adapter.getCategoryItems().get(i);
                item.setSelected(item.getCategoryId() == categoryId);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
