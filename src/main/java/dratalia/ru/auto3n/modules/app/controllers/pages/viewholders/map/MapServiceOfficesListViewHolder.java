/*
 * Runs a map bottom sheet that lists service offices. The list comes from setServiceOffices and
 * can be narrowed to one local market id with setSortingValue. show builds a ServiceOfficesAdapter
 * from the filtered list, attaches a linear layout manager and collapses the sheet as
 * non-hideable. init copies the same filtered list into a caller's container list, and setPrices
 * writes each office's lowest product price. clearData drops the list and adapter, so nothing is
 * shown again until setServiceOffices is called. The header shows or hides with the sheet's slide
 * offset, except while the whole list is visible.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.models.adapters.ServiceOfficesAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page.ItemSOData;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page.ItemServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetShopsPrices;

public class MapServiceOfficesListViewHolder extends MapBottomSheetListViewHolder
           implements View.OnClickListener {

    public interface Callback {

        void setMapPadding();

        Context getContext();

    }

    private Callback callback;
    private List<ServiceOffice> serviceOffices;
    private OffsetsDecoration decoration = new OffsetsDecoration();
    /**
     * -1 means no filter. Any other value limits getServiceOffices to offices whose local market
     * id equals it.
     */
    private long mSortingValue = -1;


    public MapServiceOfficesListViewHolder(View itemView,
                                           View headerView,
                                           Callback callback,
                                           View.OnClickListener callback1,
                                           boolean isForWholeList) {
        super(itemView, headerView, isForWholeList, callback1);
        this.callback = callback;
        // show attaches the adapter and layout manager to this list view later.
        recyclerView = itemView.findViewById(R.id.id__delivery_points__recycler_view);
        initHeaderViews();
    }

    @Override
    protected void initHeaderViews() {
        // Header views are bound only when a header was given; setHeaderState(boolean) checks for
        // null in the same way.
        if (headerView != null) {
            backButton = headerView.findViewById(R
                    .id
                    .id__map_fullscreen_page_fragment__service_office_info_bottom_sheet__header_card__back_button);

            headerText = headerView.findViewById(R
                    .id
                    .id__map_fullscreen_page_fragment__service_offices_bottom_sheet__header_card__header_text);

            subheadText = headerView.findViewById(R
                    .id
                    .id__map_fullscreen_page_fragment__service_offices_bottom_sheet__header_card__subhead_text);

            backButton.setOnClickListener(this);
        }
    }

    @Override
    protected void setMainPageVisible() {
        bottomSheetManager.setHideable(false);
        bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        callback.setMapPadding();
        itemView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setHeaderState(float slideOffset) {
        // With the whole list visible the header is left alone. Otherwise it hides as soon as the
        // sheet slides below full expansion (offset under 1) and shows again only at exactly 1.
        // The isShown checks keep visibility from being set again on every slide event.
        if (!isWholeListVisible) {
            if (headerView.isShown() && slideOffset < 1) {
                setHeaderState(true);
            } else if (!headerView.isShown() && slideOffset == 1) {
                setHeaderState(false);
            }
        }
    }

    @Override
    public void setHeaderState(boolean isHidden) {
        // INVISIBLE rather than GONE keeps the header's space in the layout.
        if (headerView != null)
            headerView.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void init(ArrayList<DeliveryPointContainer> dataSet) {
        List<ServiceOffice> list = getServiceOffices();
        // If either list is null, nothing is added. When a sorting value is set, only the filtered
        // offices are copied.
        if (dataSet != null && list != null) {
            dataSet.addAll(list);
        }
    }

    public MapServiceOfficesListViewHolder setServiceOffices(List<ServiceOffice> serviceOffices) {
        this.serviceOffices = serviceOffices;
        return this;
    }

    public List<ServiceOffice> getServiceOffices() {
        // With a filter set, each call returns a new list, so adding to or removing from it leaves
        // the stored list as it is. The office objects themselves are shared either way.
        return mSortingValue != -1 ? getSortedItems() : serviceOffices;
    }

    private ArrayList<ServiceOffice> getSortedItems() {
        ArrayList<ServiceOffice> result = new ArrayList<>();
        // Example: offices with market ids 3, 5 and 3 and a sorting value of 3 give a list of the
        // two offices with id 3. Null entries are skipped.
        for (ServiceOffice offices : this.serviceOffices) {
            if (offices != null && offices.getLocalMarketId() == mSortingValue)
                result.add(offices);
        }
        return result;
    }


    @Override
    public void show() {
        List<ServiceOffice> offices = getServiceOffices();
        // A null or empty list leaves the previous adapter and sheet state unchanged.
        if (offices != null && !offices.isEmpty()) {
            adapter = new ServiceOfficesAdapter(onItemClickListener, initializeDataSet(offices));
            manager = new LinearLayoutManager(callback.getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            if (hasBottomBar) {
                // Removing before adding keeps repeated show calls from stacking the same
                // decoration twice.
                recyclerView.removeItemDecoration(decoration);
                recyclerView.addItemDecoration(decoration);
            }
            bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetManager.setHideable(false);
            setMetricsParams();
        }
    }

    private List<ItemServiceOffice> initializeDataSet(List<ServiceOffice> offices) {
        List<ItemServiceOffice> dataSet = new ArrayList<>();
        for (ServiceOffice office : offices) {
            dataSet.add(new ItemSOData(office));
        }
        return dataSet;
    }

    public void setPrices(HttpTaskGetShopsPrices prices) {
        if (prices != null && prices.getOemItems() != null) {
            // Only offices in the current filtered list are priced. Offices with no entry under
            // their office id keep their old price.
            for (ServiceOffice office : getServiceOffices()) {
                List<OEMItemERV> oemItemERVList = prices.getOemItems().get(office.getOfficeId());
                if (oemItemERVList != null) {
                    // The start value is the largest int, so the first product always lowers it.
                    // Products priced 1200 and 900 give 900, which is then cast to int.
                    int price = Integer.MAX_VALUE;
                    for (OEMItemERV oemItemERV : oemItemERVList) {
                        if (oemItemERV.getOemItem().getProduct().getPrice() < price) {
                            price = (int) oemItemERV.getOemItem().getProduct().getPrice();
                        }
                    }
                    // An empty product list leaves the start value untouched, and it is stored as
                    // 0 rather than as a huge price.
                    if (price == Integer.MAX_VALUE) {
                        price = 0;
                    }
                    office.setPrice(price);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view given this listener here, so any click collapses the
        // sheet.
        setCollapsed();
    }

    public void setSortingValue(long value) {
        this.mSortingValue = value;
    }

    /**
     * Counts over the full stored list and ignores the current sorting value, skipping null
     * entries.
     */
    public int getCount(long value) {
        int count = 0;
        for (ServiceOffice offices : serviceOffices) {
            if (offices != null && value == offices.getLocalMarketId()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void setBottomButton(Button bottomButton, View.OnClickListener callback) {
        super.setBottomButton(bottomButton, callback);
        if (bottomButton != null) {
            bottomButton.setText(R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__button_registration);
            // This flag makes show add the offset decoration to the list.
            hasBottomBar = true;
        }
    }

    @Override
    public int getBottomSheetHeightAtState(int state) {
        // While the whole list is visible, the collapsed height is reported as the expanded
        // height.
        if (state == BottomSheetBehavior.STATE_COLLAPSED && isWholeListVisible) {
            state = BottomSheetBehavior.STATE_EXPANDED;
        }
        return super.getBottomSheetHeightAtState(state);
    }

    @Override
    public void clearData() {
        // The sorting value is kept, so the next list is filtered the same way.
        hide();
        itemView.setVisibility(View.INVISIBLE);
        serviceOffices = null;
        adapter = null;
    }

}
