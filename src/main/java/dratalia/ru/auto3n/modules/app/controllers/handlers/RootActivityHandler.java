package dratalia.ru.auto3n.modules.app.controllers.handlers;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LOnBackStackChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationBasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationShopPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketHistoryPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetAuthorizationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.DeviceTokenRecaptchaFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageNotesPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageVehicleCategoriesPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OrderConfirmationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.ProductListFiltersPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodCourierAddressPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShopPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VendorPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageFragment;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet.CabinetFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;
import dratalia.ru.auto3n.modules.app.navigation.CatalogsNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.NavigationMappers;
import dratalia.ru.auto3n.modules.app.navigation.ProductsNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.SelectorNavigatorImpl;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent;

/**
 * Process-wide singleton that owns the root fragment manager and one manager per bottom-bar tab,
 * and routes back-stack listeners, navigators and bottom-bar calls to the manager of the current
 * branch.
 */
public class RootActivityHandler extends RootHandler {

    // region Fields.

    public static String TAG = "RootActivityHandler";

    public FragmentManager mFragmentManager;
    public FragmentManager mShopScenarioFragmentManager;
    public FragmentManager mBasketScenarioFragmentManager;
    public FragmentManager mCabinetScenarioFragmentManager;
    public FragmentManager mOtherScenarioFragmentManager;
    /**
     * The fines manager is outside the branch switches. Only openPenalty, trimBackStack and
     * tryRefresh use it.
     */
    public FragmentManager mFinesScenarioFragmentManager;

    public List<LOnBackStackChangedListener> onBackStackChangedListeners = new ArrayList<>();

    /**
     * Reset to UNDEFINED each time the selected shipping method is read.
     */
    private FragmentTransactionFlags currentTransactionFlag = FragmentTransactionFlags.UNDEFINED;
    private FragmentTransaction mFragmentTransaction;

    private static RootActivityHandler mRootActivityHandlerInstance;

    // Pages fragments.
    private PagesRootLayer mPagesRootLayerFragment;

    // Shop tab.
    private ShopPageFragment mShopPageFragment;

    // Basket tab.
    private BasketPageFragment mBasketPageFragment;
    private BasketHistoryPageFragment mBasketHistoryPageFragment;
    private ShippingMethodPageFragment mShippingMethodPageFragment;
    private ItemSMInfo selectedShippingMethod;
    private OrderConfirmationPageFragment mOrderConfirmationPageFragment;

    // Cabinet tab.
    private CabinetFragment mCabinetPageFragment;
    private GarageNotesPageFragment mGarageVehicleNotesPageFragment;
    private ProductListFiltersPageFragment mProductListFiltersPageFragment;

    // Other tab.
    private OtherPageFragment mOtherPageFragment;

    private CabinetAuthorizationPageFragment mCabinetAuthorizationPageFragment;
    private AuthorizationShopPageFragment mAuthorizationShopPageFragment;
    private AuthorizationBasketPageFragment mAuthorizationBasketPageFragment;
    private DeviceTokenRecaptchaFragment mDeviceTokenRecaptchaFragment;

    /**
     * Entries are fragment transaction tags and must match the tag strings used when those
     * fragments are added, for example "BasketPageFragment".
     */
    private static final String[] FRAGMENT_TAGS_WITH_BASKET_CONTENT = {
            "BasketPageFragment",
            "ProductCardPageFragment",
            "ProductCardBottomSheetFragment",
            "EvaluationPageFragment",
            "BasketHistoryPageFragment",
            "CabinetOrdersPageFragment"
    };
    private static final String[] FRAGMENT_TAGS_WITH_ORDER_INFO = {
            "CabinetOrderCardPageFragment",
            "CabinetOrdersPageFragment",
            "CabinetFragment"
    };
    private static final String[] FRAGMENT_TAGS_WITH_BALANCE_INFO = {
            "CabinetFragment"
    };

    private static final String[] FRAGMENT_TAGS_ON_CONNECTIVITY_CHANGE = {
            "CabinetAuthorizationPageFragment",
            "AuthorizationShopPageFragment",
            "AuthorizationBasketPageFragment",
            "OrderConfirmationPageFragment"
    };

