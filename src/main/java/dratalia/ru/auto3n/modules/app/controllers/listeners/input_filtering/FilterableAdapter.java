/*
 * Contract a list adapter fulfils so the filtering text watchers can read and edit its items,
 * build prediction copies and send change notifications.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering;

import java.util.ArrayList;

public interface FilterableAdapter<Item> {

    FilterableItem buildPredictions(FilterableItem filterableItem, String query);

    /**
     * Filtering clears only rows after this index and inserts its results right after it.
     */
    int getSearchItemPosition();

    ArrayList<Item> getDataSet();

    void notifyDataSetChanged();

    void notifyItemRemoved(int position);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    default void onFilteringStart() { }

    default void onFilteringComplete() { }
}
