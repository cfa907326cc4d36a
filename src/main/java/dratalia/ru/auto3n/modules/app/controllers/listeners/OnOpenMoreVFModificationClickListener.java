/*
 * Click handler for an expandable VIN/frame modification row. It marks the item stored in the
 * clicked view's tag as open, asks the adapter to rebind that holder's row, and calls
 * resetHidingState on the list container.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationItem;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class OnOpenMoreVFModificationClickListener implements View.OnClickListener {
    private final LRVContainerNBHidden recyclerView;
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.ViewHolder holder;

    public OnOpenMoreVFModificationClickListener(LRVContainerNBHidden recyclerView, RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If any dependency is null, the click does nothing.
        if (recyclerView == null || adapter == null || holder == null) {
            return;
        }

        // The clicked view's tag must hold a VinFrameModificationsModificationItem, or the cast
        // fails.
        VinFrameModificationsModificationItem item = (VinFrameModificationsModificationItem) v.getTag();
        item.setOpenMoreInfo(true);

        // The position is read when the click happens, so the row that is rebound is wherever the
        // holder sits now.
        adapter.notifyItemChanged(holder.getAdapterPosition());
        recyclerView.resetHidingState();
    }
}
