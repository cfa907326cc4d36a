/*
 * Lists checkable delivery-point filters on top of BaseAdapter, keeping its own copy of the items
 * passed in. Every holder is built by DeliveryPointFilterViewHolder.newInstance with the one
 * checked-change listener given at construction. lockLast and unlock switch items' enabled flag
 * and notify each changed row.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.DeliveryPointFilterViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.MapDeliveryPointsFilterItem;

public class MapDeliveryPointsFiltersAdapter extends BaseAdapter<DeliveryPointFilterViewHolder> {
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public MapDeliveryPointsFiltersAdapter(ArrayList<MapDeliveryPointsFilterItem> items, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        // A copy, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>(items.size());
        this.items.addAll(items);
    }

    @Override
    public DeliveryPointFilterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return DeliveryPointFilterViewHolder.newInstance(parent, onCheckedChangeListener);
    }

    public boolean can() {
        return true;
    }

    /**
     * Runs only when can() returns false, and disables the item found by indexOfLast.
     */
    public void lockLast() {
        if (!can()) {
            int index = indexOfLast();
            // Also skips the -1 that indexOfLast returns when nothing is checked.
            if (index >= 0 && index < items.size()) {
                MapDeliveryPointsFilterItem item = (MapDeliveryPointsFilterItem) this.items.get(index);
                item.setEnabled(false);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Returns the index of the first checked item, or -1 if none is checked or the list is empty.
     */
    private int indexOfLast() {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            MapDeliveryPointsFilterItem item = (MapDeliveryPointsFilterItem) items.get(i);
            if (item.isChecked()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Re-enables every disabled item and notifies only the rows it actually changed.
     */
    public void unlock() {
        for (int i = 0; i < items.size(); i++) {
            MapDeliveryPointsFilterItem item = (MapDeliveryPointsFilterItem) items.get(i);
            if (!item.isEnabled()) {
                item.setEnabled(true);
                notifyItemChanged(i);
            }
        }
    }
}
