package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBalanceInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOnConnectionChangeUpdates;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOrderInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LOnBackStackChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationBasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationShopPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetAuthorizationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OrderConfirmationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.ProductListPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShopPageFragment;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationOrder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;

/*
Класс используется для:
1) указания Фрагментам, каким образом себя вести в зависимости от типа события (например: вставить новый товар в КП или обновить список автомобилей в гараже)
2) хранения и поиска зарегестрированных сущностей, таких как: Фрагменты, BackStackChangeListener-ы
 */
public class RootActivityHandler extends RootHandler {
    /**
     * The tags must match those used when the fragments are added, since lookup is by tag only.
     * CabinetOrdersPageFragment is also listed for order info.
     */
    private static final String[] FRAGMENT_TAGS_WITH_BASKET_CONTENT = new String[]{
            "BasketPageFragment",
            "ProductCardPageFragment",
            "ProductCardBottomSheetFragment",
            "EvaluationPageFragment",
            "BasketHistoryPageFragment",
            "CabinetOrdersPageFragment"
    };

    /**
     * CabinetFragment is also listed for balance info, so both notification types reach it.
     */
    private static final String[] FRAGMENT_TAGS_WITH_ORDER_INFO = new String[]{
            "CabinetOrderCardPageFragment",
            "CabinetOrdersPageFragment",
            "CabinetFragment"
    };

    private static final String[] FRAGMENT_TAGS_WITH_BALANCE_INFO = new String[]{
            "CabinetFragment",
    };

    /**
     * These pages get connectivity changes only while added and signed for updates.
     */
    private static final String[] FRAGMENT_TAGS_ON_CONNECTIVITY_CHANGE = new String[]{
            "CabinetAuthorizationPageFragment",
            "AuthorizationShopPageFragment",
            "AuthorizationBasketPageFragment",
            "OrderConfirmationPageFragment"
    };

    public static String TAG = "RootActivityHandler";

    //Основной FragmentManager
    public androidx.fragment.app.FragmentManager mFragmentManager;
    //Для Цепочки Магазина
    public androidx.fragment.app.FragmentManager mShopScenarioFragmentManager;
    //Для Цепочки Корзина
    public androidx.fragment.app.FragmentManager mBasketScenarioFragmentManager;
    //Для Цепочки Кабинета
    public androidx.fragment.app.FragmentManager mCabinetScenarioFragmentManager;
    //Для Других цепочек
    public androidx.fragment.app.FragmentManager mOtherScenarioFragmentManager;
    /**
     * Each listener carries its Branch, which clearOnBackStackChangeListenersForBranch uses to
     * pick the manager to detach it from.
     */
    public List<LOnBackStackChangedListener> onBackStackChangedListeners = new ArrayList<>();

    /**
     * This is the shared transaction of the main manager. removeFragment and the DEFAULT branch
     * only queue operations on it.
     */
    private FragmentTransaction mFragmentTransaction;
    private PagesRootLayer mPagesRootLayerFragment;
    private ShopPageFragment mShopPageFragment;
    private AuthorizationBasketPageFragment mAuthorizationBasketPageFragment;
    private CabinetAuthorizationPageFragment mCabinetAuthorizationPageFragment;
    private AuthorizationShopPageFragment mAuthorizationShopPageFragment;
    private OrderConfirmationPageFragment mOrderConfirmationPageFragment;

