/*
 * Drives the bottom-sheet list of delivery points grouped by transport company, with a row of
 * company filter toggles when more than one shipping method is offered. Callers load points per
 * company with putDeliveryPoints, then show builds a MapDeliveryPointsListAdapter over that map
 * and the filter items, which are built on first use. Toggling a filter runs onFilterCheckChanged,
 * which keeps the id-666 item and the company items apart. setData then sends the filtered points
 * to both the adapter and Callback.filter, so the map matches the list. The Callback supplies the
 * host-side pieces: user location, bottom bar, map state and status bar colour.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointsListAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.MapDeliveryPointsFilterItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMDeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class MapDeliveryPointsListViewHolder extends MapBottomSheetListViewHolder {

    /**
     * Points per company, filled by putDeliveryPoints and read by show, getFilteredData,
     * getTransportCompany and the flattening getDeliveryPoints methods.
     */
    private HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> deliveryPoints = new HashMap<>();
    private OffsetsDecoration decoration;
    /**
     * Filter toggles, null until possiblyInitFilterItems builds them; they stay null when there is
     * at most one shipping method, and the filter helpers other than getFilteredData expect them
     * built.
     */
    private ArrayList<MapDeliveryPointsFilterItem> filterItems;
    private MapDeliveryPointsListViewHolder.Callback callback;
    private Set<ShippingMethod> shippingMethods;

    /**
     * Host-side hooks; filter receives the filtered points after every filter change, and
     * setStatusBarColor receives a colour resource id, not a resolved colour.
     */
    public interface Callback {
        Activity getActivity();
        LatLng getUserLocation();
        void setMapStateNormal();
        View getBottomBar();
        void filter(ArrayList<DeliveryPointContainer> data);
        void setStatusBarColor(int color);
    }

    public MapDeliveryPointsListViewHolder(View layoutView,
                                           View positionPointer,
                                           MapDeliveryPointsListViewHolder.Callback callback,
                                           View.OnClickListener onItemClickListener,
                                           Set<ShippingMethod> shippingMethods) {
        super(layoutView,
                positionPointer,
                true,
                onItemClickListener);
        this.callback = callback;
        this.recyclerView = (LRVContainerNBHidden) layoutView.findViewById(R.id.id__delivery_points__recycler_view);
        this.shippingMethods = shippingMethods;
        initHeaderViews();
    }

    /**
     * Putting a company that is already present replaces its list. Filter items are built only
     * once, from the companies present at the first show.
     */
    public void putDeliveryPoints(TransportCompany transportCompany, ArrayList<ItemSMDeliveryPointInfo> data) {
        deliveryPoints.put(transportCompany, data);
    }

    public void clearMap() {
        deliveryPoints.clear();
    }

    /**
     * Builds the map the list shows. With the id-666 item checked it takes every company that has
     * a filter item, otherwise only checked companies. Example: items [666 checked, A, B] give A
     * and B; [666, A checked, B] give only A. Companies without stored points are left out, and a
     * null filterItems yields an empty map.
     */
    private HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> getFilteredData() {
        HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> result = new HashMap<>();

        if (filterItems == null) {
            return result;
        }

        // Find the id-666 item first; its checked state picks which of the two branches below
        // runs.
        MapDeliveryPointsFilterItem checkedFilterItem = null;
        for (MapDeliveryPointsFilterItem filterItem : filterItems) {
            if (filterItem.getTransportCompany().getTransportCompanyId() == 666) {
                checkedFilterItem = filterItem;
                break;
            }
        }

        if (checkedFilterItem != null && checkedFilterItem.isChecked()) {
            for (MapDeliveryPointsFilterItem filterItem : filterItems) {
                if (filterItem.getTransportCompany().getTransportCompanyId() == 666) {
                    continue;
                }
                ArrayList<ItemSMDeliveryPointInfo> deliveryPointsInfo = deliveryPoints.get(filterItem.getTransportCompany());
                if (deliveryPointsInfo != null) {
                    result.put(filterItem.getTransportCompany(), deliveryPointsInfo);
                }
            }
        } else {
            for (MapDeliveryPointsFilterItem filterItem : filterItems) {
                if (filterItem.isChecked()) {
                    ArrayList<ItemSMDeliveryPointInfo> deliveryPointsInfo = deliveryPoints.get(filterItem.getTransportCompany());
                    if (deliveryPointsInfo != null) {
                        result.put(filterItem.getTransportCompany(), deliveryPointsInfo);
                    }
                }
            }
        }

        return result;
    }

    private ArrayList<MapDeliveryPointsFilterItem> getFilterItems() {
        possiblyInitFilterItems();
        return filterItems;
    }

    /**
     * Builds the toggles once, and only when there is more than one shipping method. The id-666
     * item is added first and checked, but only if any points are loaded. Companies for which
     * isAuto3N is true are then inserted at index 0, ahead of it, and the rest are appended in
     * HashMap iteration order, so their relative order is not fixed.
     */
    private void possiblyInitFilterItems() {
        if (shippingMethods.size() > 1 && filterItems == null) {
            filterItems = new ArrayList<>();
            if (!deliveryPoints.entrySet().isEmpty()) {
                // Pseudo-company with id 666 stands for "all companies"
                MapDeliveryPointsFilterItem allItem = new MapDeliveryPointsFilterItem(new TransportCompany("\u0412\u0441\u0435", 666));
                allItem.setChecked(true);
                filterItems.add(allItem);
            }
            for (Map.Entry<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> entry : deliveryPoints.entrySet()) {
                if (ShippingMethodsUtils.isAuto3N(entry.getKey().getTransportCompanyId())) {
                    filterItems.add(0, new MapDeliveryPointsFilterItem(entry.getKey()));
                } else {
                    filterItems.add(new MapDeliveryPointsFilterItem(entry.getKey()));
                }
            }
        }
    }

    /**
     * Unchecks every item, the id-666 one included, without touching enabled flags.
     */
    private void deactivateFilters() {
        for (MapDeliveryPointsFilterItem filterItem : filterItems) {
            filterItem.setChecked(false);
        }
    }

    /**
     * Checks the first item with this id. The id-666 item is also disabled, so the user cannot
     * uncheck it directly, while a company item is re-enabled.
     */
    private void activateFilterAt(long transportCompanyId) {
        for (MapDeliveryPointsFilterItem filterItem : filterItems) {
            if (filterItem.getTransportCompany().getTransportCompanyId() == transportCompanyId) {
                filterItem.setChecked(true);
                if (transportCompanyId == 666L)
                    filterItem.setEnabled(false);
                else
                    filterItem.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Unchecks and re-enables the first item with this id, so an id-666 item disabled earlier
     * becomes tappable again.
     */
    private void deactivateFilterAt(long transportCompanyId) {
        for (MapDeliveryPointsFilterItem filterItem : filterItems) {
            if (filterItem.getTransportCompany().getTransportCompanyId() == transportCompanyId) {
                filterItem.setEnabled(true);
                filterItem.setChecked(false);
                break;
            }
        }
    }

    /**
     * True when no company item is checked; the id-666 item is ignored, so this is true even while
     * that item is checked.
     */
    private boolean isAllFiltersDeactivated() {
        for (MapDeliveryPointsFilterItem filterItem : filterItems) {
            if (filterItem.getTransportCompany().getTransportCompanyId() == 666) {
                continue;
            }
            if (filterItem.isChecked())
                return false;
        }
        return true;
    }

    /**
     * Unlike isAllFiltersDeactivated, this counts the id-666 item too.
     */
    private boolean hasActiveFilters() {
        for (MapDeliveryPointsFilterItem filterItem : filterItems) {
            if (filterItem.isChecked())
                return true;
        }
        return false;
    }

    /**
     * Keeps two modes apart: the id-666 item alone, or one or more company items. Checking 666
     * clears the rest; checking company A unchecks 666 and checks A; unchecking the last checked
     * company re-checks 666. Unchecking 666 itself changes nothing, and it is disabled while
     * checked.
     */
    private void onFilterCheckChanged(CompoundButton button, boolean isChecked) {
        // Only buttons tagged with their filter item are handled; other buttons are ignored.
        if (button.getTag() instanceof MapDeliveryPointsFilterItem) {
            MapDeliveryPointsFilterItem filterItem = (MapDeliveryPointsFilterItem) button.getTag();
            long transportCompanyId = filterItem.getTransportCompany().getTransportCompanyId();
            if (isChecked) {
                if (transportCompanyId == 666L) {
                    deactivateFilters();
                    activateFilterAt(666L);
                } else {
                    deactivateFilterAt(666L);
                    activateFilterAt(transportCompanyId);
                }
            } else {
                if (transportCompanyId != 666L) {
                    deactivateFilterAt(transportCompanyId);
                    if (isAllFiltersDeactivated())
                        activateFilterAt(666L);
                }
            }
            // Refreshes adapter position 0 so the row there redraws with the new checked and
            // enabled flags.
            if (!filterItems.isEmpty()) {
                ((MapDeliveryPointsListAdapter) adapter).notifyItemChanged(0);
            }
            // Re-filters from the stored points on every change, whether a box was checked or
            // unchecked.
            setData(getFilteredData());
        }
    }

    /**
     * Rebuilds the adapter, layout manager and decoration on each call, and builds the filter
     * items on the first call. The old decoration is removed first because RecyclerView keeps
     * every decoration it is given, so repeated show calls would otherwise stack offsets.
     */
    @Override
    public void show() {
        setMetricsParams();
        adapter = new MapDeliveryPointsListAdapter(deliveryPoints, callback.getUserLocation(), getFilterItems());
        ((MapDeliveryPointsListAdapter) adapter).setOnItemClickListener(onItemClickListener);
        ((MapDeliveryPointsListAdapter) adapter).setOnFiltersCheckedChangeListener(this::onFilterCheckChanged);
        manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        decoration = new OffsetsDecoration();
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(callback.getBottomBar());
    }

    /**
     * The parameter shadows the field and holds only the filtered points. When nothing matches or
     * no item is checked, the adapter shows its no-filters state, but the callback still receives
     * the flattened list, which may be empty, so the map stays in step with the list. Does nothing
     * before show creates the adapter.
     */
    private void setData(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> deliveryPoints) {
        if (adapter != null) {
            if (deliveryPoints.isEmpty() || !hasActiveFilters()) {
                ((MapDeliveryPointsListAdapter) adapter).showNoFilters();
            } else {
                ((MapDeliveryPointsListAdapter) adapter).updateData(deliveryPoints, callback.getUserLocation());
            }
            ArrayList<DeliveryPointContainer> list = new ArrayList<>(getDeliveryPoints(deliveryPoints));
            callback.filter(list);
        }
    }

    /**
     * Needs the adapter from show. A non-empty list is shown collapsed and made non-hideable; an
     * empty one hides the whole view. The map returns to its normal state in both cases.
     */
    @Override
    protected void setMainPageVisible() {
        if (adapter.getItemCount() > 0) {
            itemView.setVisibility(View.VISIBLE);
            bottomSheetManager.setHideable(false);
            bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            itemView.setVisibility(View.GONE);
        }
        callback.setMapStateNormal();
        setHeaderState();
    }

    /**
     * Adds every loaded point, unfiltered, to the caller's list.
     */
    @Override
    public void init(ArrayList<DeliveryPointContainer> all) {
        all.addAll(getDeliveryPoints());
    }

    /**
     * Flattens the per-company lists into one list in map iteration order, skipping null lists; a
     * null map gives an empty list. Example: {A:[p1,p2], B:null, C:[p3]} yields three points.
     */
    private ArrayList<ItemSMDeliveryPointInfo> getDeliveryPoints(HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> deliveryPoints) {
        ArrayList<ItemSMDeliveryPointInfo> result = new ArrayList<>();
        if (deliveryPoints != null) {
            for (Map.Entry<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> entry : deliveryPoints.entrySet()) {
                if (entry.getValue() != null) {
                    result.addAll(entry.getValue());
                }
            }
        }
        return result;
    }

    public ArrayList<ItemSMDeliveryPointInfo> getDeliveryPoints() {
        return getDeliveryPoints(deliveryPoints);
    }

    /**
     * Syncs the header with the list. An expanded header collapses when the whole list is visible,
     * and a collapsed header expands when it is not and the sheet is fully expanded. Other header
     * states are left alone.
     */
    private void setHeaderState() {
        switch (headerState) {
            case EXPANDED:
                if (isWholeListVisible)
                    setHeaderState(true);
                break;
            case COLLAPSED:
                if (!isWholeListVisible &&
                        bottomSheetManager.getBottomSheetBehaviorState() == BottomSheetBehavior.STATE_EXPANDED)
                    setHeaderState(false);
                break;
        }
    }

    @Override
    public void setHeaderState(boolean isCollapsed) {
        // Every header change also recolours the status bar from the resulting headerState.
        super.setHeaderState(isCollapsed);
        setStatusBarColor();
    }

    private void setFiltersEnabled(boolean enabled) {
        // Skipped until show has created the list adapter.
        if (adapter instanceof MapDeliveryPointsListAdapter)
            ((MapDeliveryPointsListAdapter) adapter).setFilterEnabled(enabled);
    }

    private void setStatusBarColor() {
        // EXPANDED maps to colorPrimaryDark and COLLAPSED to color__background_11; any other state
        // keeps the colorPrimaryDark default.
        int color = R.color.colorPrimaryDark;
        switch (headerState) {
            case EXPANDED:
                color = R.color.colorPrimaryDark;
                break;
            case COLLAPSED:
                color = R.color.color__background_11;
                break;
        }
        callback.setStatusBarColor(color);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        setFiltersEnabled(isEnabled);
        // When disabled, the list drops its bottom bar and gets it back on enable. The check makes
        // this run only after show has attached an adapter and layout manager.
        if (recyclerView != null && recyclerView.getAdapter() != null &&
                recyclerView.getLayoutManager() != null) {
            recyclerView.setBottomBar(isEnabled ? callback.getBottomBar() : null);
        }
    }

    /**
     * Linear search over the loaded companies; returns null when none has the id. Companies that
     * exist only as filter items, such as the id-666 one, are not found.
     */
    public TransportCompany getTransportCompany(int transportCompanyId) {
        TransportCompany result = null;
        if (deliveryPoints != null) {
            for (Map.Entry<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> entry : deliveryPoints.entrySet()) {
                if (entry.getKey().getTransportCompanyId() == transportCompanyId) {
                    result = entry.getKey();
                    break;
                }
            }
        }
        return result;
    }

    public Set<ShippingMethod> getShippingMethods() {
        return shippingMethods;
    }

    @Override
    public void clearData() {
        // Hides the sheet before dropping all loaded points.
        hide();
        clearMap();
    }
}
