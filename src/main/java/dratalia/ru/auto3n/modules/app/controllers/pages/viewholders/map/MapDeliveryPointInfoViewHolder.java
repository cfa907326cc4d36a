/*
 * Shows the details of one delivery point for a chosen transport company in a bottom sheet.
 * setData stores the pair, fills the header with the shipping method icon, name and price, builds
 * the list rows and collapses the sheet. The close button hides the sheet. When the sheet is
 * hidden, onHolderHidden clears the list, resets the header, re-enables the delivery point list
 * sheet, unselects the point and drops both references. getShippingMethod converts the current
 * pair into an ItemSMInfo through a mapper shared by all instances.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointsListAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point.ItemDPPhone;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIDeliveryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPISubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPITextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.models.mappers.FromTransportCompanyToItemSMInfoMapper;
import dratalia.ru.auto3n.modules.app.models.mappers.MapperArgs;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class MapDeliveryPointInfoViewHolder
        extends MapBottomSheetInfoViewHolder
        implements View.OnClickListener {

    private MapDeliveryPointInfoAdapter adapter;

    /**
     * Set by setData and cleared to null when the sheet is hidden.
     */
    private TransportCompany transportCompany;

    /**
     * Static, so a single mapper instance serves every holder.
     */
    private static MapperArgs<TransportCompany, ItemSMInfo, DeliveryPointInfo> mapper = new FromTransportCompanyToItemSMInfoMapper();

    private ImageView smIcon;
    private TextView smName;
    private TextView smPrice;

    public MapDeliveryPointInfoViewHolder(View itemView,
                                          Button bottomBtn,
                                          Callback callback,
                                          View.OnClickListener onSelectButtonClickListener) {
        super(itemView, null, bottomBtn, callback, onSelectButtonClickListener, true, true);

        // Sets up the selection button with the continue label.
        initSelectionButton(R.string.string__continue__button);
    }


    @Override
    protected void prepareContainer() {
        // The cast requires an LRVContainerTwoBottomBars, since initList gives it both the app
        // bottom bar and the selection button.
        recyclerView = (LRVContainerTwoBottomBars) itemView.findViewById(R.id.id_recycler_view);
    }

    public void setData(TransportCompany transportCompany, DeliveryPointInfo deliveryPoint) {
        // If either argument is missing, the sheet and its previous data stay unchanged.
        if(transportCompany == null || deliveryPoint == null) {
            Log.e(getClass().getSimpleName(), "setData: shippingMethod or deliveryPoint is null");
            return;
        }

        // Both fields are stored before the header and the list are built, because both of those
        // read them.
        this.transportCompany   = transportCompany;
        this.deliveryPoint      = deliveryPoint;

        selectionBtn.setVisibility(View.VISIBLE);

        // Only switches the view to VISIBLE when it is not currently shown.
        if(!itemView.isShown()) itemView.setVisibility(View.VISIBLE);

        setHeaderState();
        initList();

        bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void initHeader() {
        closeButton = itemView.findViewById(R.id.id_back_button);
        smIcon = itemView.findViewById(R.id.id__shipping_method_image);
        smName = itemView.findViewById(R.id.id__shipping_method_name);
        smPrice = itemView.findViewById(R.id.id__shipping_method_price);
        header = itemView.findViewById(R.id.id__map_fullscreen_page_fragment__delivery_point_info_bottom_sheet__header_card);
        closeButton.setOnClickListener(this);
    }

    /**
     * The icon comes from the shipping method and transport company ids. The name and price also
     * depend on the delivery point, and the price is looked up by its delivery method name.
     */
    private void setHeaderState() {
        smIcon.setImageResource(
                ShippingMethodsUtils.getIconResId(
                        transportCompany.getShippingMethodId(),
                        transportCompany.getTransportCompanyId()
                )
        );
        smName.setText(
                MapDeliveryPointsListAdapter.getSMTypeString(
                        callback.getContext(),
                        deliveryPoint,
                        transportCompany
                )
        );
        smPrice.setText(
                MapDeliveryPointsListAdapter.getPriceString(
                        callback.getContext(),
                        transportCompany.getPrice(deliveryPoint.getDeliveryMethodName())
                )
        );
    }

    private void initList() {
        // Created once, with a bottom offset equal to the app bottom bar height plus the selection
        // button height, for example 56 + 48 = 104 px, so the last rows can scroll clear of both.
        // The heights are read only on this first call.
        if(decoration == null) {
            decoration = new OffsetsDecoration(
                    callback.getBottomBar().getHeight() +
                            selectionBtn.getHeight()
            );
        }

        ArrayList<MapDeliveryPointInfoItem> dataset = initDataSet();

        // Each setData builds a new adapter that replaces the previous one.
        adapter = new MapDeliveryPointInfoAdapter(dataset, callback.getContext(), callback.getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(callback.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(callback.getBottomBar());
        recyclerView.setUpperBottomBar(selectionBtn);
        // Removing the decoration before adding it keeps it attached only once, even when setData
        // runs repeatedly.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.showBottomBar();
    }

    /**
     * Rows come in this order: delivery details if the company has a delivery for this method, an
     * address heading and the address, a phone row only when a phone is present, then a working
     * hours heading and the hours. With no delivery and no phone, that makes four rows.
     */
    private ArrayList<MapDeliveryPointInfoItem> initDataSet() {
        ArrayList<MapDeliveryPointInfoItem> datalist = new ArrayList<>();

        Delivery delivery = transportCompany.getDelivery(deliveryPoint.getDeliveryMethodName());

        if(delivery != null) datalist.add(new MDPIDeliveryItem(delivery));

        datalist.add(
                new MDPISubheadItem(callback
                        .getContext()
                        .getString(R.string.string__other_page_fragment_market_connection__map__text_address)
                        )
        );

        datalist.add(new MDPITextItem(deliveryPoint.buildAddress()));

        if(!TextUtils.isEmpty(deliveryPoint.getPhone())) {
            datalist.add(new ItemDPPhone(deliveryPoint.getPhone()));
        }

        datalist.add(
                new MDPISubheadItem(callback.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_working_hours))
        );

        datalist.add(new MDPITextItem(deliveryPoint.getWorkingHours()));

        return datalist;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onHolderHidden() {
        super.onHolderHidden();

        if(adapter != null) adapter.clear();

        if(recyclerView != null)    recyclerView.removeItemDecoration(decoration);

        // A sheet hidden while expanded gets its collapsed header look back, so the next showing
        // starts from the collapsed style.
        switch (headerState) {
            case EXPANDED:
                setHeaderState(false);
                break;
        }

        callback.setDeliveryPointListBSEnabled(true);
        // Called before deliveryPoint is set to null, so the callback receives the point being
        // closed.
        callback.unSelectDeliveryPoint(deliveryPoint);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        selectionBtn.setVisibility(View.INVISIBLE);
        bottomSheetManager.getBottomSheet().setVisibility(View.VISIBLE);

        deliveryPoint   = null;
        transportCompany = null;
    }

    @Override
    protected void onHolderCollapsed() {
        super.onHolderCollapsed();

        // The app bottom bar comes back only for a holder built with hasBottomBar.
        if(recyclerView != null && hasBottomBar) recyclerView.showBottomBar();
    }

    @Override
    protected void onHolderDragging() {
        // Starting a drag from the expanded state switches the header to its collapsed look right
        // away.
        switch (headerState) {
            case EXPANDED:
                setHeaderState(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on the close button in initHeader, so any click here
        // hides the sheet.
        hide();
    }

    /**
     * Maps the pair stored by the last setData; once the sheet has been hidden, both fields are
     * null.
     */
    @SuppressWarnings("unchecked")
    public ItemSMInfo getShippingMethod() {
        return mapper.map(transportCompany, deliveryPoint);
    }

    @Override
    protected void setHeaderState(boolean isCollapsed) {
        super.setHeaderState(isCollapsed);

        int color = isCollapsed ? R.color.color__background_19 : R.color.color__background_3;

        // CardView draws its own rounded background, so it is recoloured through
        // setCardBackgroundColor; other view groups get a plain ColorDrawable.
        if(header instanceof CardView) {
            ((CardView)header).setCardBackgroundColor(ContextCompat.getColor(callback.getContext(), color));
        } else if(header instanceof ViewGroup) {
            header.setBackground(new ColorDrawable(ContextCompat.getColor(callback.getContext(), color)));
        }

        // The background outline is used only when collapsed, so the header casts its elevation
        // shadow then and none when expanded.
        header.setOutlineProvider(isCollapsed ? ViewOutlineProvider.BACKGROUND : null);

        setStatusBarColor();
    }

    @Override
    public void clearData() {
        // The view is made invisible and the adapter dropped before hide() starts the hiding.
        itemView.setVisibility(View.INVISIBLE);
        adapter = null;
        hide();
    }
}