    /**
     * Nothing happens until setOrderConfirmationPageFragment has supplied an instance.
     */
    public void addOrderConfirmationPageFragment() {
        if (mOrderConfirmationPageFragment == null)
            return;
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        int containerId = getContainerId();

        // The DEFAULT branch gives container -1, so nothing is added or shown while no scenario
        // branch is current.
        if (fragmentTransaction != null && containerId != -1) {
            // Adding only when not yet added avoids the FragmentManager error for adding the same
            // instance twice. show() runs in both cases so a previously hidden page becomes
            // visible.
            if (!mOrderConfirmationPageFragment.isAdded())
                fragmentTransaction.add(containerId, mOrderConfirmationPageFragment, "OrderConfirmationPageFragment");
            fragmentTransaction.show(mOrderConfirmationPageFragment);
            // commitAllowingStateLoss does not throw after the activity state is saved, but the
            // change can be lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void removeFragment(String fragmentTag) {
        Log.i(TAG, "removeFragment(" + fragmentTag + ");");
        // The main manager is searched first. When the tag is found there, the scenario managers
        // are never searched, even if they hold a fragment with the same tag.
        Fragment fragToRemove = mFragmentManager.findFragmentByTag(fragmentTag);
        if (fragToRemove == null && mShopScenarioFragmentManager != null) {
            fragToRemove = mShopScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: ShopScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mShopScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove == null && mBasketScenarioFragmentManager != null) {
            fragToRemove = mBasketScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: BasketScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mBasketScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove == null && mCabinetScenarioFragmentManager != null) {
            fragToRemove = mCabinetScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: CabinetScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mCabinetScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        if (fragToRemove == null && mOtherScenarioFragmentManager != null) {
            fragToRemove = mOtherScenarioFragmentManager.findFragmentByTag(fragmentTag);
            Log.i(TAG, "removeFragment: OtherScenario: fragToRemove is " + fragToRemove);
            if (fragToRemove != null) {
                mOtherScenarioFragmentManager.beginTransaction().remove(fragToRemove).commitAllowingStateLoss();
                return;
            }
        }
        // This is reached only when the tag was found in the main manager, because a match in a
        // scenario manager has already been committed and returned. The removal is only queued on
        // the shared transaction and is not committed in this method.
        if (fragToRemove != null) {
            Log.i(TAG, "removeFragment: " + fragmentTag + "\nSuccess!");
            mFragmentTransaction.remove(fragToRemove);
        }
    }

    public void setOrderConfirmationPageFragment(OrderConfirmationPageFragment orderConfirmationPageFragment) {
        mOrderConfirmationPageFragment = orderConfirmationPageFragment;
    }

    private void clearOnBackStackChangeListenersForBranch(Branch branch) {
        //Чистим слушатели БэкСтека для цепочки цель
        if (onBackStackChangedListeners != null) {
            androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager(branch);
            for (int index = 0; index < onBackStackChangedListeners.size(); index++) {
                LOnBackStackChangedListener listener = onBackStackChangedListeners.get(index);
                // Listeners are detached from the manager but stay in onBackStackChangedListeners.
                if (listener.getBranch() == branch) {
                    fragmentManager.removeOnBackStackChangedListener(listener);
                }
            }
        }
    }

    public AuthorizationFragment getAuthorizationFragment() {
        // When several are added, the priority is Basket, then Cabinet, then Shop. The result is
        // null when none is added.
        if (mAuthorizationBasketPageFragment != null && mAuthorizationBasketPageFragment.isAdded())
            return mAuthorizationBasketPageFragment;
        else if (mCabinetAuthorizationPageFragment != null && mCabinetAuthorizationPageFragment.isAdded())
            return mCabinetAuthorizationPageFragment;
        else if (mAuthorizationShopPageFragment != null && mAuthorizationShopPageFragment.isAdded())
            return mAuthorizationShopPageFragment;
        return null;
    }

    public Fragment getTopFragment() {
        // This always reads the root child container of the main manager, regardless of the
        // current branch.
        return mFragmentManager.findFragmentById(R.id.id_root_activity_child_fragment_container);
    }

    public Fragment getCurrentFragment() {
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
            return fragmentManager.findFragmentById(getContainerId());
        return null;
    }

    /**
     * The argument is passed to findFragmentById, so it must be a container view id.
     */
    public Fragment getTopFragmentForBranch(int branchId) {
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
            return fragmentManager.findFragmentById(branchId);
        return null;
    }

    public boolean isAuthorizationFragmentAdded() {
        return isFragmentAdded("AuthorizationBasketPageFragment")
                || isFragmentAdded("CabinetAuthorizationPageFragment")
                || isFragmentAdded("AuthorizationShopPageFragment");
    }

    public void setAuthorizationFragment(AuthorizationFragment fragment) {
        // Any other implementation, or null, is ignored and leaves the stored references
        // unchanged.
        if (fragment instanceof AuthorizationBasketPageFragment)
            mAuthorizationBasketPageFragment = (AuthorizationBasketPageFragment) fragment;
        else if (fragment instanceof CabinetAuthorizationPageFragment)
            mCabinetAuthorizationPageFragment = (CabinetAuthorizationPageFragment) fragment;
        else if (fragment instanceof AuthorizationShopPageFragment)
            mAuthorizationShopPageFragment = (AuthorizationShopPageFragment) fragment;
    }

    private FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = null;
        switch (PagesRootLayer.getCurrentBranch()) {
            case SHOP:
                if (mShopScenarioFragmentManager != null)
                    fragmentTransaction = mShopScenarioFragmentManager.beginTransaction();
                break;
            case BASKET:
                if (mBasketScenarioFragmentManager != null)
                    fragmentTransaction = mBasketScenarioFragmentManager.beginTransaction();
                break;
            case CABINET:
                if (mCabinetScenarioFragmentManager != null)
                    fragmentTransaction = mCabinetScenarioFragmentManager.beginTransaction();
                break;
            case OTHER:
                if (mOtherScenarioFragmentManager != null)
                    fragmentTransaction = mOtherScenarioFragmentManager.beginTransaction();
                break;
            default:
                // The DEFAULT branch reuses the shared main-manager transaction instead of
                // starting a new one.
                fragmentTransaction = mFragmentTransaction;
                break;
        }
        return fragmentTransaction;
    }

    public int getContainerId() {
        switch (PagesRootLayer.getCurrentBranch()) {
            case SHOP:
                return R.id.id_shop_container;
            case BASKET:
                return R.id.id_basket_container;
            case CABINET:
                return R.id.id_cabinet_container;
            case OTHER:
                return R.id.id_other_container;
            default:
                // -1 is the "no container" result that addOrderConfirmationPageFragment checks
                // for.
                return -1;
        }
    }

    @Override
    public boolean isFragmentAdded(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);

        if (fragment == null && mShopScenarioFragmentManager != null)
            fragment = mShopScenarioFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mBasketScenarioFragmentManager != null)
            fragment = mBasketScenarioFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mCabinetScenarioFragmentManager != null)
            fragment = mCabinetScenarioFragmentManager.findFragmentByTag(tag);
        if (fragment == null && mOtherScenarioFragmentManager != null)
            fragment = mOtherScenarioFragmentManager.findFragmentByTag(tag);

        // Only the first match in search order is checked. A tag found but not added in an earlier
        // manager gives false, even if a later manager holds an added fragment with that tag.
        return fragment != null && fragment.isAdded();
    }

    public boolean isFragmentAddedForThisBranch(String tag) {
        // Only the current branch's scenario manager is searched. Unlike findFragmentForBranch,
        // the main manager is not consulted.
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager(PagesRootLayer.getCurrentBranch());
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            return fragment != null && fragment.isAdded();
        } else
            return false;
    }

    /**
     * Only BASKET and OTHER have tab icons refreshed here. Other branches are a no-op.
     */
    public void refreshTabIcon(Branch branch) {
        if (mPagesRootLayerFragment != null)
            switch (branch) {
                case BASKET:
                    mPagesRootLayerFragment.refreshBasketIcon();
                    break;
                case OTHER:
                    mPagesRootLayerFragment.refreshOtherPageIcon();
                    break;
            }
    }

    public void startLoadingProgress() {
        if (mPagesRootLayerFragment != null)
            mPagesRootLayerFragment.startLoadingProgress();
    }

    public void stopLoadingProgress() {
        if (mPagesRootLayerFragment != null)
            mPagesRootLayerFragment.stopLoadingProgress();
    }

    public void startBannerSwitcher() {
        if (mShopPageFragment != null && mShopPageFragment.isAdded())
            mShopPageFragment.startBannerSwitcher();
    }

    private void updateBasketContentInFragments(UpdateResult updateResult, FragmentWithBasketContent.TaskType taskType) {
        // OTHER is not listed, so basket content in the Other scenario is never refreshed from
        // here.
        Branch[] branchesToUpdate = new Branch[]{Branch.SHOP, Branch.BASKET, Branch.CABINET};

        Branch currentBranch = PagesRootLayer.getCurrentBranch();

        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_BASKET_CONTENT)
            for (int i = 0; i < branchesToUpdate.length; i++) {
                Branch currentTag = branchesToUpdate[i];
                // A fragment is refreshed in every listed branch when there is no update result or
                // it names no caller. Otherwise it is refreshed only in branches other than the
                // current one, and only when its tag differs from the caller's. For example, with
                // the current branch BASKET and the caller "BasketPageFragment", nothing in BASKET
                // is touched, BasketPageFragment in SHOP and CABINET is skipped, and the other
                // five tags in SHOP and CABINET are refreshed.
                if ((currentTag != currentBranch && updateResult != null && !currentFragmentTag.equals(updateResult.getCallerFragmentTag()))
                        || updateResult == null || updateResult.getCallerFragmentTag() == null) {
                    //Находим текущий фрагмент
                    Fragment currentFragment = findFragmentForBranch(currentFragmentTag, currentTag);
                    //Запускаем необходимые методы
                    updateBasketContentInFragment(currentFragment, updateResult, taskType);
                }
            }
    }

    private void updateBasketContentInFragment(Fragment fragment, UpdateResult updateResult, FragmentWithBasketContent.TaskType taskType) {
        // Fragments that are found but not added are skipped.
        if (fragment instanceof FragmentWithBasketContent && fragment.isAdded()) {
            FragmentWithBasketContent fragmentWithBasketContent = (FragmentWithBasketContent) fragment;
            switch (taskType) {
                // VISUALIZATION ignores updateResult, so it also runs when updateResult is null.
                case VISUALIZATION:
                    fragmentWithBasketContent.visualizeDataLoad();
                    break;
                case UPDATE:
                    // UPDATE without a result does nothing.
                    if (updateResult != null) {
                        if (fragmentWithBasketContent instanceof BasketPageFragment) {
                            BasketPageFragment basketPageFragment = (BasketPageFragment) fragmentWithBasketContent;
                            // The error state is set before the refresh, so refreshBasketContent
                            // sees it.
                            basketPageFragment.setErrorAction(updateResult.getErrorState());
                        }
                        fragmentWithBasketContent.refreshBasketContent(updateResult.isSuccess());
                    }
                    break;
            }

        }
    }

    private void updateOrderInfoInFragments(FirebaseNotificationOrder notificationOrder) {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_ORDER_INFO) {
            Fragment currentFragment = findFragmentFromManagers(currentFragmentTag);
            // There is no isAdded check here, so a fragment that is found but detached still
            // receives the order data.
            if (currentFragment instanceof FragmentWithOrderInfo) {
                FragmentWithOrderInfo fragmentWithOrderInfo = (FragmentWithOrderInfo) currentFragment;
                fragmentWithOrderInfo.updateOrderData(notificationOrder);
            }
        }
    }

    private void onConnectivityChange(boolean isConnected) {
        for (String currentFragmentTag : FRAGMENT_TAGS_ON_CONNECTIVITY_CHANGE) {
            Fragment currentFragment = findFragmentFromManagers(currentFragmentTag);
            // A fragment must be added and must report isSignedForUpdates before it is notified.
            if (currentFragment != null && currentFragment.isAdded()) {
                if (currentFragment instanceof FragmentWithOnConnectionChangeUpdates) {
                    FragmentWithOnConnectionChangeUpdates fragmentWithOnConnectionChangeUpdates = (FragmentWithOnConnectionChangeUpdates) currentFragment;
                    if (fragmentWithOnConnectionChangeUpdates.isSignedForUpdates())
                        fragmentWithOnConnectionChangeUpdates.onConnectivityChange(isConnected);
                }
            }
        }
    }

    private void updateBalanceInfo() {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_BALANCE_INFO) {
            Fragment currentFragment = findFragmentFromManagers(currentFragmentTag);
            if (currentFragment instanceof FragmentWithBalanceInfo) {
                FragmentWithBalanceInfo fragmentWithBalanceInfo = (FragmentWithBalanceInfo) currentFragment;
                fragmentWithBalanceInfo.updateBalance();
            }
        }
    }

    private void updateGarageInfo(FirebaseNotificationVehicleProfile vehicleProfile) {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_GARAGE_INFO) {
            // Every branch except DEFAULT is visited, including OTHER.
            for (Branch currentTag : Branch.values()) {
                //Отсеиваем Branch.DEFAULT
                if (currentTag != Branch.DEFAULT) {
                    //Находим текущий фрагмент
                    Fragment currentFragment = findFragmentForBranch(currentFragmentTag, currentTag);
                    //Проверяем реализует ли этот фрагмент нужный интерфейс
                    if (currentFragment instanceof FragmentWithGarageInfo) {
                        FragmentWithGarageInfo fragmentWithGarageInfo = (FragmentWithGarageInfo) currentFragment;
                        //Проверяем не должен ли он сам обновиться при добавлении Автомобиля в гараж
                        if (!currentFragmentTag.equals(vehicleProfile.getCreatorTag())) {
                            fragmentWithGarageInfo.updateVehicleList(vehicleProfile);
                        }
                    }
                }
            }
        }
    }

    private void updateGarageInfo() {
        for (String currentFragmentTag : FRAGMENT_TAGS_WITH_GARAGE_INFO) {
            for (Branch currentTag : Branch.values()) {
                //Отсеиваем Branch.DEFAULT
                if (currentTag != Branch.DEFAULT) {
                    //Находим текущий фрагмент
                    Fragment currentFragment = findFragmentForBranch(currentFragmentTag, currentTag);
                    //Проверяем реализует ли этот фрагмент нужный интерфейс
                    if (currentFragment instanceof FragmentWithGarageInfo) {
                        FragmentWithGarageInfo fragmentWithGarageInfo = (FragmentWithGarageInfo) currentFragment;
                        // Unlike the overload above, no creator is excluded, so every matching
                        // fragment is told to reload and open the list.
                        fragmentWithGarageInfo.updateVehicleListAndGoInto();
                    }
                }
            }
        }
    }

    @Override
    public void updateContentOnSettlementChange(String callerFrag) {
        //Перебираем все необходимые фрагменты
        Branch[] branches = new Branch[]{Branch.SHOP, Branch.BASKET, Branch.CABINET, Branch.DEFAULT};
        // The caller is matched by tag, so every fragment with that tag is skipped in all
        // branches, not just the one that made the change. OTHER is not searched. DEFAULT reaches
        // only the main manager.
        for (String currentTag : FRAGMENTS_TO_UPDATE_ON_SETTLEMENT_CHANGE) {
            //Перебираем все ветки на случай если в разных скенариях эти фрагменты
            for (int j = 0; j < branches.length; j++) {
                //Находим текущий фрагмент
                Fragment currentFragment = findFragmentForBranch(currentTag, branches[j]);
                //Если он реализует необходимый интерфейс и по строке не идентефицируется как "caller" - обновляем
                if (currentFragment instanceof FragmentWithSettlementDependentContent && !currentTag.equals(callerFrag))
                    ((FragmentWithSettlementDependentContent) currentFragment).reloadSettlementDependentContent();
            }
        }
    }

    public void resetShopPageFragmentState() {
        // ShopPageFragment must be registered under this tag in the main or Shop manager, because
        // the result is dereferenced without a null check.
        ShopPageFragment shopPageFragment = (ShopPageFragment) findFragmentForBranch("ShopPageFragment", Branch.SHOP);
        shopPageFragment.resetState();
    }

    @Override
    public Fragment findFragmentFromManagers(String fragmentTag) {
        // Search order is main, Shop, Basket, Cabinet, Other. The first manager holding the tag
        // wins, so a duplicate tag in a later scenario is never returned.
        Fragment resultFragment = mFragmentManager.findFragmentByTag(fragmentTag);

        if (resultFragment == null && mShopScenarioFragmentManager != null)
            resultFragment = mShopScenarioFragmentManager.findFragmentByTag(fragmentTag);
        if (resultFragment == null && mBasketScenarioFragmentManager != null)
            resultFragment = mBasketScenarioFragmentManager.findFragmentByTag(fragmentTag);
        if (resultFragment == null && mCabinetScenarioFragmentManager != null)
            resultFragment = mCabinetScenarioFragmentManager.findFragmentByTag(fragmentTag);
        if (resultFragment == null && mOtherScenarioFragmentManager != null)
            resultFragment = mOtherScenarioFragmentManager.findFragmentByTag(fragmentTag);

        return resultFragment;
    }

    @Override
    public Fragment findFragmentForCurrentBranch(String fragmentTag) {
        return findFragmentForBranch(fragmentTag, PagesRootLayer.getCurrentBranch());
    }

    private Fragment findFragmentForBranch(String fragmentTag, Branch branch) {
        // The main manager wins for every branch. A fragment held there is returned for each
        // branch asked, so callers that loop over branches reach it once per branch. DEFAULT has
        // no case, so for DEFAULT only the main manager is searched.
        Fragment resultFragment = mFragmentManager.findFragmentByTag(fragmentTag);

        if (resultFragment == null)
            switch (branch) {
                case SHOP:
                    if (mShopScenarioFragmentManager != null)
                        resultFragment = mShopScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
                case BASKET:
                    if (mBasketScenarioFragmentManager != null)
                        resultFragment = mBasketScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
                case CABINET:
                    if (mCabinetScenarioFragmentManager != null)
                        resultFragment = mCabinetScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
                case OTHER:
                    if (mOtherScenarioFragmentManager != null)
                        resultFragment = mOtherScenarioFragmentManager.findFragmentByTag(fragmentTag);
                    break;
            }
        return resultFragment;
    }

    public void setProductListFilters() {
        Fragment fragment = findFragmentFromManagers("ProductListPageFragment");
        // The instanceof check also covers the case where no fragment with this tag exists.
        if (fragment instanceof ProductListPageFragment)
            ((ProductListPageFragment) fragment).setFilters();
    }

}
