/*
 * Runs a bottom-sheet list of warehouses that can be checked. It edits a clone of the filters
 * given to setData, so the caller's filters change only when updateFilters copies the edits back.
 * Checkbox changes and outside update calls both pass through onCheckedChanged. That method adds
 * or removes the warehouse in the stocks filter, reports it to the callback and slides in the
 * bottom button on the first change. The other setData builds the adapter from plain Warehouse
 * entries with no filters. restore puts a saved selection back into the cloned filters and
 * rebuilds the list.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashSet;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFiltersStocksVariantsAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;

public class MapWarehousesListViewHolder extends MapBottomSheetListViewHolder {

    public interface Callback {

        void onCheckedChange(DeliveryPointContainer container, boolean isSelected);

    }

    private Callback callback;
    private NewEvaluationFilters mFilters;
    private NewEvaluationFilters mBufferFilters;
    private OffsetsDecoration offsetsDecoration;

    /**
     * Each checkbox is expected to carry its Warehouse as its tag, which is cast back here.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Warehouse w = (Warehouse) buttonView.getTag();
                    MapWarehousesListViewHolder.this.onCheckedChanged(w, isChecked);
                }
            };

    public MapWarehousesListViewHolder(View itemView,
                                       View headerView,
                                       Button selectionButton,
                                       Callback callback,
                                       View.OnClickListener closeCallback) {
        super(itemView, headerView, false, closeCallback);
        this.callback = callback;
        // The bottom button is set up before the header views are bound, and it starts out shifted
        // down.
        setBottomButton(selectionButton, closeCallback);
        initHeaderViews();
    }

    @Override
    public void setBottomButton(Button bottomButton, View.OnClickListener callback) {
        super.setBottomButton(bottomButton, callback);
        // The button starts 200 pixels below its resting place; showOkBtn animates it back to 0.
        bottomButton.setTranslationY(200);
    }

    public void setData(NewEvaluationFilters filters) {
        this.mBufferFilters = filters;
        // The clone keeps unsaved checks away from the caller's filters, which are kept as the
        // buffer.
        this.mFilters = this.mBufferFilters.clone();
        if (mFilters != null
                && mFilters.mStocksFilter.getStocksList() != null
                && !mFilters.mStocksFilter.getStocksList().isEmpty()) {
            // A null list makes initAdapter choose the filter-based adapter.
            initList(null);
            setMetricsParams();
        }
    }

    /**
     * Entries that are not Warehouse are dropped. The list is built even when mFilters is null,
     * and mFilters still takes priority in initAdapter if it is set.
     */
    public void setData(ArrayList<DeliveryPointInfo> dataset) {
        if (dataset != null) {
            ArrayList<Warehouse> warehouses = new ArrayList<>();
            for (DeliveryPointInfo info : dataset) {
                if (info instanceof Warehouse)
                    warehouses.add((Warehouse) info);
            }
            initList(warehouses);
            setMetricsParams();
        }
    }

    private void initList(ArrayList<Warehouse> dataset) {
        recyclerView = itemView.findViewById(R.id.id__delivery_points__recycler_view);
        manager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);
        adapter = initAdapter(dataset);
        if (adapter != null) {
            ((NewEvaluationFiltersStocksVariantsAdapter) adapter).setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(adapter);
            // The old decoration is removed before a new one is added, so rebuilding the list does
            // not stack offsets. The new offset comes from the continue button height dimension.
            if (offsetsDecoration != null)
                recyclerView.removeItemDecoration(offsetsDecoration);
            offsetsDecoration = new OffsetsDecoration((int) context.getResources()
                    .getDimension(R.dimen.dimen__map_fullscreen__delivery_points__continue_button_height));
            recyclerView.addItemDecoration(offsetsDecoration);
        }
    }

    private NewEvaluationFiltersStocksVariantsAdapter initAdapter(ArrayList<Warehouse> dataset) {
        // Filters win over the list when both exist. With neither, the adapter is null and the
        // recycler gets no adapter.
        if (mFilters != null)
            return new NewEvaluationFiltersStocksVariantsAdapter(mFilters,
                    onCheckedChangeListener);
        else if (dataset != null)
            return new NewEvaluationFiltersStocksVariantsAdapter(dataset);
        else
            return null;
    }

    private void showOkBtn() {
        if (bottomButton != null) {
            // Setting this flag stops onCheckedChanged from running the slide-in animation again.
            hasSelectionButton = true;
            bottomButton.animate()
                    .translationY(0)
                    .setDuration(200)
                    .start();
        }
    }

    @Override
    protected void setMainPageVisible() {
        show();
    }

    @Override
    public void init(ArrayList<DeliveryPointContainer> dataset) {
        // dataset must be non-null whenever an adapter exists.
        if (adapter != null)
            dataset.addAll(((NewEvaluationFiltersStocksVariantsAdapter) adapter).getDataset());
    }

    @Override
    public void show() {
        if (itemView != null)
            itemView.setVisibility(View.VISIBLE);
        bottomSheetManager.setHideable(false);
        bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void update(Warehouse w, boolean isChecked) {
        if (adapter != null) {
            // indexOf relies on equals. A warehouse not in the list changes nothing and fires no
            // callback.
            int i = ((NewEvaluationFiltersStocksVariantsAdapter) adapter).getDataset().indexOf(w);
            if (i != -1) {
                onCheckedChanged(w, isChecked);
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void onCheckedChanged(Warehouse w, boolean isChecked) {
        // The callback hears about every change, whether it came from a checkbox or from update.
        if (isChecked)
            mFilters.mStocksFilter.addStocks(w);
        else
            mFilters.mStocksFilter.removeStocks(w);
        callback.onCheckedChange(w, isChecked);
        if (!hasSelectionButton)
            showOkBtn();
    }

    public boolean isSelected(Warehouse w) {
        // Returns false instead of failing when the filters or stocks filter are missing.
        return mFilters != null && mFilters.mStocksFilter != null
                && mFilters.mStocksFilter.isSelected(w);
    }

    public void updateFilters() {
        if (mBufferFilters != null) {
            // Until this runs, the caller's filters keep their old stock selection.
            mBufferFilters.updateBy(mFilters);
        }
    }

    public void restore(NewEvaluationFilters buffer, ArrayList<Warehouse> selectedPoints) {
        mBufferFilters = buffer;
        // Does nothing without a clone. Otherwise the selection is replaced by the given points,
        // with duplicates collapsed by the set, and the button shows only if the filter is active.
        if (mFilters != null) {
            mFilters.mStocksFilter.setWarehouses(new HashSet<>(selectedPoints));
            initList(null);
            setMetricsParams();
            if (mFilters.mStocksFilter.isActive())
                showOkBtn();

        }
    }

    public NewEvaluationFilters getFilters() {
        return mFilters;
    }

    @Override
    public void clearData() {
        hide();
        // Both filter references are dropped, so restore does nothing until setData is called
        // again.
        mFilters = null;
        mBufferFilters = null;
        itemView.setVisibility(View.INVISIBLE);
    }

}
