/*
 * Hosts a nested RecyclerView of delivery-point filter chips inside one outer list item. Each bind
 * builds a fresh MapDeliveryPointsFiltersAdapter from the item's data and the shared
 * checked-change listener. can, lockLast and unlock forward to that adapter, so they need bind to
 * have run first; until then adapter is null.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointsFiltersAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MDPFiltersItem;

public class DeliveryPointsFiltersViewHolder extends BaseViewHolder<MDPFiltersItem> {
    private RecyclerView recyclerView;
    private MapDeliveryPointsFiltersAdapter adapter;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private DeliveryPointsFiltersViewHolder(View itemView, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(itemView);
        this.onCheckedChangeListener = onCheckedChangeListener;
        recyclerView = itemView.findViewById(R.id.id_recycler_view);
    }

    public static DeliveryPointsFiltersViewHolder newInstance(ViewGroup parent, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        return new DeliveryPointsFiltersViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view__delivery_points_filters_container, parent, false), onCheckedChangeListener);
    }

    @Override
    public void bind(MDPFiltersItem data) {
        super.bind(data);
        adapter = new MapDeliveryPointsFiltersAdapter(data.getData(), onCheckedChangeListener);
        recyclerView.setAdapter(adapter);
        // Removing the item animator makes the inner list redraw changed chips without change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    public boolean can() {
        return adapter.can();
    }

    public void lockLast() {
        adapter.lockLast();
    }

    public void unlock() {
        adapter.unlock();
    }

}
