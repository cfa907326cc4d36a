/*
 * Filtering watcher for a garage list that also prunes title blocks left with no items under them,
 * and lets callers reach and edit the cached originals.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemTitleBlock;

public class FilteringGarageTextWatcher extends FilteringTextWatcher<BaseViewHolderItem> {

    public FilteringGarageTextWatcher(FilterableAdapter<BaseViewHolderItem> adapter) {
        super(adapter);
    }

    @Override
    protected ArrayList<FilterableItem> getFilteredItemsList(String query) {
        ArrayList<FilterableItem> filteredItems = super.getFilteredItemsList(query);

        // Walks backwards so removals don't shift unvisited indices; of consecutive title blocks
        // only the last survives, and a title ending the list is dropped. Example: [T1, T2, A, T3]
        // becomes [T2, A].
        for (int i = filteredItems.size() - 1; i >= 0; i--) {
            if (filteredItems.get(i) instanceof GarageItemTitleBlock) {

                if (i > 0 && filteredItems.get(i - 1) instanceof GarageItemTitleBlock) {
                    filteredItems.remove(i - 1);
                    // The kept title now sits at i-1, which the next pass checks again, so a run
                    // of titles collapses one at a time.
                    continue;
                }
            }

            // remove a GarageItemTitleBlock left at the end of the list
            if (i == (filteredItems.size() - 1)) {
                if (filteredItems.get(i) instanceof GarageItemTitleBlock) {
                    filteredItems.remove(i);
                }
            }
        }
        return filteredItems;
    }

    public boolean removeFromOriginalDataSet(BaseViewHolderItem item) {
        boolean isRemoved = false;
        // With no cache yet, or after clearCache, nothing is removed and false is returned.
        if (originalDataSet != null) {
            isRemoved = originalDataSet.remove(item);
        }
        return isRemoved;
    }

    /**
     * Returns the cached list itself, so caller changes alter later filtering; null until the
     * first pass.
     */
    public ArrayList<FilterableItem> getOriginalDataSet() {
        return originalDataSet;
    }
}
