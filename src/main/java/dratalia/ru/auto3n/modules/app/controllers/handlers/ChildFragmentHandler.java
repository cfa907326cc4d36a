/*
 * Turns navigation Messages into fragment transactions on a single FragmentManager. handleMessage
 * begins a transaction and lets msg.what choose the page. It builds that page from msg.obj when
 * the page needs data, passing the data as Bundle arguments or through a factory method. It places
 * the page in the child fragment container with a left-to-right or slide-from-bottom transition
 * and commits after the switch. Unknown codes go to RootHandler. The lookup and removal overrides
 * use the same manager given at construction, and the cabinet and evaluation subclasses route
 * their own codes first and fall back to this handler.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.CarInfoUSearchPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFilterMainPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFilterModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFilterVinNumberPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.catalog_selection.VinRequestCatalogSelectionFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.modification_selection.VinRequestModificationsFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameModificationsInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapOfficesDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapOfficesLocalityDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointDeliveryPointsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointOfficesDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointPriceVariantsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointRegistrationDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.about.ShopAboutFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings.ShopBillingsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses.ShopBonusesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.ShopFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.main.ShopReviewsFragment;

public class ChildFragmentHandler extends RootHandler {
    private static final String TAG = "ChildFragmentHandler";

    /**
     * Every lookup, removal and transaction in this class goes through this manager. It is set
     * once in the constructor and never replaced.
     */
    protected final FragmentManager fragmentManager;

    public ChildFragmentHandler(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected Fragment findFragmentForCurrentBranch(String fragmentTag) {
        // Looks only in this handler's single manager, so a branch lookup and a manager lookup
        // give the same result.
        return findFragmentFromManagers(fragmentTag);
    }

    @Override
    protected void removeFragment(String fragmentTag) {
        // An unknown tag does nothing. A found fragment is removed in its own transaction,
        // committed at once and separate from any transaction that handleMessage has open.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (null != fragment) {
            FragmentTransaction removeFragmentTransaction = fragmentManager.beginTransaction();
            removeFragmentTransaction.remove(fragment).commit();
        }
    }

    @Override
    protected Fragment findFragmentFromManagers(String fragmentTag) {
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    @Override
    public boolean isFragmentAdded(String fragmentTag) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // Returns false when no fragment carries the tag, and also when one exists but is not
        // currently added.
        return null != fragment && fragment.isAdded();
    }

    // ----------------------- abstract methods realizations end --------------------------------- //

    @Override
    protected FragmentManager getFragmentManager(){
        return this.fragmentManager;
    }

    @Override
    public void handleMessage(Message msg){
        // A null message is ignored before any transaction is begun.
        if (msg == null) return;
        // initializations
        try {
            // Each message gets one transaction: the branches add to it and the commit after the
            // switch applies it. The commit still runs for branches that add nothing.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle;
            switch (msg.what){
                case PageStates.PS_PAGE_MAP_FULLSCREEN:
                    // The map type arrives as an Integer in msg.obj. Any other payload leaves the
                    // transaction empty.
                    if (msg.obj instanceof Integer){
                        MapFullscreenPageFragment mapFullscreenPageFragment = new MapFullscreenPageFragment();
                        MapInitialDataSet mapInitialDataSet = MapInitialDataSet.getInstance();
                        int mapType = (int) msg.obj;
                        setArguments(mapFullscreenPageFragment, mapInitialDataSet, mapType);
                        // The shared dataset stores an animation per map type. Only LEFT_TO_RIGHT
                        // and SLIDE_FROM_BOTTOM add the page, and any other value leaves the
                        // transaction empty.
                        switch (mapInitialDataSet.getAnimationType(mapType)) {
                            case LEFT_TO_RIGHT: leftToRightTransaction(fragmentTransaction, mapFullscreenPageFragment, R.id.id_child_fragment_container); break;
                            case SLIDE_FROM_BOTTOM: slideFromBottomTransaction(fragmentTransaction, mapFullscreenPageFragment, R.id.id_child_fragment_container); break;
                        }
                    }
                    break;
                case PageStates.PS_OFFICE_PREVIEW:
                    if (msg.obj != null) {
                        // Precondition: any non-null obj is cast to OfficePreviewDataset, and a
                        // payload of another type throws ClassCastException.
                        OfficePreviewFragment offsPageFragment = OfficePreviewFragment.instance((OfficePreviewDataset) msg.obj);
                        leftToRightTransaction(fragmentTransaction, offsPageFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_PAGE_VIN_REQUEST_CATALOG_SELECTION:
                    if (msg.obj instanceof ArrayList){
                        // The raw ArrayList is passed on without checking its elements, so the
                        // page receives whatever element types the sender put in.
                        VinRequestCatalogSelectionFragment vinRequestCatalogSelectionFragment = VinRequestCatalogSelectionFragment.newInstance((ArrayList) msg.obj);
                        slideFromBottomTransaction(fragmentTransaction, vinRequestCatalogSelectionFragment, R.id.id_child_fragment_container);
                    }
                    break;
                case PageStates.PS_PAGE_VIN_REQUEST_VIN_FRAME_MODIFICATIONS:
                    if (msg.obj instanceof CarsContainer){
                        CarsContainer carsContainer = (CarsContainer) msg.obj;
                        VinRequestModificationsFragment modificationsFragment = VinRequestModificationsFragment.newInstance(carsContainer);
                        slideFromBottomTransaction(fragmentTransaction, modificationsFragment, R.id.id_child_fragment_container);
                    } else Log.e(TAG, "handleMessage: msg.obj is " + String.valueOf(msg.obj));
                    break;
                case PageStates.PS_PAGE_LOCALITY:
                    if (msg.obj instanceof OtherPageLocalityFragment.FragmentTypes){
                        OtherPageLocalityFragment otherPageLocalityFragment = new OtherPageLocalityFragment();
                        Bundle typeBundle = new Bundle();
                        // The page receives its variant as the enum's int form under
                        // FRAGMENT_TYPE, plus KEY_LOCKABLE set to true.
                        typeBundle.putInt("FRAGMENT_TYPE", ((OtherPageLocalityFragment.FragmentTypes) msg.obj).toInt());
                        typeBundle.putBoolean("KEY_LOCKABLE", true);
                        otherPageLocalityFragment.setArguments(typeBundle);
                        leftToRightTransaction(fragmentTransaction, otherPageLocalityFragment, R.id.id_child_fragment_container);
                    }
                    break;
                case PageStates.PS_CLEAR_BACK_STACK:
                    // clearBackStack works on the manager directly. Nothing is added to the open
                    // transaction, which is still committed empty after the switch.
                    clearBackStack(fragmentManager);
                    break;
                case PageStates.PS_PAGE_VIN_FILTER_MAIN:
                    slideFromBottomTransaction(fragmentTransaction, new VinFilterMainPageFragment(), R.id.id_child_fragment_container);
                    break;
                case PageStates.PS_USEARCH_CAR_INFO:
                    slideFromBottomTransaction(fragmentTransaction, new CarInfoUSearchPageFragment(), R.id.id_child_fragment_container);
                    break;
                case PageStates.PS_PAGE_VIN_FRAME_MODIFICATIONS:
                    if (msg.obj instanceof VinFrameModificationsInitialDataSet){
                        VinFilterModificationsPageFragment modificationsPageFragment = new VinFilterModificationsPageFragment();
                        VinFrameModificationsInitialDataSet datasetCW = ((VinFrameModificationsInitialDataSet) msg.obj);
                        bundle = new Bundle();
                        // Only the profile id goes into the Bundle. The CarsContainer is handed to
                        // the page instance through its setter rather than through its arguments.
                        bundle.putInt("VEHICLE_PROFILE_ID", datasetCW.getVehicleProfileId());
                        modificationsPageFragment.setArguments(bundle);
                        modificationsPageFragment.setCarsContainer(datasetCW.getCarsContainer());
                        leftToRightTransaction(fragmentTransaction, modificationsPageFragment, R.id.id_child_fragment_container);
                    }
                    break;
                case PageStates.PS_PAGE_VIN_FILTER_VIN_NUMBER:
                    if (msg.obj instanceof VehicleProfile){
                        VinFilterVinNumberPageFragment byVinNumberPageFragment = new VinFilterVinNumberPageFragment();
                        VehicleProfile vehicleProfile = (VehicleProfile) msg.obj;
                        bundle = new Bundle();
                        // The profile's id, name and manufacturer name go into the Bundle under
                        // fixed keys for the VIN number page.
                        bundle.putInt("VEHICLE_PROFILE_ID", vehicleProfile.getId());
                        bundle.putString("FULL_NAME_TAG", vehicleProfile.getName());
                        bundle.putString("CAR_CATALOG_BRAND", vehicleProfile.getManufacturerName());
                        byVinNumberPageFragment.setArguments(bundle);
                        leftToRightTransaction(fragmentTransaction, byVinNumberPageFragment, R.id.id_child_fragment_container);
                    }
                    break;
                case PageStates.PS_VIN_REQUEST_CAR_INFO:
                    if (msg.obj instanceof CarsContainer){
                        // The CarsContainer type check only decides whether the page is shown; the
                        // container itself is not passed to the page.
                        slideFromBottomTransaction(fragmentTransaction, new CarInfoUSearchPageFragment(), R.id.id_child_fragment_container);
                    }
                    break;
                case PageStates.PS_PAGE_NEW_MAP:
                    // Each dataset type uses its own GMapFragment.instance overload. The checks
                    // are separate ifs rather than else-ifs, so an object that is an instance of
                    // several of these types adds one map page per match.
                    if (msg.obj != null){
                        if (msg.obj instanceof GMapPointDeliveryPointsDataset){
                            GMapPointDeliveryPointsDataset odsp = (GMapPointDeliveryPointsDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container);
                        }
                        if (msg.obj instanceof GMapPointRegistrationDataset){
                            GMapPointRegistrationDataset odsp = (GMapPointRegistrationDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container);
                        }
                        if (msg.obj instanceof GMapPointPriceVariantsDataset){
                            GMapPointPriceVariantsDataset odsp = (GMapPointPriceVariantsDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container);
                        }
                        if (msg.obj instanceof GMapPointVariantsDataset){
                            GMapPointVariantsDataset odsp = (GMapPointVariantsDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container);
                        }
                        if (msg.obj instanceof GMapPointOfficesDataset){
                            GMapPointOfficesDataset odsp = (GMapPointOfficesDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container);
                        }
                        if (msg.obj instanceof GMapOfficesDataset){
                            GMapOfficesDataset odsp = (GMapOfficesDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                        }
                        if (msg.obj instanceof GMapOfficesLocalityDataset){
                            GMapOfficesLocalityDataset odsp = (GMapOfficesLocalityDataset) msg.obj;
                            GMapFragment gMapFragment = GMapFragment.instance(odsp);
                            leftToRightTransaction(fragmentTransaction, gMapFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                        }
                    }
                    break;
                case PageStates.PS_SHOP_ABOUT:
                    if (msg.obj instanceof ShopForm){
                        ShopAboutFragment shopAboutFragment = ShopAboutFragment.instance((ShopForm) msg.obj);
                        leftToRightTransaction(fragmentTransaction, shopAboutFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_SHOP_REVIEWS:
                    if (msg.obj instanceof ShopForm){
                        ShopReviewsFragment shopReviewsFragment = ShopReviewsFragment.instance((ShopForm) msg.obj);
                        leftToRightTransaction(fragmentTransaction, shopReviewsFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_SHOP_BILLINGS:
                    if (msg.obj instanceof ShopForm){
                        ShopBillingsFragment shopBillingsFragment = ShopBillingsFragment.instance((ShopForm) msg.obj);
                        leftToRightTransaction(fragmentTransaction, shopBillingsFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_SHOP_BONUS_PROGRAM:
                    if (msg.obj instanceof ShopForm){
                        ShopBonusesFragment shopBonusesFragment = ShopBonusesFragment.instance((ShopForm) msg.obj);
                        leftToRightTransaction(fragmentTransaction, shopBonusesFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_SHOP:
                    if (msg.obj instanceof ShopForm){
                        ShopFragment shopFragment = ShopFragment.instance((ShopForm) msg.obj);
                        leftToRightTransaction(fragmentTransaction, shopFragment, R.id.id_child_fragment_container).commitAllowingStateLoss();
                    }
                    break;
                case PageStates.PS_POP_BACK_STACK:
                    // popBackStack works on the manager, not on the open transaction, which stays
                    // empty and is still committed after the switch.
                    if (msg.obj instanceof FragmentTransactionFlags){
                        FragmentTransactionFlags ftf = (FragmentTransactionFlags) msg.obj;
                        // The pop count comes from fall-through: GET_THREE_PAGES_BACK pops 3
                        // times, GET_TWO_PAGES_BACK pops 2 times and any other flag pops once. A
                        // payload that is not a flag also pops once.
                        switch (ftf) {
                            case GET_THREE_PAGES_BACK:
                                fragmentManager.popBackStack();
                            case GET_TWO_PAGES_BACK:
                                fragmentManager.popBackStack();
                            default: {
                                fragmentManager.popBackStack();
                            }
                        }
                    } else fragmentManager.popBackStack();
                    break;
                default:
                    // Unknown codes are given to RootHandler, and the transaction begun above is
                    // still committed afterwards.
                    super.handleMessage(msg);
            }
            // committing frag
            fragmentTransaction.commit();
        } catch (IllegalStateException ise){
            // An IllegalStateException from any transaction call in the switch or from the final
            // commit is printed and dropped, so callers never receive it.
            ise.printStackTrace();
        }
    }
}
