/*
 * Filtering watcher that hands the adapter a complete new list through updateItems instead of
 * splicing rows after the search item.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering;

import java.util.ArrayList;

public class FilteringModificationsTextWatcher<Item> extends FilteringTextWatcher<Item> {

    public FilteringModificationsTextWatcher(FilterableModificationsAdapter<Item> adapter) {
        super(adapter);
    }

    @Override
    protected void filterForNonEmptyQuery(String query) {
        // The casts below hold because the constructor accepts only a
        // FilterableModificationsAdapter.
        ArrayList<FilterableItem> filteredItems = getFilteredItemsList(query);
        ((FilterableModificationsAdapter) adapter).updateItems(filteredItems);
    }

    @Override
    protected void filterForEmptyQuery() {
        ((FilterableModificationsAdapter) adapter).updateItems(cloneFilterableArray(originalDataSet));
    }
}
