/*
 * Filters an adapter's list as the user types, running one pass per text change between the
 * adapter's start and complete hooks. The first pass snapshots clones of the adapter's filterable
 * items, and later passes work from that snapshot until clearCache. A non-empty query builds
 * predictions on fresh clones and keeps those with predictions; an empty query restores clones of
 * every original. Results replace the filterable rows after the search item, leaving that row and
 * anything before it alone.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class FilteringTextWatcher<Item> implements TextWatcher {
    protected static final String TAG = FilteringTextWatcher.class.getSimpleName();

    protected ArrayList<FilterableItem> originalDataSet;
    protected final FilterableAdapter<Item> adapter;


    public FilteringTextWatcher(FilterableAdapter<Item> adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable editable) {
        filter(editable.toString());
    }


    private void filter(String query) {
        adapter.onFilteringStart();
        if (originalDataSet == null) {
            // Only FilterableItem entries are copied, so the search row and other non-filterable
            // rows never enter the snapshot.
            originalDataSet = cloneArray(adapter.getDataSet());
        }
        if (TextUtils.isEmpty(query)) {
            filterForEmptyQuery();
        } else {
            filterForNonEmptyQuery(query);
        }
        adapter.onFilteringComplete();
    }

    protected void filterForNonEmptyQuery(String query) {
        ArrayList<FilterableItem> filteredItems = getFilteredItemsList(query);
        clearDataSet(false);
        // The cast relies on filterable items being Item instances; one notifyDataSetChanged
        // covers both the unannounced removals and the insert.
        adapter.getDataSet().addAll(adapter.getSearchItemPosition() + 1, (ArrayList<Item>) filteredItems);
        adapter.notifyDataSetChanged();
    }

    protected ArrayList<FilterableItem> getFilteredItemsList(String query) {
        ArrayList<FilterableItem> filteredItems = new ArrayList();
        for (int i = 0; i < originalDataSet.size(); i++) {
            FilterableItem item = originalDataSet.get(i);
            try {
                // predictions are built on a copy, the original item stays untouched
                FilterableItem filteredItem = adapter.buildPredictions(item.clone(), query);

                if (filteredItem.hasPredictions()) {
                    filteredItems.add(filteredItem);
                }
            } catch (CloneNotSupportedException e) {
                // A failed copy only drops that item from the result; the pass continues.
                e.printStackTrace();
            }
        }
        return filteredItems;
    }

    protected void filterForEmptyQuery() {
        Log.i("before exc", "filterForEmptyQuery: ");
        // Here each removal is announced on its own, then the restored rows are announced as one
        // range insert.
        clearDataSet(true);
        // Fresh clones keep the cached originals out of the adapter's list, so edits to shown rows
        // never reach the snapshot.
        ArrayList<FilterableItem> filterableArray = cloneFilterableArray(originalDataSet);
        adapter.getDataSet().addAll(adapter.getSearchItemPosition() + 1, (ArrayList<Item>) filterableArray);
        adapter.notifyItemRangeInserted(adapter.getSearchItemPosition() + 1, filterableArray.size());
    }

    private void clearDataSet(boolean shouldNotifyRemoved) {
        // Runs from the end down to just past the search item so each removal leaves lower indices
        // valid; non-filterable rows in that range stay. Example: search at 0 and [S, X, F1, F2]
        // loses indices 3 and 2, and the next insert lands before X.
        for (int i = adapter.getDataSet().size() - 1; i > adapter.getSearchItemPosition(); i--) {
            if (adapter.getDataSet().get(i) instanceof FilterableItem) {
                adapter.getDataSet().remove(i);
                if (shouldNotifyRemoved) {
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    private ArrayList<FilterableItem> cloneArray(ArrayList<Item> dataSet) {
        ArrayList<FilterableItem> newArray = new ArrayList<>();
        for (Item originalItem : dataSet) {
            if (originalItem instanceof FilterableItem) {
                FilterableItem item = (FilterableItem) originalItem;
                try {
                    newArray.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return newArray;
    }

    protected ArrayList<FilterableItem> cloneFilterableArray(ArrayList<FilterableItem> dataSet) {
        ArrayList<FilterableItem> newArray = new ArrayList<>();
        for (FilterableItem item : dataSet) {
            try {
                newArray.add(item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return newArray;
    }

    public int getOriginalDataSetSize() {
        // Zero before the first pass or after clearCache.
        return originalDataSet != null ? originalDataSet.size() : 0;
    }

    public void clearCache() {
        // The next text change then takes a fresh snapshot from the adapter's current list.
        originalDataSet = null;
    }
}
