/*
 * Fills a map bottom sheet with the details of one service office. `show` stores the office and
 * its delivery point, then `setData` renders them. When a user token exists, `setData` first
 * fetches the shop profile on an IO thread and renders on the main thread. `initDataSet` builds
 * the list rows for the adapter, and `setViewsState` collapses the sheet and sets the selection
 * button. The builder-style setters configure hideability, the change button, the continue button
 * and registration mode, and they must run before `show` to affect the rows. `clearData` hides the
 * sheet and cancels a pending profile load.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ItemDPPayVariants;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point.ItemDPPhone;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIDoubleTextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIRegistrationItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPISubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPITextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIToShopProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository;

public class MapServiceOfficeInfoViewHolder extends MapAuto3NStockInfoViewHolder implements View.OnClickListener{

    private ServiceOffice serviceOffice;
    /**
     * When true, a change row or registration change button is offered. In registration mode it is
     * shown only for a checked office.
     */
    private boolean hasChangeBtn = true;
    /**
     * Non-null means registration mode. This row is then always first in the list, which `update`
     * relies on when it refreshes position 0.
     */
    private MDPIRegistrationItem registrationItem;
    private MapDeliveryPointInfoAdapter adapter;

    private WebRepository web = Auto3NApplication.webRepo;
    /**
     * Holds the in-flight profile request so that a newer `show` or `clearData` can cancel it.
     */
    private Disposable dispShopProfile = null;
    private EShopProfile shopProfile = null;

    public MapServiceOfficeInfoViewHolder(View root, Button parentButton, MapBottomSheetInfoViewHolder.Callback parentHolder, View.OnClickListener parentClickListener, boolean hasContinueBtn) {
        super(root, null, parentButton, parentHolder, parentClickListener, hasContinueBtn,false);
        // The label is only the initial one. In registration mode, `setSelectionButtonState` later
        // swaps it according to the checked state.
        initSelectionButton(R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__button_select);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        // Keeps the close button in line with hideability, because a non-hideable sheet has
        // nothing to close to.
        closeButton.setVisibility(isHideable ? View.VISIBLE : View.GONE);
    }

    private void loadShopProfile(Long shopId) {
        // Cancels an earlier request first. Otherwise a slower profile for a previous office could
        // land after this one and render the wrong rating.
        if (dispShopProfile != null && !dispShopProfile.isDisposed()) {
            dispShopProfile.dispose();
        }
        dispShopProfile = web
                .getShopProfile(shopId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopProfile -> {
                    this.shopProfile = shopProfile;
                    data();
                }, throwable -> {
                    // A failed load still renders the sheet, just without the rating.
                    this.shopProfile = null;
                    data();
                });
    }

    /**
     * Rebuilds the whole adapter on each call instead of updating it.
     */
    private void data() {
        adapter = new MapDeliveryPointInfoAdapter(initDataSet(), callback.getContext(), callback.getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(callback.getContext()));
        recyclerView.setAdapter(adapter);
        // The old decoration is removed before the new one is added, so bottom offsets do not
        // stack up across repeated renders.
        recyclerView.removeItemDecoration(decoration);
        // Padding reserves room for the bars. With a 56 px bottom bar and a 48 px selection
        // button, the offset is 104 when `hasBottomBar` is set. It is 48 when `hasBottomBar` is
        // not set, and it stays 56 without a selection button.
        int offset = callback.getBottomBar().getHeight();
        if(hasSelectionButton){
            if(hasBottomBar){
                offset += selectionBtn.getHeight();
            } else {
                offset = selectionBtn.getHeight();
            }
        }
        decoration = new OffsetsDecoration(offset);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setBottomBar(callback.getBottomBar());
        recyclerView.setUpperBottomBar(selectionBtn);
        recyclerView.isBottomBarHidingEnable(false);
    }

    private void setData() {
        if(deliveryPoint != null){
            // Only a signed-in user, one with a token, triggers the profile request. Otherwise the
            // rows are built at once, using whatever `shopProfile` is currently held.
            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                loadShopProfile(serviceOffice.getOfficeId());
            } else {
                data();
            }
        } else
            Log.e(getClass().getSimpleName(), "setData: deliveryPoint is null");
    }

    private ArrayList<MapDeliveryPointInfoItem> initDataSet() {
        ArrayList<MapDeliveryPointInfoItem> items = new ArrayList<>();
        if(registrationItem != null) {
            // In registration mode the list animates only when the office has a company name. In
            // the company-name branch below, it always animates.
            isRecyclerViewAnimated = serviceOffice.getCompanyName() != null;
            registrationItem.setServiceOffice(serviceOffice);
            registrationItem.setCompanyOfficesCount(callback.getOfficesCount(serviceOffice.getLocalMarketId()));
            registrationItem.setHasChangeButton(hasChangeBtn && serviceOffice.isChecked());
            items.add(registrationItem);
        } else if(serviceOffice.getCompanyName() != null){
            isRecyclerViewAnimated = true;
            // The rating row variant is used only for a positive rating. A rating of 0 or below
            // falls back to the two-text row.
            if(shopProfile != null && !(shopProfile.getRating() <= 0.0F)) {
                items.add(new MDPIDoubleTextItem(serviceOffice.getCompanyName(),
                        serviceOffice.getPrice() > 0 ? callback.getContext().getString(R.string.string__price_from_capital_letter, serviceOffice.getPrice()) : null,
                        shopProfile.getRating()));
            } else {
                items.add(new MDPIDoubleTextItem(serviceOffice.getCompanyName(),
                        serviceOffice.getPrice() > 0 ? callback.getContext().getString(R.string.string__price_from_capital_letter, serviceOffice.getPrice()) : null));
            }
        }

        // The payment row is added only when at least one payment kind is available.
        if(serviceOffice.getDeliveryPoint().isCardPayment() || serviceOffice.getDeliveryPoint().isCashPayment()){
            items.add(new ItemDPPayVariants(serviceOffice.getDeliveryPoint().isCardPayment(), serviceOffice.getDeliveryPoint().isCashPayment()));
        }

        if(callback != null && callback.getContext() != null) items.add(new MDPISubheadItem(callback.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_address)));
        items.add(new MDPITextItem(deliveryPoint.buildAddress()));
        if(!TextUtils.isEmpty(deliveryPoint.getPhone())) items.add(new ItemDPPhone(deliveryPoint.getPhone()));
        items.add(new MDPISubheadItem(itemView.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_working_hours)));
        items.add(new MDPITextItem(deliveryPoint.getWorkingHours()));
        // The change row appears only outside registration mode, since the registration item
        // carries its own change button.
        if(hasChangeBtn && registrationItem == null) items.add(new ButtonItem(parentClickListener));
        // The shop-profile link row is added only for transport company id 5.
        if (deliveryPoint.getTransportCompanyId() == 5)
            items.add(new MDPIToShopProfile(serviceOffice.getOfficeId(), new ToOfficeFromServiceOfficeMapper().map(serviceOffice), parentClickListener));
        return items;
    }

    /**
     * Has an effect only in registration mode. It re-evaluates the change button after the
     * office's checked state changes and refreshes row 0 and the bottom button.
     */
    public void update(){
        if(registrationItem != null) {
            registrationItem.setHasChangeButton(hasChangeBtn && serviceOffice.isChecked());
            if(adapter != null) adapter.notifyItemChanged(0);
            setViewsState();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_back_button) {
            hide();
        }
    }

    /**
     * A null office is ignored, and the sheet keeps its previous content.
     */
    public void show(ServiceOffice serviceOffice) {
        if (serviceOffice != null) {
            this.serviceOffice = serviceOffice;
            this.deliveryPoint = serviceOffice.getDeliveryPoint();
            itemView.setVisibility(View.VISIBLE);
            headerText.setText(serviceOffice.getName());
            setData();
            setViewsState();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private void setViewsState(){
        setHasOfficeSelectedText(serviceOffice.isChecked());
        // If the sheet is not collapsed, a collapse is requested. If it is already collapsed, no
        // state change occurs, so the header is reset directly without animation.
        if(bottomSheetManager.getBottomSheetBehaviorState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            setHeaderStateWithoutAnimation(false);
        }
        setSelectionButtonState(serviceOffice);
    }

    private void setSelectionButtonState(ServiceOffice serviceOffice){
        if (registrationItem != null) {
            selectionBtn.setVisibility(View.VISIBLE);
            selectionBtn.setText(serviceOffice.isChecked() ? R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__button_registration : R.string.string__map_fullscreen_page_fragment__service_office_info_bottom_sheet__button_select);
        } else {
            // `INVISIBLE` rather than `GONE` keeps the button's space. Once the office is checked,
            // the button disappears outside registration mode.
            selectionBtn.setVisibility(hasSelectionButton && !serviceOffice.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }

        // Slides the button back to its resting position over 100 ms if an earlier scroll or
        // animation moved it.
        if(hasSelectionButton && selectionBtn.getTranslationY() != 0) {
            selectionBtn.animate()
                    .translationY(0f)
                    .setDuration(100)
                    .start();
        }
    }

    @Override
    public void hide(){
        setHeaderState(false);
        // A hideable sheet is hidden fully, while a non-hideable one can only collapse. The
        // delivery point list sheet is re-enabled in both cases.
        int state = isHideable ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetManager.setBottomSheetState(state);
        callback.setDeliveryPointListBSEnabled(true);
    }

    @Override
    protected void onHolderHidden() {
        super.onHolderHidden();
        setHeaderState(false);
        callback.setDeliveryPointListBSEnabled(true);
        // The point is handed to `unSelectDeliveryPoint` before it is cleared. Reversing these two
        // lines would pass null.
        callback.unSelectDeliveryPoint(deliveryPoint);
        deliveryPoint = null;
    }

    @Override
    public MapServiceOfficeInfoViewHolder setHideable(boolean hideable){
        bottomSheetManager.setHideable(hideable);
        closeButton.setVisibility(hideable ? View.VISIBLE : View.GONE);
        this.isHideable = hideable;
        return this;
    }

    public MapServiceOfficeInfoViewHolder setHasChangeBtn(boolean hasChangeBtn){
        this.hasChangeBtn = hasChangeBtn;
        return this;
    }

    @Override
    public MapServiceOfficeInfoViewHolder setHasContinueBtn(boolean hasContinueBtn) {
        // The continue option is stored as `hasSelectionButton`, which drives both the button's
        // visibility and the list's bottom offset.
        this.hasSelectionButton = hasContinueBtn;
        return this;
    }

    /**
     * Switches the holder into registration mode for every later `show`. No shown setter leaves
     * this mode again.
     */
    public MapServiceOfficeInfoViewHolder setRegistration(View.OnClickListener registrationListener){
        this.registrationItem = new MDPIRegistrationItem(registrationListener);
        return this;
    }

    public ServiceOffice getServiceOffice() {
        return serviceOffice;
    }

    @Override
    public void clearData(){
        hide();
        itemView.setVisibility(View.INVISIBLE);
        // Cancels a pending profile load, so its callback cannot call `data()` after
        // `serviceOffice` has been cleared.
        if (dispShopProfile != null && !dispShopProfile.isDisposed()) {
            dispShopProfile.dispose();
        }
        this.serviceOffice = null;
        this.deliveryPoint = null;
    }

}
