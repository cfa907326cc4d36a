/*
 * Shows one warehouse's details in a bottom sheet. show stores the warehouse, puts its name in the
 * header, builds rows for address, phone when present, and working hours, then collapses the
 * sheet. The phone row uses this holder as its click listener, so onClick either hides the holder
 * for the back button or places a call. When the holder is hidden, onHolderHidden clears the rows,
 * re-enables the delivery point list sheet, unselects the warehouse and forgets it. isSelected,
 * flipped by onCheckChange, picks the selection button's label.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.MapWarehouseInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info.WITextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info.WITextWithSubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info.WarehouseInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;

public class MapWarehouseInfoViewHolder extends MapAuto3NStockInfoViewHolder
        implements View.OnClickListener {

    private MapWarehouseInfoAdapter adapter;
    private boolean isSelected;

    public MapWarehouseInfoViewHolder(View itemView,
                                      Button bottomButton,
                                      MapBottomSheetInfoViewHolder.Callback callback,
                                      View.OnClickListener onItemClickListener,
                                      boolean hasSelectionButton) {
        super(itemView, null, bottomButton, callback, onItemClickListener, false, hasSelectionButton);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_button:
                hide();
                break;

            default:
                // Any view other than the back button is treated as the phone row, whose tag holds
                // the number as a String.
                String phone = (String) v.getTag();
                // Without an activity, no call is started.
                if (callback.getActivity() != null)
                    IntentUtil.startActivityToCall(callback.getActivity(), phone);
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onHolderHidden() {
        super.onHolderHidden();
        if (adapter != null)
            adapter.clear();

        setHeaderState(false);
        callback.setDeliveryPointListBSEnabled(true);
        // This must run before deliveryPoint is cleared below, so the callback still receives the
        // warehouse.
        callback.unSelectDeliveryPoint(deliveryPoint);
        // The main sheet is made visible again after the selection button is hidden.
        selectionBtn.setVisibility(View.INVISIBLE);
        bottomSheetManager.getBottomSheet().setVisibility(View.VISIBLE);
        this.deliveryPoint = null;
    }

    /**
     * deliveryPoint must be non-null, because its name is read straight away.
     */
    public void show(Warehouse deliveryPoint, boolean isSelected) {
        this.isSelected = isSelected;
        this.deliveryPoint = deliveryPoint;
        headerText.setText(deliveryPoint.getName());
        adapter = new MapWarehouseInfoAdapter(getDataSet(deliveryPoint));
        recyclerView.setLayoutManager(new LinearLayoutManager(callback.getContext()));
        recyclerView.setAdapter(adapter);
        // The selection button is shown only when the holder was built with one, and its label
        // follows isSelected.
        if (hasSelectionButton) {
            selectionBtn.setVisibility(View.VISIBLE);
            initSelectionButton();
        }
        itemView.setVisibility(View.VISIBLE);
        bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void onCheckChange() {
        // Flips the flag and relabels the button. For example, a selected warehouse becomes
        // unselected and the button then shows the select label.
        isSelected = !isSelected;
        initSelectionButton();
    }

    private void initSelectionButton() {
        initSelectionButton(isSelected ? R.string.string__unselect_button
                : R.string.string__select_button);
    }

    public boolean isSelected() {
        return isSelected;
    }

    private ArrayList<WarehouseInfoItem> getDataSet(Warehouse w) {
        ArrayList<WarehouseInfoItem> dataset = new ArrayList<>();
        dataset.add(new WITextItem(w.buildAddress()));
        // The phone row is added only for a non-empty phone; address and hours are always added,
        // so the list has two or three rows.
        if (!TextUtils.isEmpty(w.getPhone())) {
            dataset.add(new WITextWithSubheadItem(w.getPhone(),
                    callback.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_phone),
                    R.drawable.drawable__icon__call_small,
                    this));
        }
        dataset.add(new WITextWithSubheadItem(w.getWorkingHours(),
                callback.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_working_hours_v2)));
        return dataset;
    }

    @Override
    public void clearData() {
        hide();
        // Dropping the adapter and warehouse means the next show must supply a new warehouse.
        adapter = null;
        deliveryPoint = null;
    }
}
