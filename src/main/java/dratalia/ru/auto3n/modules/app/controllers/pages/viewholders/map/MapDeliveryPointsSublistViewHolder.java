/*
 * Shows one group of delivery points in a separate bottom sheet whose header reports how many
 * points the group holds. The holder starts hidden. show(map) builds a fresh adapter for the group
 * and opens the sheet collapsed, and the header's close button hides it again. When the sheet is
 * hidden, the Callback is told to unselect the group's first point and to re-enable the main list
 * sheet.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointsListAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMDeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class MapDeliveryPointsSublistViewHolder extends MapBottomSheetListViewHolder {

    private MapDeliveryPointsSublistViewHolder.Callback callback;
    private OffsetsDecoration decoration;

    public interface Callback {
        void setDeliveryPointListBSEnabled(boolean isEnabled);
        void unSelectDeliveryPoint(DeliveryPointInfo deliveryPointInfo);
        View getBottomBar();
    }

    public MapDeliveryPointsSublistViewHolder(View layoutView,
                                              View.OnClickListener onItemClickListener,
                                              MapDeliveryPointsSublistViewHolder.Callback callback) {
        super(layoutView,
                null,
                true,
                onItemClickListener);
        this.callback = callback;
        // One decoration instance is kept for the holder's lifetime, so show(map) can remove and
        // re-add it without stacking offsets.
        decoration = new OffsetsDecoration();
        this.recyclerView = (LRVContainerNBHidden) layoutView.findViewById(R.id.id__delivery_points__recycler_view);
        initHeaderViews();
        // Starts hidden until a group is shown.
        hide();
    }

    /**
     * Nothing to clear here; the group is held only by the adapter built in show(map).
     */
    @Override
    public void clearData() {

    }

    /**
     * Only reopens the sheet collapsed with the current adapter; show(map) sets new content before
     * calling this.
     */
    @Override
    public void show() {
        bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new adapter for the given group and reuses the layout manager already set
     * on the recycler view, which must be a LinearLayoutManager. The decoration is removed before
     * being added, so it is attached at most once.
     */
    public void show(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> deliveryPoints) {
        setMetricsParams();
        adapter = new MapDeliveryPointsListAdapter(deliveryPoints);
        ((MapDeliveryPointsListAdapter) adapter).setOnItemClickListener(onItemClickListener);
        manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(callback.getBottomBar());
        headerText.setText(itemView.getContext().getString(R.string.string__map_fullscreen_page_fragment__delivery_points_bottom_sheet_with_header__header_text, getSize(deliveryPoints)));
        show();
    }

    /**
     * Counts points across all companies, skipping null lists; {A:[p1,p2], B:null} gives 2.
     */
    private int getSize(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> deliveryPoints){
        int size = 0;
        for (Map.Entry<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> entry : deliveryPoints.entrySet()) {
            if (entry.getValue() != null){
                size += entry.getValue().size();
            }
        }
        return size;
    }

    /**
     * The header does not follow sheet sliding in this holder.
     */
    @Override
    protected void setHeaderState(float slideOffset) {

    }

    /**
     * Adds nothing to the shared point list.
     */
    @Override
    public void init(ArrayList<DeliveryPointContainer> all) {

    }

    @Override
    protected void initHeaderViews() {
        headerView = itemView.findViewById(R.id.id__delivery_points__bottom_sheet_with_header__header);
        headerText = (TextView) headerView.findViewById(R.id.id_title);
        backButton = (ImageButton) headerView.findViewById(R.id.id_close_btn);
        // The close button only hides the sheet; the follow-up work happens in onSheetHidden.
        backButton.setOnClickListener(v -> {
            hide();
        });
    }

    @Override
    protected void onSheetHidden() {
        // After the base class handles hiding, the group's first point is unselected on the map
        // and the main list sheet is enabled again.
        super.onSheetHidden();
        if (callback != null) {
            callback.unSelectDeliveryPoint(((MapDeliveryPointsListAdapter) adapter).getFirstDeliveryPoint());
            callback.setDeliveryPointListBSEnabled(true);
        }
    }

    @Override
    protected void setMainPageVisible() {}

    public boolean containsPoint(DeliveryPointInfo deliveryPointInfo) {
        // False until show(map) has created an adapter.
        if (adapter != null) {
            return ((MapDeliveryPointsListAdapter) adapter).containsPoint(deliveryPointInfo);
        }
        return false;
    }
}