    private static final String[] FRAGMENT_TAGS_WITH_GARAGE_INFO = {
            "CabinetFragment",
            "GaragePageFragment",
            VinFrameDetailsPageFragment.TRANSACTION_TAG,
            "MaintenanceCatalogsDetailsPageFragment",
            VendorPageFragment.TRANSACTION_TAG,
            "VinFrameSearchAutoPageFragment",
            "VinRequestCarSelectionFragment"
    };

    // endregion

    // region Constructor and control.

    private RootActivityHandler(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * The argument is used only when no instance exists yet, and a null argument then yields null.
     * Later calls return the existing instance and ignore the manager passed in.
     */
    public static RootActivityHandler getInstance(FragmentManager fragmentManager) {
        if (mRootActivityHandlerInstance == null) {
            if (fragmentManager == null) return null;
            mRootActivityHandlerInstance = new RootActivityHandler(fragmentManager);
        }
        return mRootActivityHandlerInstance;
    }

    /**
     * Drops the current instance so the handler is rebuilt around the given manager. Tab managers
     * and fragments held by the old one are not carried over.
     */
    public static RootActivityHandler newInstance(FragmentManager fragmentManager) {
        mRootActivityHandlerInstance = null;
        return getInstance(fragmentManager);
    }

    // endregion

    // region Return containers ids.

    public static int getCurrentContainerId() {
        // DEFAULT and any other branch give -1, which is not a valid container id. Callers must
        // not pass it to a transaction.
        Branch currentBranch = PagesRootLayer.getCurrentBranch();
        switch (currentBranch) {
            case SHOP:
                return R.id.id_shop_container;
            case BASKET:
                return R.id.id_basket_container;
            case CABINET:
                return R.id.id_cabinet_container;
            case OTHER:
                return R.id.id_other_container;
            default:
                return -1;
        }
    }

    // endregion

    // region Activity lifecycle.

    public void onDestroy() {
        removeCallbacksAndMessages(null);
        clearOnBackStackChangeListenersForBranch(Branch.SHOP);
        clearOnBackStackChangeListenersForBranch(Branch.BASKET);
        clearOnBackStackChangeListenersForBranch(Branch.CABINET);
        clearOnBackStackChangeListenersForBranch(Branch.OTHER);
        clearOnBackStackChangeListenersForBranch(Branch.DEFAULT);
        // Clearing the static reference lets the next getInstance build a handler for the new root
        // manager.
        mRootActivityHandlerInstance = null;
    }

    // endregion

    // region Work with bottom navigation bar.

    public void showBottomBar(String caller) {
        if (mPagesRootLayerFragment != null) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + caller);
            mPagesRootLayerFragment.showBottomBar();
        }  else {
                Log.e("Bottom_bar_state", "failed to show BottomBar, because PagesRootLayerFragment is null");
            }
    }

    public View getMenuView() {
        // Requires setPagesRootLayerFragment to have been called first, because there is no null
        // check here.
        return mPagesRootLayerFragment.getMenuView();
    }

    public void forceShowBottomBar(RootFragment fragment) {
        // Only a fragment currently visible to the user may force the bar back. Calls from hidden
        // fragments are ignored.
        if (fragment != null && mPagesRootLayerFragment != null && fragment.isVisibleToUser()) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + fragment.getClass().getSimpleName());
            mPagesRootLayerFragment.forceShowBottomBar();
        }
    }

    public void forceShowBottomBar() {
        if (mPagesRootLayerFragment != null) {
            mPagesRootLayerFragment.forceShowBottomBar();
        }
    }

    public void showBottomBar(RootFragment fragment) {
        if (fragment != null && mPagesRootLayerFragment != null && fragment.isVisibleToUser()) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + fragment.getClass().getSimpleName());
            mPagesRootLayerFragment.showBottomBar();
        }
    }

    public void showBottomBar(dratalia.ru.auto3n.modules.app.scenario.RootFragment fragment) {
        if (fragment != null && mPagesRootLayerFragment != null && fragment.isVisibleToUser()) {
            Log.i("Bottom_bar_state", "showBottomBar, caller is " + fragment.getClass().getSimpleName());
            mPagesRootLayerFragment.showBottomBar();
        }
    }

    public void showBottomBarInBasket() {
        if (mBasketPageFragment != null) {
            mBasketPageFragment.showBottomBar();
        }
    }

    public void showBottomBarInVehicleCategories() {
        // The instanceof check also covers a tag that was not found (null) or a fragment of
        // another type. In both cases nothing happens.
        Fragment fragment = findFragmentFromManagers("GarageVehicleCategoriesPageFragment");
        if (fragment instanceof GarageVehicleCategoriesPageFragment) {
            ((GarageVehicleCategoriesPageFragment) fragment).showBottomBar();
        }
    }

    public void hideBottomBar() {
        if (mPagesRootLayerFragment != null) {
            Log.i("Bottom_bar_state", "hideBottomBar");
            mPagesRootLayerFragment.hideBottomBar();
        }
    }

    // endregion

    public void onAuthorizationPageFragmentDestroyed() {
        AuthorizationFragment authorizationFragment = getAuthorizationFragment();
        if (authorizationFragment != null) authorizationFragment.getAuthorizationHandler().onDestroy();
        Log.i(TAG, "onAuthorizationPageFragmentDestroyed");
        showBottomBar(this.getClass().getSimpleName());
        // Ends the back-stack clearing state once the authorization page is gone, after the bottom
        // bar has been shown again.
        StateUtil.isClearingBackStack = false;
    }

    public void destroyProductListFiltersPageFragment() {
        mProductListFiltersPageFragment = null;
    }

    public void setPagesRootLayerFragment(PagesRootLayer pagesRootLayerFragment) {
        this.mPagesRootLayerFragment = pagesRootLayerFragment;
    }

    //region OnBackStackChangeListeners.

    private void addOnBackStackChangedListener(LOnBackStackChangedListener listener) {
        // Each listener goes to the manager of its own branch; DEFAULT and any other branch go to
        // the root manager. If that manager is still null, the listener is silently not
        // registered.
        switch (listener.getBranch()) {
            case SHOP: {
                if (mShopScenarioFragmentManager != null) {
                    mShopScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            case BASKET: {
                if (mBasketScenarioFragmentManager != null) {
                    mBasketScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            case CABINET: {
                if (mCabinetScenarioFragmentManager != null) {
                    mCabinetScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            case OTHER: {
                if (mOtherScenarioFragmentManager != null) {
                    mOtherScenarioFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
            default: {
                if (mFragmentManager != null) {
                    mFragmentManager.addOnBackStackChangedListener(listener);
                }
                break;
            }
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        // The result follows whichever branch is current at call time, so the caller must not
        // cache it across tab switches.
        return getFragmentManager(PagesRootLayer.getCurrentBranch());
    }

    public FragmentManager getFragmentManager(Branch branch) {
        FragmentManager fragmentManager;
        // Fines has no case here, so any branch other than the four tabs resolves to the root
        // manager. Tab managers may be null until assigned.
        switch (branch) {
            case SHOP:
                fragmentManager = mShopScenarioFragmentManager; break;
            case BASKET:
                fragmentManager = mBasketScenarioFragmentManager; break;
            case CABINET:
                fragmentManager = mCabinetScenarioFragmentManager; break;
            case OTHER:
                fragmentManager = mOtherScenarioFragmentManager; break;
            default:
                fragmentManager = mFragmentManager; break;
        }
        return fragmentManager;
    }

    public void removeOnBackStackChangedListener(FragmentManager fragmentManager, LOnBackStackChangedListener listener) {
        // Removes the listener only from the manager passed in. It is also dropped from the stored
        // list.
        fragmentManager.removeOnBackStackChangedListener(listener);
        onBackStackChangedListeners.remove(listener);
    }

    public void setOnBackStackChangedListeners(List<LOnBackStackChangedListener> listeners) {
        // The given list becomes the stored list itself, so later changes to it are shared.
        // Listeners registered earlier stay attached to their managers.
        this.onBackStackChangedListeners = listeners;
        for (LOnBackStackChangedListener listener : this.onBackStackChangedListeners) {
            addOnBackStackChangedListener(listener);
        }
    }


    public void updateCartManager() {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // The agent id stays 0 for a user with a token, or with no suggested office. A user
        // without a token who has a suggested office gets that office's id.
        long orderManagerId = 0;

        if (user.getUserToken() == null) {
            if (user.getSuggestedServiceOffice() != null)
                orderManagerId = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId();
        }

        CartManager.INSTANCE.setAgentId(orderManagerId);

    }
    public void initCartManager(){
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // Presenter buses and the device token are refreshed before the cart update, so the event
        // sent on completion goes through the current basket bus.
        refreshCredentialsAndBuses();
        long orderManagerId = 0;
        if (user.getUserToken() == null) {
            if (user.getSuggestedServiceOffice() != null)
                orderManagerId = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId();
        }
        CartManager.INSTANCE.setAgentId(orderManagerId);
        // On success the items are posted as a basket event tagged "BasketPageFragment". Errors
        // are only printed, and the basket is not notified.
        CartManager.INSTANCE.updateCartWithCompletionBlock(items-> {
                    BasketEvent basketEvent = new BasketEvent(items);
                    basketEvent.setFrom("BasketPageFragment");
                    StateUtil.basketPreparedContent.getBasketBus().sendEvent(basketEvent);
                    return null;
                },
                errorInfo-> {
                    errorInfo.printStackTrace();
                    return null;
                });
    }

    private void setOnBackStackChangedListeners(Branch branch) {
        for (LOnBackStackChangedListener listener : this.onBackStackChangedListeners) {
            if (listener.getBranch() == branch) {
                FragmentManager fragmentManager = getFragmentManager(listener.getBranch());
                Log.i(TAG, "FragmentManager: " + fragmentManager);
                if (fragmentManager != null) {
                    fragmentManager.addOnBackStackChangedListener(listener);
                }
                Log.i(TAG, "listener added: " + "\n" + listener);
            }
        }
    }

    public List<LOnBackStackChangedListener> getOnBackStackChangedListeners() {
        return onBackStackChangedListeners;
    }

    //endregion

    public void refreshNavigatorsIfCan() {
        // Any missing navigator is created first, so the refresh below works with whatever exists
        // afterwards.
        if (StateUtil.productsNavigator == null || StateUtil.selectorNavigator == null
                || StateUtil.catalogsNavigator == null) {
            initNavigatorsIfNot();
        }
        // Only one of the products / selector navigators is refreshed.
        if (StateUtil.productsNavigator != null) {
            StateUtil.productsNavigator.refreshFragmentManager(getFragmentManager());
            StateUtil.productsNavigator.refreshContainerId(getContainerId());
        } else if (StateUtil.selectorNavigator != null) {
            StateUtil.selectorNavigator.refreshFragmentManager(getFragmentManager());
            StateUtil.selectorNavigator.refreshContainerId(getContainerId());
        }
        if (StateUtil.catalogsNavigator != null) {
            StateUtil.catalogsNavigator.refreshFragmentManager(getFragmentManager());
            StateUtil.catalogsNavigator.refreshContainerId(getContainerId());
        }
    }

    public void initNavigatorsIfNot() {
        if (StateUtil.productsNavigator == null) {
            // Each navigator captures the manager and container of the branch current at this
            // moment. The catalogs navigator must be built last because it receives the products
            // and selector navigators created here.
            StateUtil.productsNavigator = new ProductsNavigatorImpl(getContainerId(), getFragmentManager(),
                    mPagesRootLayerFragment, StateUtil.getActivityTrackingBus(), mCabinetPageFragment);
        }
        if (StateUtil.selectorNavigator == null) {
            StateUtil.selectorNavigator = new SelectorNavigatorImpl(getContainerId(), getFragmentManager(),
                    mPagesRootLayerFragment, StateUtil.getActivityTrackingBus(), NavigationMappers.INSTANCE,
                    mCabinetPageFragment);
        }
        if (StateUtil.catalogsNavigator == null) {
            StateUtil.catalogsNavigator = new CatalogsNavigatorImpl(getFragmentManager(), getContainerId(),
                    mPagesRootLayerFragment, StateUtil.productsNavigator, StateUtil.selectorNavigator,
                    mCabinetPageFragment);
        }
    }

    public void refreshCredentialsAndBuses() {
        MagicPresenterProvider.Companion.refreshDeviceToken(HttpAuthorizationProvider.mDeviceToken);
        MagicPresenterProvider.Companion.refreshReviewsBus(StateUtil.reviewsBus);
        MagicPresenterProvider.Companion.refreshUserBus(UsersManager.getInstance().getUserDataBus());
        MagicPresenterProvider.Companion.refreshBasketBus(StateUtil.basketPreparedContent.getBasketBus());
        MagicPresenterProvider.Companion.refreshVehiclesBus(StateUtil.vehiclesBus);
        MagicPresenterProvider.Companion.refreshActivityTrackingBus(StateUtil.getActivityTrackingBus());
        MagicPresenterProvider.Companion.refreshCatalogsBus((CatalogsBus) BusFactory.INSTANCE.sender("CatalogsBus", MagicPresenterProvider.Companion.getWeb()));
        MagicPresenterProvider.Companion.refreshGarageBus();
        MagicPresenterProvider.Companion.refreshWebRepository();
    }

    private void trimBackStack() {
        // The count is read once and the pops are immediate, so everything except the bottom entry
        // is removed. For example, 4 entries give 3 pops and leave the first. This expects the
        // fines manager to be set.
        final int backStackCount = mFinesScenarioFragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackCount - 1; i++) {
            mFinesScenarioFragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Returns true when no fragment has this tag, or when one is visible (only its back stack is
     * cleared). Returns false when a hidden one exists: its branch listeners are dropped, the
     * stack is cleared and the given fragment replaces it under the same tag.
     */
    private boolean tryRefresh(FragmentManager fragmentManager, String transactionTag, Branch branch, Fragment fragment) {
        Fragment foundFragment = fragmentManager.findFragmentByTag(transactionTag);
        if (foundFragment != null && foundFragment.isVisible()) {
            clearBackStack(fragmentManager);
        } else if (foundFragment != null) {
            clearOnBackStackChangeListenersForBranch(branch);
            clearBackStack(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            rightToLeftAnimation(fragmentTransaction);
            fragmentTransaction
                    .replace(R.id.id_fines_container, fragment, transactionTag)
                    .commitAllowingStateLoss();
            return false;
        }
        return true;
    }

    public void openPenalty(FinesForm form) {
        // Does nothing until the fines manager exists or when no form is given.
        if (mFinesScenarioFragmentManager == null) return;
        if (form == null) return;
        FragmentTransaction fragmentTransaction = mFinesScenarioFragmentManager.beginTransaction();
        mFinesScenarioFragmentManager.getFragments();
        Log.d("restoreTag", "1");
        // commitAllowingStateLoss lets the commit run after the activity state was saved. The
        // transaction can then be lost if that state is restored.
        leftToRightTransaction(fragmentTransaction, FinesFragment.instance(form), R.id.id_fines_container).commitAllowingStateLoss();
    }

    public FragmentTransactionFlags getCurrentTransactionFlag() {
        return currentTransactionFlag;
    }

    public void setCurrentTransactionFlag(FragmentTransactionFlags currentTransactionFlag) {
        this.currentTransactionFlag = currentTransactionFlag;
    }

    public ItemSMInfo getSelectedShippingMethod() {
        ItemSMInfo selected = null;
        // One-shot read: the stored method is cloned, then cleared, and the transaction flag goes
        // back to UNDEFINED. If cloning fails, null is returned and the stored value is still
        // cleared.
        try {
            selected  = this.selectedShippingMethod.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.selectedShippingMethod = null;

        currentTransactionFlag = FragmentTransactionFlags.UNDEFINED;
        return selected;
    }

    public void setSelectedShippingMethod(ItemSMInfo shippingMethod) {
        // The method is marked as chosen before it is stored. Passing null only clears the stored
        // value.
        if (shippingMethod != null) shippingMethod.setChosenMethod(true);
        this.selectedShippingMethod = shippingMethod;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        // Finds the address page by tag in any manager. If that page is not present, the address
        // is dropped.
        final Fragment fragment = findFragmentFromManagers("ShippingMethodCourierAddressPageFragment");
        if (fragment instanceof ShippingMethodCourierAddressPageFragment) {
            ((ShippingMethodCourierAddressPageFragment) fragment).updateAddressInfo(addressInfo);
        }
    }

    public void addBasketPageFragment() {
        // The cart load starts before the page is shown, and the page receives the result later
        // through the basket bus.
        initCartManager();
        FragmentTransaction fragmentTransaction = mBasketScenarioFragmentManager.beginTransaction();
        if (mBasketPageFragment == null) {
            mBasketPageFragment = new BasketPageFragment();
        }
        // The page instance is reused. It is added under its tag only once, and later calls just
        // show it.
        if (!mBasketPageFragment.isAdded()) {
            fragmentTransaction.add(R.id.id_basket_container, mBasketPageFragment, "BasketPageFragment");
        }
        fragmentTransaction
                .show(mBasketPageFragment)
                .commitAllowingStateLoss();

        showBottomBarInBasket();
    }
}
