/*
 * Drives the shop home screen: a banner strip, a fixed category grid, promotion, top-selling and
 * user-choice sliders, a support call card and an overlay search widget that switches between
 * article, VIN/frame and unified search. Nearly every user action becomes an android.os.Message
 * with a PageStates code and a data set, sent to the root handler fetched in onCreate. Catalog
 * navigation reads the latest CacheCatalogsEvent from the catalogs bus; when none is cached yet it
 * subscribes, sends REFRESH_CACHE and carries on once an event arrives. The categories-tree and
 * VIN HTTP tasks report back through the Observer update callback, while slider content and
 * category lookups use RxJava subscriptions. Static flags such as isGoToWidget are re-entry guards
 * shared by all instances: entry points set one before navigating, and callbacks or
 * setClickable(true) clear it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.messaging.RemoteMessage;
import com.zhpan.indicator.utils.IndicatorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.databinding.ShopPageFragmentBinding;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LinearLayoutManagerWithOnOverScrollCallback;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LinearLayoutManagerWithSmoothScroller;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.DataController;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LOffsetChangeListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ShopPageBannerCallback;
import dratalia.ru.auto3n.modules.app.data.utils.KotlinFunKt;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.shop_page.BannerAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.shop_page.CategoriesGridAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.shop_page.OemHistoryAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.Banner;
import dratalia.ru.auto3n.modules.app.models.data.collections.BannerItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.FragmentState;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.USHistoryItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.CategoryProductsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionProductsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionsDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCategoriesTree;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.presentation.adapters.slider.PromotionAdapter;
import dratalia.ru.auto3n.modules.app.presentation.adapters.slider.TopSellingAdapter;
import dratalia.ru.auto3n.modules.app.presentation.adapters.slider.UserChoiceAdapter;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.SearchTypeUtil;
import dratalia.ru.auto3n.modules.app.utils.SearchTypeUtilKt;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.animation.HeightAnimatorUpdateListener;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.GCSConstantsHelper;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.DetailsMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.GcsProductsMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PricesMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PromotionsMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.repository.WebRepositoryImpl;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsEvent;
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix;
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet;
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.GCSLinkCategory;

/****************************************************/

public class ShopPageFragment
        extends     RootFragment
        implements  View.OnClickListener,
                    TextWatcher,
                    Observer,
                    LinearLayoutManagerWithOnOverScrollCallback.OnVerticalOverScrollCallback,
                    FragmentCallbackClickTracker,
                    ShopPageBannerCallback,
                    FragmentWithCustomBackButtonBehavior,
                    FragmentWithSettlementDependentContent {

    /**
     * Log tag used by most log calls in this class; TRANSACTION_TAG below holds the same text.
     */
    public static final String                  TAG = "ShopPageFragment";
    public static final String                  TRANSACTION_TAG = "ShopPageFragment";
    /**
     * Written into the instance-state bundle under IS_ORIGINAL_CATALOG_ENABLED and read back in
     * onCreate; because it is static, a restored value applies to every instance.
     */
    public static        boolean                isEnableOriginalCatalogs = true;
    /**
     * Static re-entry guard for navigation. Entry points return early while it is true and set it
     * before sending a page message; setClickable(true), setSomethingClicked, finishOEMSearch and
     * the asynchronous callbacks clear it again.
     */
    public static        boolean                isGoToWidget;
    /**
     * Guard for taps on search-history entries; the first tap sets it so repeated taps do nothing,
     * and setClickable(true) in onResume clears it.
     */
    public static        boolean                isGoToHistoryItem;
    /**
     * When it is set before onStart runs, the search overlay opens at once with the history list;
     * onStart then clears it, so it acts only once.
     */
    public static        boolean                shouldShowSearch;
    private static       boolean                shouldCloseOemHistory = true;
    private static       boolean                debug = true;
    /**
     * True between loadingStarts and loadingEnds; while it is true, categories() refuses to open
     * the categories list.
     */
    private              boolean                isLoading;

    /**
     * Request code passed to the speech recognizer; onActivityResult only reads results that come
     * back with this code.
     */
    public static final int                     SPEECH_REQUEST_CODE = 0;

    /**
     * View binding for the page, set in onCreateView; almost every UI method reads it and so
     * assumes the view exists.
     */
    private              ShopPageFragmentBinding binding = null;

    /**
     * Layout listener that tracks the keyboard. setListeners creates it on childOfContent and
     * removeListeners detaches it from that view, so both fields must refer to the same view.
     */
    private              KeyboardObserver       keyboardObserver;
    private              View                   childOfContent;
    /**
     * Scratch message shared by several navigation helpers; each helper assigns a fresh Message
     * before filling it.
     */
    private              Message                message;
    /**
     * Static flag written by KeyboardObserver and read by the history scroll listener, which uses
     * it to decide whether a downward scroll should hide the keyboard.
     */
    private static       boolean                isKeyboardHidden = true;

//    OEM Search widget

    private              FrameLayout            mOem;

    private              AppCompatEditText      mOemTextField;
    private              ImageButton            mOemMicClearButton;
    private              ImageButton            mOemBackButton;
    /**
     * Rebuilt on every beginOEMSearch. A non-null value means the history list has been shown, so
     * finishOEMSearch animates it closed instead of hiding search at once.
     */
    private              OemHistoryAdapter      mOemHistoryAdapter;
    private              CardView               mOemSearchCard;
    private              LinearLayoutManagerWithOnOverScrollCallback mOemRVManager;
    private              DividerItemDecoration  mOemDivider;
    private              ImageView              mLogo;
    private              CardView               mOemSearchField;
    //    brand search
    private              boolean                isGoToSearch = false;
    /**
     * Guard against opening the evaluation page twice; goToEvaluation sets it and
     * setClickable(true) clears it.
     */
    public static        boolean                isGoToEvaluation;

//    content + progress bar + bottom nav
    private              LRVContainerNBHidden   mOemHistoryList;
    private              ProgressBar            mProgressBar;

//    categories tree:
    private              HttpTaskCategoriesTree mCategoriesTreeTask;
    /**
     * VIN/frame lookup task. doTaskModifications reads the cars container from this field, not
     * from the task object it receives.
     */
    private              HttpTaskModificationsByVin mVinTask;
    /**
     * Runs the current HTTP task. goToVinPage cancels and replaces it; startTaskGetCategoriesTree
     * creates a new one only when no tree task is pending.
     */
    private              HttpNetworkProvider    mHttpNetworkProvider;
    /**
     * Adapter for the three fixed banners from initBanners. It is created in onCreate, before any
     * view exists, so every view built later by initPage reuses the same adapter.
     */
    private              BannerAdapter          bannersAdapter;
    private CardView searchHistoryCard;

    // modified state
    private FragmentState state;



    /**
     * Deep-link category string built by setDeepLinkCategory; onResume sets it back to null.
     */
    public static String sDeepLinkInfo;

        /****************************************************
        ******************* Life cycle **********************
        ****************************************************/

    public ShopPageFragment() {
        // Gives the fragment a non-null, empty arguments bundle from the start.
        setArguments(new Bundle());
        // Requests adjust-pan soft input through the base class, so the keyboard pans the window
        // instead of resizing it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    static public void setDeepLinkCategory(String vendor, String number) {
        // Joins vendor and number with the literal categoryNode_divider. For vendor A and number 7
        // the result is AcategoryNode_divider7.
        sDeepLinkInfo = vendor + "categoryNode_divider" + number;
        Log.i(TAG, "setDeepLinkCategory: " + sDeepLinkInfo);
    }

    @Override
    public void setSomethingClicked(boolean bool) {
        // The argument is ignored: every call clears all four navigation guards.
        isGoToEvaluation = false;
        isGoToHistoryItem = false;
        isGoToWidget = false;
        isGoToSearch = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the same key that onCreate reads back.
        outState.putBoolean("IS_ORIGINAL_CATALOG_ENABLED", isEnableOriginalCatalogs);
        if (state != null) {
            // state exists only after saveState has run in onPause or a restore in onCreate;
            // without it, only the catalog flag is written.
            state.save(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every navigation message in this class goes to this handler, so it is fetched before
        // anything can send.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // The cast is needed because the adapter takes an ArrayList; initBanners always builds
        // one.
        bannersAdapter = new BannerAdapter((ArrayList<BannerItem>) initBanners(), this);
        if (savedInstanceState != null) {
            // Restores the catalog flag and the app bar state written by onSaveInstanceState;
            // restoreState applies the app bar part when initPage builds the page.
            isEnableOriginalCatalogs = savedInstanceState.getBoolean("IS_ORIGINAL_CATALOG_ENABLED");
            state = FragmentState.restore(savedInstanceState);
        }
        // Later deep links arrive as Intents through the shared DataController LiveData. Observing
        // with this fragment as owner ties delivery to the fragment lifecycle.
        DataController.getInstance().getData().observe(this, new androidx.lifecycle.Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                handleDeepLinks(intent);
            }
        });
        // Handles a deep link already present on the activity intent at creation. This must run
        // before onViewCreated sets the activity intent to null.
        handleDeepLinks(null);
    }

    /**
     * Uptime of the last tap on a catalog tile, whether or not that tap was accepted.
     */
    private long lastClickedTime = 0;
    /**
     * Minimum gap, in milliseconds, between two accepted catalog tile taps.
     */
    private static int CLICK_INTERVAL = 1000;

    /**
     * Debounces the car, truck and bike tiles. lastClickedTime is updated on every tap, so a burst
     * keeps extending the block: taps at 5000, 5800 and 6500 ms let only the first through,
     * because the gaps of 800 and 700 ms are both within 1000.
     */
    private void SingleClickListener (StepMatrix matrix) {
        long clickTime = SystemClock.uptimeMillis();
        long elapsedTime = clickTime - lastClickedTime;
        lastClickedTime = clickTime;
        if (elapsedTime <= CLICK_INTERVAL) {
            return;
        }
        goToCatalogsByMatrix(matrix);
    }

    /**
     * Builds a brand-selector message for the catalogs chain. It carries the vehicle type that
     * matches the tile and the applicability group id looked up in the catalogs map; the three
     * cases differ only in VehicleType.
     */
    private void goToCatalogs (StepMatrix matrix, int applicabilityGroup) {
        Message msg = new Message();
        switch (matrix) {
            case CARS_CATALOGS:
                msg.what = PageStates.PS_VEHICLE_BRAND_SELECTOR;
                SelectorBrandDataSet brandDataSet = new SelectorBrandDataSet(
                        ChainType.CATALOGS, VehicleType.CAR
                );
                brandDataSet.setApplicabilityGroup(applicabilityGroup);
                msg.obj = brandDataSet;
                break;
            case TRUCKS_CATALOGS:
                msg.what = PageStates.PS_VEHICLE_BRAND_SELECTOR;
                brandDataSet = new SelectorBrandDataSet(
                        ChainType.CATALOGS, VehicleType.TRUCK
                );
                brandDataSet.setApplicabilityGroup(applicabilityGroup);
                msg.obj = brandDataSet;
                break;
            case BIKE_CATALOGS:
                msg.what = PageStates.PS_VEHICLE_BRAND_SELECTOR;
                brandDataSet = new SelectorBrandDataSet(
                        ChainType.CATALOGS, VehicleType.BIKE
                );
                brandDataSet.setApplicabilityGroup(applicabilityGroup);
                msg.obj = brandDataSet;
                break;
        }

        if (mRootHandler != null)
            mRootHandler.sendMessage(msg);
    }

    /**
     * Pending wait, started by goToCatalogsByMatrix, for a catalogs cache with a non-empty map.
     */
    private Disposable catalogsMatrixDisposable = null;

    /**
     * Uses the cached catalogs event at once when its map is non-empty. Otherwise it subscribes to
     * the bus subject, asks for a refresh and navigates from the first event whose map is
     * non-empty.
     */
    private void goToCatalogsByMatrix(StepMatrix matrix){
        CatalogsBus bus = MagicPresenterProvider.Companion.getCatalogsBus();
        CatalogsEvent e = bus.getSubject().getValue();
        if (e instanceof CacheCatalogsEvent){
            CacheCatalogsEvent event = (CacheCatalogsEvent) e;
            if (!event.getCache().getMap().isEmpty()) {
               goToCatalogs(matrix, searchApplicabilityGroupBy(matrix,
                        event.getCache().getMap()));
               return;
            }
        }
        // Events with an empty map are ignored. Each call to this branch replaces any earlier
        // pending subscription.
        if (catalogsMatrixDisposable != null && !catalogsMatrixDisposable.isDisposed())
            catalogsMatrixDisposable.dispose();
        catalogsMatrixDisposable = bus.getSubject().subscribe(event -> {
            if (event instanceof CacheCatalogsEvent){
                CacheCatalogsEvent e1 = (CacheCatalogsEvent) event;
                if (!e1.getCache().getMap().isEmpty()) {
                   // Disposing inside the handler makes navigation happen once; later cache events
                   // do not open the selector again.
                   if (catalogsMatrixDisposable != null)
                       catalogsMatrixDisposable.dispose();
                   goToCatalogs(matrix, searchApplicabilityGroupBy(matrix,
                            e1.getCache().getMap()));
                }
            }
        }, throwable -> throwable.printStackTrace()
        );
        // Sent after subscribing, so the refreshed event reaches the subscriber set up above.
        bus.sendCommand(CatalogsBus.Command.REFRESH_CACHE);
    }
    /**
     * Maps each tile to its applicability-group map type and returns that item's id. The result is
     * 0 when the matrix has no case here or the map holds no such item.
     */
    private int searchApplicabilityGroupBy(StepMatrix matrix, List<EIdentityItem> identityItems){
        int result = 0;
        switch (matrix) {
            case CARS_CATALOGS:
                return getIdByMapItemType(identityItems,
                        CatalogsMapItemType.APPLICABILITY_GROUP_CAR);
            case TRUCKS_CATALOGS:
                return getIdByMapItemType(identityItems,
                        CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK);
            case BIKE_CATALOGS:
                return getIdByMapItemType(identityItems,
                        CatalogsMapItemType.APPLICABILITY_GROUP_BIKE);
        }
        return result;
    }
    /**
     * Linear scan that returns the id of the first item whose type matches, narrowed to int, or 0
     * when nothing matches.
     */
    private int getIdByMapItemType(List<EIdentityItem> items,
                                   CatalogsMapItemType itemToFind){
        int id = 0;
        for (EIdentityItem item : items){
            if (item.getCatalogsMapItemType() == itemToFind){
               id = (int)item.getId();
                break;
            }
        }
        return id;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        initNavigationBar(container);
        binding = ShopPageFragmentBinding.inflate(inflater, container, false);
        // The banner strip reports taps back through ShopPageBannerCallback, which arrive in
        // tryToGoToBannerItemCategory.
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.setCallback(this);

        // The search overlay and the progress bar are not in this fragment's layout. They are
        // looked up in the host container and in its grandparent, which is cast to
        // CoordinatorLayout; the lookups below assume mOem was found.
        if (container != null)
        {
            mOem = container.findViewById(R.id.id__shop_page_fragment__oem);
            if (container.getParent() != null) {
                mProgressBar = ((CoordinatorLayout)
                        container.getParent().getParent()).findViewById(R.id.id__progress_bar__gravity_center);
            }
        }

        mOemSearchCard      = mOem.findViewById(R.id.id__oem_search__search_card);
        mOemSearchField     = mOem.findViewById(R.id.id__oem_search__search_field);
        mLogo               = mOem.findViewById(R.id.id__oem_search__logo);
        mOemTextField       = mOem.findViewById(R.id.id__oem_search__search_field__edit_text);
        mOemMicClearButton  = mOem.findViewById(R.id.id__oem_search__mic_clear_button);
        mOemBackButton      = mOem.findViewById(R.id.id__oem_search__categories_back_button);
        mOemHistoryList     = mOem.findViewById(R.id.id__oem_search__history_list);
        searchHistoryCard   = mOem.findViewById(R.id.id__oem_search__search_history_card);

        // The three search types are in a fixed order: index 0 article, 1 VIN/frame, 2 unified.
        // The switch and the listeners below rely on this order.
        RadioButton[] buttons = new RadioButton[]{
                (RadioButton) mOem.findViewById(R.id.id_radio_article),
                (RadioButton) mOem.findViewById(R.id.id_radio_vin_frame),
                (RadioButton) mOem.findViewById(R.id.id_radio_simple)
        };

        // Starts from all unchecked, so exactly one button is checked after the stored type is
        // applied.
        for (int i = 0; i < buttons.length; i++){
            buttons[i].setChecked(false);
        }

        // The SearchTypeUtil instance is global and created only once, with the article button as
        // its default.
        if (SearchTypeUtilKt.searchTypeUtil == null){
            SearchTypeUtilKt.searchTypeUtil = new SearchTypeUtil(buttons, R.id.id_radio_article);
        }

        if (getContext() != null){
            // Applies the saved search type: it sets the matching hint and checks the matching
            // button both in the helper and in the view.
            switch (SearchTypeUtilKt.searchTypeUtil.load(getContext())){
                case ARTICLE:
                    mOemTextField.setHint("Поиск по артикулу");
                    SearchTypeUtilKt.searchTypeUtil.check(buttons[0].getId());
                    buttons[0].setChecked(true);
                    break;

                case VIN_FRAME:
                    mOemTextField.setHint("Поиск по VIN/Frame");
                    SearchTypeUtilKt.searchTypeUtil.check(buttons[1].getId());
                    buttons[1].setChecked(true);
                    break;

                case UNIFIED:
                    mOemTextField.setHint("Общий поиск");
                    SearchTypeUtilKt.searchTypeUtil.check(buttons[2].getId());
                    buttons[2].setChecked(true);
                    break;
            }
        }

        // Listeners are attached only after the saved type is applied, so the restore does not
        // save the type again. Each listener unchecks the other two buttons, which keeps them
        // mutually exclusive, then saves its own type and updates the hint.
        buttons[0].setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked){
                buttons[1].setChecked(false);
                buttons[2].setChecked(false);
                SearchTypeUtilKt.searchTypeUtil.save(getContext(), SearchTypeUtil.Type.ARTICLE);
                mOemTextField.setHint("Поиск по артикулу");
            }
        });

        buttons[1].setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked){
                buttons[0].setChecked(false);
                buttons[2].setChecked(false);
                SearchTypeUtilKt.searchTypeUtil.save(getContext(), SearchTypeUtil.Type.VIN_FRAME);
                mOemTextField.setHint("Поиск по VIN/Frame");
            }
        });

        buttons[2].setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked){
                buttons[0].setChecked(false);
                buttons[1].setChecked(false);
                SearchTypeUtilKt.searchTypeUtil.save(getContext(), SearchTypeUtil.Type.UNIFIED);
                mOemTextField.setHint("Общий поиск");
            }
        });

        // Wires the banners, category grid, call card and app bar buttons; it needs mOem and
        // binding from the steps above.
        initPage(container);

        // Hide the call button when no app can handle a dial intent
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        if (!IntentUtil.isImplicitIntentCallable(dialIntent,this.requireActivity())){
            binding.contentContainer.callCard.info.callButton.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Catalog tiles go through SingleClickListener for debouncing; the VIN request tile uses
        // the isGoToWidget guard instead.
        binding.contentContainer.layoutDetails.vinRequest.setOnClickListener(
                v -> tryToGoToVinRequest()
        );
        binding.contentContainer.layoutDetails.moto.setOnClickListener(
                v -> SingleClickListener(StepMatrix.BIKE_CATALOGS)
        );
        binding.contentContainer.layoutDetails.cars.setOnClickListener(
                v -> SingleClickListener(StepMatrix.CARS_CATALOGS)
        );
        binding.contentContainer.layoutDetails.trucks.setOnClickListener(
                v -> SingleClickListener(StepMatrix.TRUCKS_CATALOGS)
        );


        // The three sliders share one setup: an adapter with a click handler, zero indicator
        // margins, registration with the view lifecycle and an indicator view from this layout.
        PromotionAdapter promotionAdapter = new PromotionAdapter();
        promotionAdapter.setOnPromotionClickListener(this::goToPromotion);
        binding.contentContainer.promotionsSlider.setAdapter(promotionAdapter)
                        .setIndicatorMargin(IndicatorUtils.dp2px(0), IndicatorUtils.dp2px(0),
                                IndicatorUtils.dp2px(0), IndicatorUtils.dp2px(0))
                        .registerLifecycleObserver(getViewLifecycleOwner().getLifecycle())
                        .setIndicatorView(binding.contentContainer.promotionsSliderIndicator)
                        .create();

        // The slider's inner ViewPager2 is not exposed, so it is read by field name through
        // reflection. Turning off child clipping lets neighbouring pages draw outside the pager
        // bounds. The lookup depends on the field being named mViewPager.
        ViewPager2 vp = (ViewPager2) KotlinFunKt.accessField(binding.contentContainer.promotionsSlider, "mViewPager");
        vp.setClipChildren(false);


        TopSellingAdapter topSellingAdapter = new TopSellingAdapter(requireContext());
        topSellingAdapter.setOnTopSellingClickListener(this::goToTopSelling);
        binding.contentContainer.topSellingSlider.setAdapter(topSellingAdapter)
                .setIndicatorMargin(IndicatorUtils.dp2px(0), IndicatorUtils.dp2px(0),
                        IndicatorUtils.dp2px(0), IndicatorUtils.dp2px(0))
                .registerLifecycleObserver(getViewLifecycleOwner().getLifecycle())
                .setIndicatorView(binding.contentContainer.topSellingSliderIndicator)
                .create();

        vp = (ViewPager2) KotlinFunKt.accessField(binding.contentContainer.topSellingSlider, "mViewPager");
        vp.setClipChildren(false);

        UserChoiceAdapter userChoiceAdapter = new UserChoiceAdapter(requireContext());
        userChoiceAdapter.setOnUserChoiceClickListener(this::goToUserChoice);
        binding.contentContainer.userChoiceSlider.setAdapter(userChoiceAdapter)
                .setIndicatorMargin(IndicatorUtils.dp2px(0), IndicatorUtils.dp2px(0),
                        IndicatorUtils.dp2px(0), IndicatorUtils.dp2px(0))
                .registerLifecycleObserver(getViewLifecycleOwner().getLifecycle())
                .setIndicatorView(binding.contentContainer.userChoiceSliderIndicator)
                .create();
        vp = (ViewPager2) KotlinFunKt.accessField(binding.contentContainer.userChoiceSlider, "mViewPager");
        vp.setClipChildren(false);

        // Handles a push payload carried by the activity intent, then sets the activity intent to
        // null so a later view creation does not handle it again.
        if (getActivity() != null){
            tryToPushHandle(getActivity().getIntent());
            getActivity().setIntent(null);
        }

        showBottomBar();

        // Each request fills its own slider and hides its block when nothing comes back.
        getPromotions();

        getTopProducts();

        getUserChoice();
    }

    /**
     * Loads promotions for the current agent. With an agent id of 0 or less nothing is requested
     * and prototionsList stays null, so onRefresh tries again. The request runs on the io
     * scheduler and results are applied on the main thread.
     */
    private void getPromotions(){
        long agentdIs = UriBuilderUtil.getAgentId();
        if (agentdIs > 0) {
            Auto3NApplication.webRepo.getMarketingActionsByAgent(
                    (int) agentdIs).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(marketingActionDetails -> {
                        if (marketingActionDetails.size() > 0) {
                            // Shuffles in place and shows at most three. With 5 actions, 3 random
                            // ones go to the slider while Show all receives the full shuffled list
                            // of 5; the indicator and Show all appear only when more than one
                            // action is shown.
                            Collections.shuffle(marketingActionDetails);
                            List<EMarketingActionDetail> actions = marketingActionDetails.subList(0,
                                    Math.min(marketingActionDetails.size(), 3));
                            prototionsList = actions;
                            binding.contentContainer.promotionsSlider.refreshData(actions);
                            binding.contentContainer.promotionsSliderIndicator.setVisibility(
                                    actions.size() > 1 ? View.VISIBLE : View.GONE);
                            binding.contentContainer.promotionsShowAll.setVisibility(
                                    actions.size() > 1 ? View.VISIBLE : View.GONE);
                            binding.contentContainer.promotionsShowAll.setOnClickListener(
                                    v -> goToPromotionShowAll(marketingActionDetails)
                            );
                            binding.contentContainer.promotionsBlock.setVisibility(View.VISIBLE);
                        }else{
                            // An empty but non-null list marks promotions as loaded, so onRefresh
                            // does not request them again.
                            prototionsList = new ArrayList<>();
                            binding.contentContainer.promotionsBlock.setVisibility(View.GONE);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        // prototionsList is not changed here, so if it was null the next onRefresh
                        // requests again.
                        binding.contentContainer.promotionsBlock.setVisibility(View.GONE);
                    });
        }
    }

    /**
     * Opens the product list for one promotion, passing the promotion id together with the full
     * detail object.
     */
    private void goToPromotion(EMarketingActionDetail eMarketingActionDetail){
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_PRODUCT_LIST;
        msg.obj = new Form(
                Form.State.PRODUCTS_BY_PROMOTIONS,
                new PromotionProductsDataset(
                        eMarketingActionDetail.getId(), eMarketingActionDetail, false
                )
        );
        if (mRootHandler != null)
            mRootHandler.sendMessage(msg);
    }

    /**
     * Opens the promotions page with the list given; from the Show all button this is every
     * fetched action, not just the three shown.
     */
    private void goToPromotionShowAll(List<EMarketingActionDetail> actions){
        Message msg = new Message();
        msg.what = PageStates.PS_GO_TO_PROMOTIONS;
        msg.obj = new Form(Form.State.PROMOTIONS, new PromotionsDataset(actions));
        if (mRootHandler != null)
            mRootHandler.sendMessage(msg);
    }

    /**
     * Same pattern as getPromotions, but without the agent-id check and without shuffling;
     * prepareWebRepo builds a fresh repository with the main-thread scheduler. The block is made
     * visible first and hidden again when the list is empty, and an empty list still counts as
     * loaded.
     */
    private void getTopProducts(){
        int agent = (int) UriBuilderUtil.getAgentId();
        prepareWebRepo().searchTopProducts(agent, 0).subscribe(eProducts -> {
            topProductsList = eProducts;
            binding.contentContainer.topSellingBlock.setVisibility(View.VISIBLE);
            int size = eProducts.size();
            if (size > 0){
                binding.contentContainer.topSellingSlider.refreshData(topProductsList);
                binding.contentContainer.topSellingSliderIndicator.setVisibility(
                        topProductsList.size() > 1 ? View.VISIBLE : View.GONE);
                binding.contentContainer.topSellingShowAll.setVisibility(
                        topProductsList.size() > 1 ? View.VISIBLE : View.GONE);
                binding.contentContainer.topSellingShowAll.setOnClickListener(
                        v -> goToTopSellingShowAll()
                );
                binding.contentContainer.topSellingBlock.setVisibility(View.VISIBLE);
            }
            else
                binding.contentContainer.topSellingBlock.setVisibility(View.GONE);
        }, throwable -> {
            throwable.printStackTrace();
            binding.contentContainer.topSellingBlock.setVisibility(View.GONE);
        });
    }

    /**
     * Opens the product card for one slider product. The product is mapped to an OEMItem and
     * stored under the key ITEM, and the card is told it was opened from a product list;
     * goToUserChoice builds the same message.
     */
    private void goToTopSelling(EProduct eProduct){
        message = new Message();
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;
        HashMap<String, OEMItem> map = new HashMap<>();
        map.put("ITEM", Mappers.INSTANCE.mapEProductToOEMItem(eProduct));
        ProductCardInitialDataSet productCardInitialDataSet =
                new ProductCardInitialDataSet(
                        map,
                        ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST
                );
        message.obj = productCardInitialDataSet;
        mRootHandler.sendMessage(message);
    }
    /**
     * A null list means not loaded yet, or cleared by resetState; onRefresh fetches each list that
     * is null. An empty list counts as loaded.
     */
    private List<EProduct> topProductsList = null;
    private List<EProduct> userChoiceList = null;
    private List<EMarketingActionDetail> prototionsList = null;

    /**
     * Passes the stored list to the top-selling page; it is the list from the last successful
     * load.
     */
    private void goToTopSellingShowAll(){
        Message msg = new Message();
        msg.obj = topProductsList;
        msg.what = PageStates.PS_PAGE_TOP_SELLING_PRODUCTS;
        mRootHandler.sendMessage(msg);
    }

    /**
     * Mirror of getTopProducts for the user-choice block; unlike it, the block stays hidden until
     * a non-empty list arrives.
     */
    private void getUserChoice(){
        int agent = (int) UriBuilderUtil.getAgentId();
        prepareWebRepo().searchUserChoice(agent, 0).subscribe(eProducts -> {
            userChoiceList = eProducts;
            int size = eProducts.size();
            if (size > 0){
                binding.contentContainer.userChoiceSlider.refreshData(userChoiceList);
                binding.contentContainer.userChoiceSliderIndicator.setVisibility(
                        userChoiceList.size() > 1 ? View.VISIBLE : View.GONE);
                binding.contentContainer.userChoiceShowAll.setVisibility(
                        userChoiceList.size() > 1 ? View.VISIBLE : View.GONE);
                binding.contentContainer.userChoiceShowAll.setOnClickListener(
                        v -> goToUserChoiceShowAll()
                );
                binding.contentContainer.userChoiceBlock.setVisibility(View.VISIBLE);
            }
            else
                binding.contentContainer.userChoiceBlock.setVisibility(View.GONE);
        }, throwable -> {
            throwable.printStackTrace();
            binding.contentContainer.userChoiceBlock.setVisibility(View.GONE);
        });
    }

    private void goToUserChoice(EProduct eProduct){
        message = new Message();
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;
        HashMap<String, OEMItem> map = new HashMap<>();
        map.put("ITEM", Mappers.INSTANCE.mapEProductToOEMItem(eProduct));
        ProductCardInitialDataSet productCardInitialDataSet =
                new ProductCardInitialDataSet(
                        map,
                        ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST
                );
        message.obj = productCardInitialDataSet;
        mRootHandler.sendMessage(message);
    }

    private void goToUserChoiceShowAll(){
        Message msg = new Message();
        msg.obj = userChoiceList;
        msg.what = PageStates.PS_PAGE_USER_CHOICE_PRODUCTS;
        mRootHandler.sendMessage(msg);
    }

    /**
     * Returns the text between the first occurrence of sofar and the next occurrence of after (or
     * the end of the string), or "" when sofar is absent. "x?Login[username]=bob&a=1" gives "bob".
     * "a=1&Login[username]=bob" also gives "bob".
     */
    private String getBetween(String strValue, String sofar, String after) {
        int start = strValue.indexOf(sofar);
        if (start < 0) return "";
        // The search for the end marker starts after sofar, so an end marker inside sofar itself
        // is never matched.
        int end = strValue.indexOf(after, start + sofar.length());
        if (end < 0) end = strValue.length();

        if (end >= start + sofar.length()) return strValue.substring(start + sofar.length(), end);
        else
            return "";
    }
    /**
     * Chooses which intent to inspect. When the activity has an intent, its deepLinkIntent extra
     * (or the activity intent itself if that extra is absent) replaces the one taken from the
     * argument. Only intents that carry data go to DeepLinksUtils, and a NONE result is ignored.
     */
    public void handleDeepLinks(Intent intent) {
        if (getActivity() == null)
            return;
        Intent activityIntent = getActivity().getIntent();
        Intent deepLinkIntent = intent != null ? (Intent) intent.getParcelableExtra("deepLinkIntent") : null;
        if (activityIntent != null) {
            Parcelable deepLinkParcel = activityIntent.getParcelableExtra("deepLinkIntent");
            if (deepLinkParcel != null) {
                deepLinkIntent = (Intent) deepLinkParcel;
            } else deepLinkIntent = activityIntent;
        }
        if (deepLinkIntent != null && deepLinkIntent.getData() != null) {
            DeepLinksUtils.DeepLinkCategoryType type = DeepLinksUtils.INSTANCE
                    .getLinkCategoryType(deepLinkIntent);
            if (type != DeepLinksUtils.DeepLinkCategoryType.NONE) handleCategoryLink(type);
        }
    }

    /**
     * Handles login links. The username is cut from the raw link text with getBetween, and the
     * link must contain the user login path. With Login[username]=bob and requireChange=1, the
     * login bob is cached in StateUtil with isFirstbyLink true; any other requireChange value, or
     * none, sets it false. The root page is then switched through goToCabinet.
     */
    public void appLinkAuth(Intent intent) {
        if (getActivity() != null && intent != null) {
            final Uri appLinkData = intent.getData();
            String action;
            if (appLinkData != null) {
                String login = getBetween(appLinkData.toString(), "Login[username]=", "&");
                action = appLinkData.getQueryParameter("requireChange");

                if (!login.isEmpty() && appLinkData.toString().contains("component/auto/user" +
                        "/login")) {
                    if (action != null && action.equals("1")) {
                        StateUtil.isFirstbyLink = true;
                    } else {
                        StateUtil.isFirstbyLink = false;
                    }
                    StateUtil.cacheOfLinkLogin = login;
                    goToCabinet(mRootHandler);
                }
            }
        }
    }


    /**
     * Only switches the root page; the cabinet branch state is not reset here.
     */
    protected void goToCabinet(Handler rootHandler) {
        selectRootPage(rootHandler);
    }

    protected void resetCabinetBranchState(Handler rootHandler) {
        Message msg = new Message();
        msg.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
        if (rootHandler != null)
            rootHandler.sendMessage(msg);
    }

    /**
     * Asks the root handler to select a root page, passing 2 as the message object.
     */
    protected void selectRootPage(Handler rootHandler) {
        Message msg = new Message();
        msg.what = PageStates.PS_SELECT_ROOT_PAGE;
        msg.obj = 2;
        if (rootHandler != null)
            rootHandler.sendMessage(msg);
    }


    /**
     * Rebuilds a Firebase RemoteMessage from the intent extras to read its data map; only payloads
     * with a type key are acted on.
     */
    private void tryToPushHandle(Intent intent){
        if (intent != null && intent.getExtras() != null) {
            RemoteMessage remoteMessage = new RemoteMessage(intent.getExtras());
            Map<String, String> data = remoteMessage.getData();
            data.keySet();
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null){
                notification.getBody();
                notification.getBodyLocalizationArgs();
                notification.getTitleLocalizationArgs();
            }
            if (!data.isEmpty() && data.containsKey("type")) {
                doNotificationStep(data);
                intent.putExtras(new Bundle());
            }
        }
    }

    /**
     * Only OrderNotification is handled, and only for a focused user with a token and a non-null,
     * non-empty id; other types are ignored.
     */
    private void doNotificationStep(Map<String, String> data){
        String type = data.get("type");
        if (type == null)
            return;
        switch (type){
            case "OrderNotification":
                if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                    String orderId = data.get("id");
                    if (orderId != null && !orderId.isEmpty()){
                        goToOrder(orderId);
                    }
                }
                break;
        }
    }

    /**
     * The order page takes a three-element string array with the order id in the middle slot and
     * empty strings around it.
     */
    private void goToOrder(String orderId){
        String[] arguments = new String[3];
        arguments[0] = "";
        arguments[1] = orderId;
        arguments[2] = "";
        Message msg = new Message();
        msg.what = PageStates.PS_ORDER_PAGE_AS_ROOT_CHILD;
        msg.obj = arguments;
        if (mRootHandler != null)
            mRootHandler.sendMessage(msg);
    }

    /**
     * The bottom bar is shown again when this view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.contentContainer.lShopInfoContainer.showBottomBar();
    }

    /**
     * On stop, the history card is hidden and the overlay backdrop is removed, with the overlay no
     * longer clickable.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (searchHistoryCard != null)
            searchHistoryCard.setVisibility(CardView.INVISIBLE);
        setBackgroundBlur(false);
    }

    /**
     * Resets the search overlay on each start. The history list is cleared, then either search
     * opens (when shouldShowSearch was set) or the overlay is closed; while the page is visible it
     * is also moved back into place with its text cleared and focus allowed.
     */
    @Override
    public void onStart() {
        super.onStart();
        mRootHandler.forceShowBottomBar(this);
        if (mOemHistoryAdapter != null) {
            mOemHistoryAdapter.clear();
        }

        Log.i("RootLOG_TAG", "ShopPageFragment: onStart, shouldShowSearch = " +
                shouldShowSearch);

        if (shouldShowSearch){
            shouldCloseOemHistory = false;
            beginOEMSearch();
            shouldShowSearch = false;
        } else {
            changeSearchFieldVisibility(false);
            if (isVisibleToUser()) {
                mOem.setTranslationY(0);
                mOemTextField.setText("");
                mOemTextField.setFocusable(true);
                mOemTextField.setFocusableInTouchMode(true);
            }
            setBackgroundBlur(false);
        }
        createTitleHelp();
    }
    /**
     * Sets the call card title to the support hours text that StateUtil gives for the current
     * context.
     */
    public void createTitleHelp() {
        binding.contentContainer.callCard.info.helpTitle.setText(StateUtil.getFeedbackTime(getContext()));
    }

    /**
     * Reactivates the page: sends the analytics screen event, clears the navigation guards with
     * setClickable(true), refreshes and starts the banner strip, attaches input listeners and
     * resets the mic icon. The support block is shown only when the focused user has a token.
     */
    @Override
    public void onResume() {
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        Log.i("RootLOG_TAG", "ShopPageFragment: onResume");
        ShopPageFragment.setClickable(true);
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.refresh();
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.start();

        setListeners();
        mOemMicClearButton.setImageResource(R.drawable.drawable__button__mic);
        mNavigationBar.setVisibility(View.VISIBLE);
        // The bottom bar is forced on only when no authorization page is added and this page is
        // visible.
        if (!mRootHandler.isAuthorizationFragmentAdded() && isVisibleToUser()) {
            binding.contentContainer.lShopInfoContainer.showBottomBar();
        }

        super.onResume();

        // Drops any deep-link string stored by setDeepLinkCategory.
        if (sDeepLinkInfo != null) {
            sDeepLinkInfo = null;
        }

        if (isVisibleToUser()) {
            startBannerSwitcher();
        }

        binding.contentContainer.callCard.supportBlock.setVisibility(
                UsersManager.getInstance().getFocusedUser().getUserToken() == null ?
                        View.GONE : View.VISIBLE
        );
    }

    /**
     * true clears the three static guards and false sets them, which blocks widget, history and
     * evaluation navigation until they are cleared.
     */
    public static void setClickable (boolean clickable) {
        isGoToWidget = !clickable;
        isGoToHistoryItem = !clickable;
        isGoToEvaluation = !clickable;
    }

    /**
     * The keyboard is left open only when the page is left for a search started by goToVendorPage,
     * and that flag is then reset. Listeners are detached, the app bar state is saved and the
     * loading spinner is stopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("ShopPageFragment", "onPause: ");

        if (!isGoToSearch)
            closeKeyboard();
        isGoToSearch = false;
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.pause();
        removeListeners();
        saveState();
        loadingEnds();
    }

    /**
     * Runs when the page is shown again: banners restart, a displaced overlay slides back in 100
     * ms, the support block follows the login state, and each slider list that is still null is
     * fetched.
     */
    @Override public void onRefresh()
    {
        super.onRefresh();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        startBannerSwitcher();

        if (mOem.getTranslationY() != 0) {
            mOem.animate().translationY(0).setDuration(100).start();
        }
        binding.contentContainer.callCard.supportBlock.setVisibility(
                UsersManager.getInstance().getFocusedUser().getUserToken() != null ?
                        View.VISIBLE : View.GONE
        );
        if (prototionsList == null)
            getPromotions();
        if (topProductsList == null)
            getTopProducts();
        if (userChoiceList == null){
            getUserChoice();
        }
    }

    /**
     * Detaches what setListeners attached. A NullPointerException from fields that were never set
     * is caught and only logged.
     */
    private void removeListeners (){
        try {
            childOfContent.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardObserver);

            mOemHistoryList.removeOnScrollListener(onOemHistoryScrollListener);
            mOemTextField.removeTextChangedListener(this);
        }
        catch (NullPointerException e) {
            Log.e(this.getClass().getSimpleName(), "removeListeners: " + e.getLocalizedMessage());
        }
    }

    /**
     * Attaches click and text listeners, plus a KeyboardObserver on the first child of the
     * activity content frame. A new observer is created each time, and removeListeners removes the
     * latest one.
     */
    private void setListeners () {
        try {
            mOemSearchField.setOnClickListener(this);
            mOemMicClearButton.setOnClickListener(this);
            mOemBackButton.setOnClickListener(this);
            mOemTextField.addTextChangedListener(this);
            childOfContent = ((FrameLayout) getActivity().findViewById(android.R.id.content))
                    .getChildAt(0);
            keyboardObserver = new KeyboardObserver(childOfContent);
            childOfContent.getViewTreeObserver()
                    .addOnGlobalLayoutListener(keyboardObserver);

        }
        catch (NullPointerException e) {
            Log.e(this.getClass().getSimpleName(), "setListeners: " + e.getLocalizedMessage());
        }
    }

    /**
     * Sets up the banner strip with a smooth-scrolling horizontal manager, the app bar offset
     * listener, the two-column category grid and the page's click handlers, then restores the app
     * bar state. When the categories tree is missing or empty it starts loading it without a
     * listener, so nothing navigates when that load ends.
     */
    private void initPage (ViewGroup container) {

        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.setLayoutManager(
                new LinearLayoutManagerWithSmoothScroller(getContext(),
                                                          LinearLayoutManager.HORIZONTAL,
                                                          false));

        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.setAdapter(bannersAdapter);
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.setActivity(getActivity());
        binding.appBar.idShopPageFragmentAppBar.addOnOffsetChangedListener(new LOffsetChangeListener(getContext()));
        binding.contentContainer.lShopInfoContainer.showBottomBar();
        binding.contentContainer.categoriesGrid.categoriesGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.contentContainer.categoriesGrid.categoriesGrid.setAdapter(new CategoriesGridAdapter(initGridCategories()));
        binding.contentContainer.categoriesGrid.toAllCategoriesButton.setOnClickListener(this);
        binding.contentContainer.callCard.info.callButton.setOnClickListener(this);
        binding.contentContainer.callCard.info.requestCallButton.setOnClickListener(this);
        binding.contentContainer.callCard.info.writeMessageButton.setOnClickListener(this);
        binding.appBar.search.idShopPageFragmentAppBarOemSearchCardLogo.setOnClickListener(this);
        binding.appBar.search.idShopPageFragmentAppBarOemSearchCardMicClearButton.setOnClickListener(this);
        binding.appBar.search.idShopPageFragmentAppBarOemSearchCardCategoriesButton.setOnClickListener(this);
        mOem.setVisibility(View.VISIBLE);
        restoreState();
        // Here true means the categories tree still has to be loaded.
        boolean isCategories = StateUtil.categoriesContainer == null ||
                StateUtil.categoriesContainer.getRootCategories().isEmpty();

        if (isCategories) {
            startTaskGetCategoriesTree(null);
        }
    }

    /**
     * Reapplies the expanded state that saveState captured or that onCreate restored.
     */
    private void restoreState(){
        if (state != null){
            binding.appBar.idShopPageFragmentAppBar.setExpanded(state.isAppBarExpanded());
        }
    }

    /**
     * The app bar counts as expanded when its bottom equals its height, which holds when its top
     * is 0. With a height of 600, a bottom of 600 gives delta 0 and expanded; scrolled up by 200,
     * a bottom of 400 gives delta 200 and collapsed.
     */
    private void saveState(){
        if (state == null)
            state = new FragmentState();
        int delta = binding.appBar.idShopPageFragmentAppBar.getHeight()
                - binding.appBar.idShopPageFragmentAppBar.getBottom();
        state.setAppBarExpanded(delta == 0);
    }

    /**
     * Grid tile click: makes sure the categories tree exists, then resolves the insertion key to a
     * product id and opens the product list.
     */
    private View.OnClickListener goToProductListOnClick(String categoryTitle, String categoryInsertionKey) {
        return v -> {
            OnHttpTaskCompletedListener onHttpTaskCompletedListener =
                    goToProductListTask(categoryTitle, categoryInsertionKey);
            loadCategoriesOrDoTask(onHttpTaskCompletedListener);
        };
    }

    /**
     * Listener run once the tree is available; it looks up the id by insertion key in
     * StateUtil.categoriesContainer. A failure does nothing.
     */
    private OnHttpTaskCompletedListener goToProductListTask(final String cn, final String ik) {
        return new OnHttpTaskCompletedListener() {
            @Override
            public void onHttpTaskCompletedSuccessfully() {
                goToProductList(cn, StateUtil.categoriesContainer.getProductIdByInsertionKey(ik));
            }

            @Override
            public void onHttpTaskFailed() {

            }

        };
    }

    /**
     * setOnClickListener returns the Category, so the tile and its handler are built in one
     * expression.
     */
    private Category getCategoryWidget(String categoryTitle, String categoryInsertionKey, @DrawableRes int iconRes) {
        return (new Category(categoryTitle, iconRes)).setOnClickListener(
                goToProductListOnClick(categoryTitle, categoryInsertionKey)
        );
    }

    /**
     * The codes 1, 2 and 3 given here are what typeForBannerId maps to catalog types when a banner
     * is tapped.
     */
    private List<BannerItem> initBanners() {
        List<BannerItem> banners = new ArrayList<>();

        banners.add(new Banner(R.drawable.d_banner_sticks, 1));
        banners.add(new Banner(R.drawable.d_banner_battery, 2));
        banners.add(new Banner(R.drawable.d_banner_wash, 3));

        return banners;
    }

    /**
     * Six fixed tiles. Each title and insertion key pair reaches goToProductList, where either the
     * numeric id or the title, compared without case, selects the catalog branch.
     */
    private List<Category> initGridCategories () {
        List<Category> categories = new ArrayList<>();
        categories.add(getCategoryWidget("Каталог шин", "tire", R.drawable.ic_category_tires));
        categories.add(getCategoryWidget("Каталог колесных дисков", "detail_15", R.drawable.ic_category_disks));
        categories.add(getCategoryWidget("Амортизаторы", "detail_186", R.drawable.ic_category_amortizators));
        categories.add(getCategoryWidget("Тормозные диски", "detail_152", R.drawable.ic_category_brake_disk));
        categories.add(getCategoryWidget("Тормозные колодки дисковые", "detail_116", R.drawable.ic_category_brake_pads));
        categories.add(getCategoryWidget("Бензонасосы", "detail_184", R.drawable.ic_category_pump));

        return categories;
    }

    /**
     * Builds a new repository for every request, with the main-thread scheduler, the focused
     * user's token (an empty string when there is none) and the device token, and binds the
     * product mappers. Nothing is kept between calls.
     */
    private WebRepositoryImpl prepareWebRepo(){
        WebRepositoryImpl impl = new WebRepositoryImpl("https://msapi.parts-shop.example",
                AndroidSchedulers.mainThread());
        String authToken = UsersManager.getInstance().getUserToken();
        impl.refresh(authToken == null ? "" : authToken, HttpAuthorizationProvider.mDeviceToken);
        impl.bindGcsProductMappers(new GcsProductsMappersImpl(
                new PricesMappersImpl(new DetailsMappersImpl(), new PromotionsMappersImpl()),
                new DetailsMappersImpl()
        ));
        return impl;
    }

    /**
     * Does nothing for an empty catalogs map. Otherwise the shop branch is reset first and, 500 ms
     * later on a new Handler, the product list for the link's category is sent with the category
     * name followed by categoryNode_divider as the third argument.
     */
    private void handleLinkCategory(CacheCatalogsEvent event, DeepLinksUtils.DeepLinkCategoryType type){
        if (!event.getCache().getMap().isEmpty()) {
            resetMainBranchState();
            new Handler().postDelayed(() -> {
                GCSLinkCategory category = DeepLinksUtils.INSTANCE
                        .getCGSCategoryFromDeepLinkCategory(type, event);
                Message msg = new Message();
                msg.what = PageStates.PS_PAGE_PRODUCT_LIST;
                Form form = new Form(
                        Form.State.PRODUCTS,
                        new CategoryProductsDataset(category.getCategoryName(),
                                String.valueOf(category.getCategoryId()),
                                category.getCategoryName() +
                                        "categoryNode_divider")
                );
                msg.obj = form;
                if (mRootHandler != null)
                    mRootHandler.sendMessage(msg);
            }, 500);
        }
    }

    private void resetMainBranchState(){
        Message msg = new Message();
        msg.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
        if (mRootHandler != null)
            mRootHandler.sendMessage(msg);
    }

    /**
     * Walks the catalogs map and acts on the first item whose type fits and whose numeric id or
     * title matches. Tire, disk, brake disk, pad, fuel pump and shock absorber items build a
     * SimpleProductsDataSet with that item's id and the matching category id. Spark plug, battery
     * and auto cosmetic items go through breadcrumbsLevel and return early, skipping both the send
     * below and the guard reset; breadcrumbsLevel clears the guard in its own callbacks.
     */
    private void handleCatalogWithEvent(CacheCatalogsEvent event, int categoryIdInt, String categoryName){
        List<EIdentityItem> identityItems = event.getCache().getMap();
        if (!identityItems.isEmpty()) {
            Message msg = new Message();
            msg.what = PageStates.PS_PAGE_PRODUCT_LIST;
            for (EIdentityItem ii : identityItems){
                // Example: for the tile titled with the tire catalog name, the
                // APPLICABILITY_GROUP_TIRE item supplies the first id and the CATEGORY_TIRE item
                // from the same map supplies the category id.
                if (ii.getCatalogsMapItemType() == CatalogsMapItemType.APPLICABILITY_GROUP_TIRE
                        && (categoryIdInt == 1
                        || categoryName.equalsIgnoreCase("Каталог шин"))){
                    msg.obj = new SimpleProductsDataSet(new ArrayList(), ii.getId(), 0L, categoryName,
                            GCSConstantsHelper.INSTANCE.getItemForType(CatalogsMapItemType
                                    .CATEGORY_TIRE, identityItems).getId());
                    break;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType.PRODUCT_TYPE_DISK
                        && (categoryIdInt == 2 ||
                        categoryName.equalsIgnoreCase("Каталог колесных дисков"))){
                    msg.obj = new SimpleProductsDataSet(new ArrayList(), ii.getId(), 0L, categoryName,
                            GCSConstantsHelper.INSTANCE.getItemForType(CatalogsMapItemType
                                    .CATEGORY_DISK, identityItems).getId());
                    break;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType.PRODUCT_TYPE_DISK_BRAKE
                        && (categoryIdInt == 67
                        || categoryName.equalsIgnoreCase("Тормозные диски"))){
                    msg.obj = new SimpleProductsDataSet(new ArrayList(), ii.getId(), 0L,
                            categoryName, GCSConstantsHelper.INSTANCE.getItemForType(
                                    CatalogsMapItemType.CATEGORY_DISK_BRAKES, identityItems)
                                    .getId());
                    break;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType
                        .PRODUCT_TYPE_DISK_BRAKE_PADS
                        && (categoryIdInt == 33
                        || categoryName.equalsIgnoreCase("Тормозные колодки дисковые"))){
                    msg.obj = new SimpleProductsDataSet(new ArrayList(), ii.getId(), 0L,
                            categoryName, GCSConstantsHelper.INSTANCE.getItemForType(
                                    CatalogsMapItemType.CATEGORY_DISK_BRAKE_PADS, identityItems)
                                    .getId());
                    break;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType.PRODUCT_TYPE_FUEL_PUMP
                        && (categoryIdInt == 99
                        || categoryName.equalsIgnoreCase("Бензонасосы"))){
                    msg.obj = new SimpleProductsDataSet(new ArrayList(), ii.getId(), 0L,
                            categoryName, GCSConstantsHelper.INSTANCE.getItemForType(
                                    CatalogsMapItemType.CATEGORY_FUEL_PUMP, identityItems)
                                    .getId());
                    break;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType
                        .PRODUCT_TYPE_SHOCK_ABSORBER
                        && (categoryIdInt == 101
                        || categoryName.equalsIgnoreCase("Амортизаторы"))){
                    msg.obj = new SimpleProductsDataSet(new ArrayList(), ii.getId(), 0L,
                            categoryName, GCSConstantsHelper.INSTANCE.getItemForType(
                                    CatalogsMapItemType.CATEGORY_SHOCK_ABSORBER, identityItems)
                                    .getId());
                    break;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType.CATEGORY_SPARK_PLUG &&
                        (categoryIdInt == 42 ||
                                categoryName.equalsIgnoreCase("Свечи"))) {
                    breadcrumbsLevel("Свечи", (int)ii.getId());
                    return;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType.CATEGORY_BATTERY &&
                        categoryName.equalsIgnoreCase("Аккумуляторы")) {
                    breadcrumbsLevel("Аккумуляторы", (int) ii.getId());
                    return;
                }
                else if (ii.getCatalogsMapItemType() == CatalogsMapItemType.CATEGORY_AUTO_COSMETIC &&
                        categoryName.equalsIgnoreCase("Автокосметика")) {
                    breadcrumbsLevel("Автокосметика", (int) ii.getId());
                    return;
                }
            }
            if (mRootHandler != null)
                mRootHandler.sendMessage(msg);

        }
        // Cleared whether or not the map had entries.
        isGoToWidget = false;
    }

    private void goToThirdCategoriesList (String categoryName)
    {
        message = new Message();
        message.what = PageStates.PS_PAGE_THIRD_LEVEL_CATEGORIES_LIST;
        message.obj = categoryName;
        mRootHandler.sendMessage(message);
    }

    /**
     * Deep-link category entry. It uses the cached catalogs event when there is one; otherwise it
     * subscribes to the bus subject and requests a refresh, and each event that subscription
     * delivers is passed to handleLinkCategory.
     */
    private void handleCategoryLink(DeepLinksUtils.DeepLinkCategoryType type){
        CatalogsBus bus = (CatalogsBus) BusFactory.INSTANCE.sender("CatalogsBus",
                MagicPresenterProvider.Companion.getWeb());
        CacheCatalogsEvent e = (CacheCatalogsEvent) bus.getSubject().getValue();
        if (e != null) {
            handleLinkCategory(e, type);
        }
        else {
            (bus.getSubject())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(catalogsEvent -> {
                                handleLinkCategory(
                                        (CacheCatalogsEvent)catalogsEvent, type
                                );
                                isGoToWidget = false;
                            }, throwable -> {
                                throwable.printStackTrace();
                                isGoToWidget = false;
                            }
                    );
            bus.sendCommand(CatalogsBus.Command.REFRESH_CACHE);
        }
    }

    /**
     * Guarded by isGoToWidget. The web repository is refreshed first, then the catalogs cache is
     * read: a cached event is handled at once, otherwise a single pending subscription, replacing
     * any earlier one, waits for the next event, disposes itself and handles it.
     */
    private void goToProductList(String categoryName, int categoryIdInt) {
        if (isGoToWidget)
            return;
        isGoToWidget = true;
        MagicPresenterProvider.Companion.refreshWebRepository();
        CatalogsBus bus = (CatalogsBus) BusFactory.INSTANCE.sender("CatalogsBus",
                MagicPresenterProvider.Companion.getWeb());
        CacheCatalogsEvent e = (CacheCatalogsEvent) bus.getSubject().getValue();
        if (e != null) {
            handleCatalogWithEvent(e, categoryIdInt, categoryName);
        }
        else {
            if (productListDisposable != null && !productListDisposable.isDisposed())
                productListDisposable.dispose();
            productListDisposable = bus.getSubject().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(catalogsEvent -> {
                if (productListDisposable != null)
                    productListDisposable.dispose();
                handleCatalogWithEvent((CacheCatalogsEvent) catalogsEvent, categoryIdInt,
                        categoryName);
                isGoToWidget = false;
            }, throwable -> {
                throwable.printStackTrace();
                isGoToWidget = false;
            });
            bus.sendCommand(CatalogsBus.Command.REFRESH_CACHE);
        }
    }

    /**
     * Holds the one running category request shared by loadProductGroupsRequest and
     * breadcrumbsLevel; starting either one cancels the other.
     */
    private Disposable disposableCategory = null;
    /**
     * Pending wait for a catalogs event, shared by goToProductList and the banner path; each call
     * replaces the earlier wait.
     */
    private Disposable productListDisposable = null;

    /**
     * Loads the category by id and picks the next page. A category with children opens the simple
     * categories list with breadcrumbs; one without children but with a product type opens the
     * product list filtered by its attribute values. It is skipped while the fragment is detached
     * or the categories tree is being built. Loading state and spinner cover the request and are
     * cleared on success and on error.
     */
    private void loadProductGroupsRequest(int categoryIdInt, String categoryName){
        if (!isAdded() || (StateUtil.categoriesContainer != null &&
                StateUtil.categoriesContainer.isInitiating)) {
            return;
        }
        if (disposableCategory != null && !disposableCategory.isDisposed())
            disposableCategory.dispose();

        setLoadingState();
        mProgressBar.setVisibility(View.VISIBLE);

        disposableCategory = MagicPresenterProvider.Companion.getWeb().getCatalogCategory(
                categoryIdInt, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(gcsCategories -> {
                    if (!gcsCategories.isEmpty() && gcsCategories.get(0).getChildrenCount() > 0) {

                        message = new Message();
                        message.what = PageStates.PS_PAGE_CATEGORIES_SIMPLE_LIST;
                        message.obj = new CatalogsBreadcrumbsDataSet(categoryIdInt,
                                gcsCategories.get(0).getName(), new ArrayList<>());
                        mRootHandler.sendMessage(message);
                    } else if (!gcsCategories.isEmpty() && gcsCategories.get(0).getProductType().isNotEmpty()){
                        message = new Message();
                        message.what = PageStates.PS_PAGE_PRODUCT_LIST;
                        message.obj = new SimpleProductsDataSet(gcsCategories.get(0).getFilterAttributeValues(),
                                gcsCategories.get(0).getProductType().getId(), 0L,
                                gcsCategories.get(0).getProductType().getName(), (long) categoryIdInt);
                        mRootHandler.sendMessage(message);
                    }
                    isGoToWidget = false;
                    setNormalState();
                    mProgressBar.setVisibility(View.INVISIBLE);
        }, throwable -> {
            setNormalState();
            throwable.printStackTrace();
            isGoToWidget = false;
            mProgressBar.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Runs the listener at once when the tree is loaded, and loads the tree first when it is
     * missing or empty. Nothing happens with a null listener, a detached fragment or a tree that
     * is still being built.
     */
    private void loadCategoriesOrDoTask(OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        if (onHttpTaskCompletedListener != null && isAdded() && !(StateUtil.categoriesContainer != null && StateUtil.categoriesContainer.isInitiating)) {
            if (StateUtil.categoriesContainer == null || StateUtil.categoriesContainer.getRootCategories().isEmpty()) {
                startTaskGetCategoriesTree(onHttpTaskCompletedListener);
                return;
            }
            onHttpTaskCompletedListener.onHttpTaskCompletedSuccessfully();
        }
    }

    /**
     * Opens the first-level categories list unless loading or another navigation is under way; the
     * fragment itself is sent as the message object.
     */
    private void categories() {
        if (!isLoading && !isGoToWidget) {
            message = new Message();
            message.what = PageStates.PS_PAGE_FIRST_LEVEL_CATEGORIES_LIST;
            message.obj = this;
            mRootHandler.sendMessage(message);
        }
    }

    /**
     * Same request as loadProductGroupsRequest without the attached and initiating checks, except
     * that a category with children opens the third-level list under the given name.
     */
    private void breadcrumbsLevel(String categoryName, int categoryIdInt){
        if (disposableCategory != null && !disposableCategory.isDisposed())
            disposableCategory.dispose();

        setLoadingState();
        mProgressBar.setVisibility(View.VISIBLE);

        disposableCategory = MagicPresenterProvider.Companion.getWeb().getCatalogCategory(
                categoryIdInt, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(gcsCategories -> {
                    if (!gcsCategories.isEmpty() && gcsCategories.get(0).getChildrenCount() > 0) {

                        message = new Message();
                        message.what = PageStates.PS_PAGE_THIRD_LEVEL_CATEGORIES_LIST;
                        message.obj = new CatalogsBreadcrumbsDataSet(categoryIdInt,
                                categoryName, new ArrayList<>());
                        mRootHandler.sendMessage(message);

                    } else if (!gcsCategories.isEmpty() && gcsCategories.get(0).getProductType().isNotEmpty()){
                        message = new Message();
                        message.what = PageStates.PS_PAGE_PRODUCT_LIST;
                        message.obj = new SimpleProductsDataSet(gcsCategories.get(0).getFilterAttributeValues(),
                                gcsCategories.get(0).getProductType().getId(), 0L,
                                gcsCategories.get(0).getProductType().getName(), (long) categoryIdInt);
                        mRootHandler.sendMessage(message);
                    }
                    isGoToWidget = false;
                    setNormalState();
                    mProgressBar.setVisibility(View.INVISIBLE);
        }, throwable -> {
                    setNormalState();
                    throwable.printStackTrace();
                    isGoToWidget = false;
                    mProgressBar.setVisibility(View.INVISIBLE);
                });
    }

    /**
     * Dispatches by view id. The app bar search logo and the call button use the isGoToWidget
     * guard. The overlay mic button clears the text when there is any and otherwise starts speech
     * input, and the back button and the overlay id both close search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__shop_page_fragment__app_bar__oem_search__card__logo:
                if (isGoToWidget) {
                    return;
                }
                isGoToWidget = true;
                beginOEMSearch();
                break;
            case R.id.id__shop_page_fragment__app_bar__oem_search__card__categories_button:
            case R.id.to_all_categories_button:
                categories();
                break;
            case R.id.id__shop_page_fragment__app_bar__oem_search__card__mic_clear_button:
                IntentUtil.displaySpeechRecognizer(this, SPEECH_REQUEST_CODE);
                break;
            case R.id.id__oem_search__mic_clear_button:
                Log.i(
                        this.getClass().getSimpleName(),
                        "id__oem_search__mic_clear_button clicked, mOemTextField.getText().length() = " +
                                mOemTextField.getText().length()
                );
                if (mOemTextField.getText().length() != 0) {
                    mOemTextField.setText("");
                } else {
                    // microphone will be called
                    IntentUtil.displaySpeechRecognizer(this, SPEECH_REQUEST_CODE);
                }
                break;
            case R.id.id__oem_search__categories_back_button:
            case R.id.id__shop_page_fragment__oem:
                Log.i(TAG, "id__oem_search__categories_back_button was clicked");
                finishOEMSearch();
                break;
            case R.id.request_call_button:
                goToFeedBack(false);
                break;
            case R.id.write_message_button:
                goToFeedBack(true);
                break;
            case R.id.call_button:
                if (isGoToWidget) {
                    return;
                }
                isGoToWidget = true;
                makeCall();
                break;
            default:
                break;
        }
    }


    /**
     * Returns the first map item of the given type, or null when there is none.
     */
    private EIdentityItem getItemFromType(CatalogsMapItemType type, CacheCatalogsEvent event){
        for (EIdentityItem ii : event.getCache().getMap()){
            if (ii.getCatalogsMapItemType() == type)
                return ii;
        }
        return null;
    }

    /**
     * Banner code to catalog type: 1, 2 and 3 map to the spark plug, battery and auto cosmetic
     * categories; any other code gives NONE.
     */
    private CatalogsMapItemType typeForBannerId(int id){
        CatalogsMapItemType result = CatalogsMapItemType.NONE;

        switch (id){
            case 1:
                result = CatalogsMapItemType.CATEGORY_SPARK_PLUG;
                break;
            case 2:
                result = CatalogsMapItemType.CATEGORY_BATTERY;
                break;
            case 3:
                result = CatalogsMapItemType.CATEGORY_AUTO_COSMETIC;
                break;
        }

        return result;
    }

    /**
     * Banner tap: maps the banner code to a catalog type and loads that category through
     * loadProductGroupsRequest. With a cached event the item is looked up at once; otherwise a
     * self-disposing subscription waits for the refreshed cache. The guard is cleared when no item
     * of that type exists. Example: the banner with code 2 resolves CATEGORY_BATTERY and loads
     * that item's id.
     */
    @Override
    public void tryToGoToBannerItemCategory(Banner item) {
        if (item == null)
            return;
        isGoToWidget = true;
        MagicPresenterProvider.Companion.refreshWebRepository();
        CatalogsBus bus = (CatalogsBus) BusFactory.INSTANCE.sender("CatalogsBus",
                MagicPresenterProvider.Companion.getWeb());
        CacheCatalogsEvent e = (CacheCatalogsEvent) bus.getSubject().getValue();
        CatalogsMapItemType type = typeForBannerId(item.getUniqueCode());
        if (e != null && type != CatalogsMapItemType.NONE) {
            EIdentityItem targetItem = getItemFromType(type, e);
            if (targetItem != null)
                loadProductGroupsRequest((int) targetItem.getId(), targetItem.getName());
            else
                isGoToWidget = false;
        }
        else if (type != CatalogsMapItemType.NONE) {
            if (productListDisposable != null && !productListDisposable.isDisposed())
                productListDisposable.dispose();
            productListDisposable = bus.getSubject().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(catalogsEvent -> {
                        if (productListDisposable != null)
                            productListDisposable.dispose();
                        EIdentityItem item1 = getItemFromType(
                                typeForBannerId(item.getUniqueCode()),
                                (CacheCatalogsEvent) catalogsEvent);
                if (item1 != null)
                    loadProductGroupsRequest((int) item1.getId(), item1.getName());
                else
                    isGoToWidget = false;
            }, throwable -> {
                throwable.printStackTrace();
                            isGoToWidget = false;
                        });
            bus.sendCommand(CatalogsBus.Command.REFRESH_CACHE);
        }
    }

 /*
 * Фоновые задачи (мультиобъектные)
 */

    private void startTaskGetCategoriesTree(OnHttpTaskCompletedListener onHttpTaskCompletedListener)
    {
        // Offline, only a toast is shown and the listener is never called. Online, the spinner
        // starts only when a listener is given. A pending tree task just gets the new listener,
        // replacing any earlier one; otherwise a new task is started with this fragment as its
        // observer, so the result comes back through update.
        if (StateNetworkUtil.isOnline(getContext()))
        {
            if (onHttpTaskCompletedListener != null) loadingStarts();
            if (mCategoriesTreeTask != null)      mCategoriesTreeTask.setOnHttpTaskCompletedListener(onHttpTaskCompletedListener);
            else
            {
                mHttpNetworkProvider = new HttpNetworkProvider();
                mCategoriesTreeTask = new HttpTaskCategoriesTree(this);
                mCategoriesTreeTask.setOnHttpTaskCompletedListener(onHttpTaskCompletedListener);
                mHttpNetworkProvider.start(mCategoriesTreeTask);
            }
        }
        else
        {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Delegates the call to the host activity when it is a RootActivity.
     */
    private void makeCall() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof RootActivity) {
            ((RootActivity) fragmentActivity).makeCall();
        }
    }

    /**
     * Takes the first speech result, shows the search field with that text and opens the vendor
     * search. Errors such as a missing result list are caught and logged, and the base class still
     * receives every result.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            try{
                ArrayList<String> buffer = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String cache = buffer.get(0);
                changeSearchFieldVisibility(true);
                mOemTextField.setText(cache);
                goToVendorPage(cache);
            } catch (Exception e){
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates to the private overload, which swaps the mic and clear icons.
     */
    @Override public void onTextChanged (CharSequence s, int start, int before, int count) { onTextChanged(s); }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any non-empty text opens the vendor search at once. goToVendorPage removes this watcher and
     * sets isGoToSearch, so it fires once per search.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s) && !isGoToSearch){
            goToVendorPage(s.toString());
        }
    }

    /**
     * Starts a VIN/frame lookup: the spinner turns on, the search card is hidden and any running
     * network call is cancelled and replaced. The result returns through update as
     * MODIFICATIONS_BY_VIN.
     */
    private void goToVinPage (String vinFrame) {
        loadingStarts();
        mRootHandler.forceShowBottomBar(ShopPageFragment.this);
        mOemSearchCard.setVisibility(View.INVISIBLE);
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.cancel(true);
            mHttpNetworkProvider = null;
        }
        mHttpNetworkProvider = new HttpNetworkProvider();
        mVinTask = new HttpTaskModificationsByVin(vinFrame, ShopPageFragment.this);
        mHttpNetworkProvider.execute(mVinTask);
    }

    /**
     * Sends the query to the vendor search page. Removing the watcher stops further edits from
     * sending more searches, and isGoToSearch keeps onPause from closing the keyboard.
     */
    private void goToVendorPage(String query) {
        mRootHandler.forceShowBottomBar(ShopPageFragment.this);
        mOemTextField.removeTextChangedListener(this);
        isGoToSearch = true;
        message = new Message();
        message.what = PageStates.PS_PAGE_OEM_SEARCH_VENDOR;
        message.obj = query;
        if (mRootHandler != null)
            mRootHandler.sendMessage(message);
    }

    /**
     * Opens the evaluation page for a chosen brand and number item, at most once per guard cycle,
     * hiding the search field first.
     */
    private void goToEvaluation (final OEMItem cacheItem){
        if (isGoToEvaluation){
            return;
        }
        mRootHandler.forceShowBottomBar(this);
        isGoToEvaluation = true;
        changeSearchFieldVisibility(false);
        message = new Message();
        message.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        message.obj = new EvaluationInitialDataSet(
                cacheItem, EvaluationPageFragment.FragmentTypes.NEW_SEARCH
        );
        mRootHandler.sendMessage(message);
    }

    private void onTextChanged(CharSequence s){
        if (s.length() > 0) mOemMicClearButton.setImageResource(R.drawable.drawable__button__clear_text);
        else mOemMicClearButton.setImageResource(R.drawable.drawable__button__mic);
    }

    /**
     * Closes the search overlay: clears the guard and the text and detaches the scroll listener,
     * then animates the history list away when it was built, or hides search directly. Does
     * nothing before the history list view exists.
     */
    private void finishOEMSearch() {
        if (mOemHistoryList != null) {
            isGoToWidget = false;
            mOemHistoryList.removeOnScrollListener(onOemHistoryScrollListener);
            shouldCloseOemHistory = true;
            mOemTextField.setText("");
            if (mOemHistoryAdapter != null)
                getAnimHideOemHistory().start();
            else
                changeSearchFieldState(false);
            closeKeyboard();
        }
    }

    /**
     * Opens the overlay: stops any running slide and puts the overlay back in place, shows the
     * backdrop and field, rebuilds the history list, then raises the keyboard with focus on the
     * text field.
     */
    private void beginOEMSearch() {
        mOem.animate().cancel();
        mOem.clearAnimation();
        mOem.setTranslationY(0);
        setBackgroundBlur(true);
        changeSearchFieldVisibility(true);
        formHistoryList();
        showKeyboard();
        mOemTextField.setFocusable(true);
        mOemTextField.setFocusableInTouchMode(true);
        mOemTextField.requestFocus();
    }

    /**
     * Collapses the history list height from its measured value to 0 over 150 ms. At the end the
     * height goes back to WRAP_CONTENT so the next open can measure it, the adapter is cleared and
     * search is hidden. A null view during the animation is caught and printed.
     */
    private ValueAnimator getAnimHideOemHistory() {
        ValueAnimator anim = ValueAnimator.ofInt(mOemHistoryList.getMeasuredHeight(), 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mOemHistoryList.getLayoutParams();
                    layoutParams.height = val;
                    mOemHistoryList.setLayoutParams(layoutParams);
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mOemHistoryList.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mOemHistoryList.setLayoutParams(layoutParams);
                    mOemHistoryAdapter.clear();
                    changeSearchFieldState(false);
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
        anim.setDuration(150);
        return anim;
    }

    /**
     * Shows or hides the field, history card and backdrop together.
     */
    private void changeSearchFieldState(boolean isVisible) {
        changeSearchFieldVisibility(isVisible);
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        searchHistoryCard.setVisibility(visibility);
        setBackgroundBlur(isVisible);
    }


    /**
     * Not a real blur: the overlay gets a background colour, lies over this page and becomes
     * clickable while search is open. When transparent it lies under the pages and is not clickable.
     */
    private void setBackgroundBlur(boolean status) {
        @ColorRes int colorId = status ? R.color.color__background_6 : R.color.color__background__transparent;
        mOem.setBackgroundColor(ContextCompat.getColor(getActivity(), colorId));
        mOem.setClickable(status);
        mOem.setTranslationZ(status ? 1 : 0);
    }

    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mOemTextField.getWindowToken(), 0);
    }

    /**
     * Uses toggleSoftInput with SHOW_FORCED; because it toggles, the outcome depends on whether
     * the keyboard is already shown.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Reads the saved search history and binds it to the list with an over-scroll callback, a
     * divider and the scroll listener. Four or more entries fix the list height to 80 percent of
     * the screen height, for example 1600 px on a 2000 px screen. The old divider is removed first
     * so repeated opens do not stack dividers, and the layout listener added last runs the opening
     * animation.
     */
    private void formHistoryList() {
        ArrayList<USHistoryItem> oemHistoryItems = HistoryUtil.readUSHistory(getActivity());

        if (oemHistoryItems.size() >= 4) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mOemHistoryList.getLayoutParams();
            layoutParams.height = (int) (StateUtil.screenHeight * 0.8);
            mOemHistoryList.setLayoutParams(layoutParams);

        }
        mOemHistoryAdapter = new OemHistoryAdapter(oemHistoryItems, onHistoryItemClickListener);
        mOemRVManager = new LinearLayoutManagerWithOnOverScrollCallback(getContext());
        mOemRVManager.setOverscrollCallback(this);
        mOemHistoryList.setLayoutManager(mOemRVManager);
        mOemHistoryList.setAdapter(mOemHistoryAdapter);
        mOemHistoryList.setBottomBar(mNavigationBar);
        mOemHistoryList.addOnScrollListener(onOemHistoryScrollListener);
        if (mOemDivider != null)
            mOemHistoryList.removeItemDecoration(mOemDivider);
        mOemDivider = new DividerItemDecoration(mOemHistoryList.getContext(),
                                                mOemRVManager.getOrientation());
        mOemHistoryList.addItemDecoration(mOemDivider);
        mOemHistoryList.getViewTreeObserver().addOnGlobalLayoutListener(oemHistoryOnGlobalLayoutListener);
    }

    /**
     * true shows the overlay field and hides the app bar search card and logo; false does the
     * reverse. The side button shows back while searching and categories otherwise.
     */
    private void changeSearchFieldVisibility(boolean isTrue){
        int cardVisibility = isTrue ? View.VISIBLE : View.INVISIBLE;
        mOemSearchCard.setVisibility(cardVisibility);
        mOemTextField.setVisibility(cardVisibility);
        int appBarCardVisibility = isTrue ? View.INVISIBLE : View.VISIBLE;
        binding.appBar.search.idShopPageFragmentAppBarOemSearchCard.setVisibility(appBarCardVisibility);
        mLogo.setVisibility(appBarCardVisibility);
        int icon = isTrue ? R.drawable.drawable__button__back : R.drawable.drawable__button__categories;
        mOemBackButton.setImageResource(icon);
    }

    private void openCategoriesList() {
        isGoToWidget = true;
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.pause();
        StateUtil.categoriesContainer.toDefault();
        message = new Message();
        message.what = PageStates.PS_PAGE_FIRST_LEVEL_CATEGORIES_LIST;
        message.obj = this;
        mRootHandler.sendMessage(message);

    }

    /**
     * Opens feedback in write-message or request-call mode, guarded by isGoToWidget.
     */
    private void goToFeedBack (boolean isWrite){
        if (isGoToWidget) return;
        isGoToWidget= true;
        Message message = new Message();
        message.what = PageStates.PS_PAGE_FEEDBACK;
        message.obj = new FeedbackInitialDataSet(isWrite);
        mRootHandler.sendMessage(message);
    }

    /**
     * Runs once after the history list is laid out: it removes itself, then grows the list from 0
     * to its measured height after a 100 ms delay and shows the history card when the animation
     * starts.
     */
    private ViewTreeObserver.OnGlobalLayoutListener oemHistoryOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mOemHistoryList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ValueAnimator anim = ValueAnimator.ofInt(0, mOemHistoryList.getMeasuredHeight());
            anim.addUpdateListener(new HeightAnimatorUpdateListener(mOemHistoryList));
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    searchHistoryCard.setVisibility(CardView.VISIBLE);
                }
            });
            anim.setStartDelay(100);
            anim.start();
        }
    };

    /**
     * A downward scroll while the keyboard is up hides the keyboard through onBottomOverScroll.
     */
    private RecyclerView.OnScrollListener onOemHistoryScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !isKeyboardHidden){
                onBottomOverScroll();
            }
        }
    };

    /**
     * History tap: offline it only shows a toast. Otherwise, once per guard cycle, the entry is
     * written to history again and opened by its type: OEM goes to vendor search, VIN and FRAME to
     * the VIN lookup, and BRAND_OEM to evaluation with a product built with id -1 and the saved
     * title and description.
     */
    private View.OnClickListener onHistoryItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StateNetworkUtil.isOnline(getContext())) {
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                return;
            }

            USHistoryItem cache = (USHistoryItem) v.getTag();
            if (!ShopPageFragment.isGoToHistoryItem) {
                ShopPageFragment.isGoToHistoryItem = true;
                HistoryUtil.writeUSHistory(getContext(), cache.value, cache.type,
                        cache.description, 0, cache.title);
                switch (cache.type) {
                    case "OEM":
                        goToVendorPage(cache.value);
                        break;
                    case "FRAME":
                    case "VIN":
                        goToVinPage(cache.value);
                        break;
                    case "BRAND_OEM":
                        OEMItem item = new OEMItem(
                                cache.value,
                                new Product(-1, cache.title, cache.description, 0, 0)
                        );
                        goToEvaluation(item);
                        break;
                }
            }
        }
    };

    /**
     * Starts the banner strip; onResume calls it only when the page is visible, onRefresh calls it
     * every time.
     */
    public void startBannerSwitcher () {
        if (binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners != null) {
            binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.start();
        }
    }

    @Override
    public void update(Object observable, Object data){
        /*
         * Если фрагмента нет в активити, но обновление пока выполняется, повторное обновление не должно выполниться
         */
        if (!isAdded()){
            return;
        }
        // Routes finished HTTP tasks by type to the categories-tree or VIN-modifications handler;
        // other task types are ignored.
        if (observable instanceof HttpTask) {
            HttpTask task = (HttpTask) observable;
            switch (task.getType()) {
                case CATEGORIES_TREE_TASK:
                    doTaskCategoriesTree((HttpTaskCategoriesTree) observable);
                    break;
                case MODIFICATIONS_BY_VIN:
                    doTaskModifications((HttpTaskModifications) observable);
                    break;
            }
        }
    }

    /**
     * Stops the spinner. On 200 it hands the cars container from mVinTask to VinFrameUtil, which
     * shows a toast, manages the spinner, writes history and starts the first VIN/frame step,
     * reporting back through oemSearchCallback; the text is then cleared. Codes 469 and 408 stop
     * the network and fall through to default, which, as for any other code, clears the navigation
     * guards.
     */
    private void doTaskModifications(HttpTaskModifications tTaskModifications) {
        loadingEnds();
        switch (tTaskModifications.getResponseCode()) {
            case 200:
                boolean byVin = tTaskModifications instanceof HttpTaskModificationsByVin;
                VinFrameUtil.with(mRootHandler, mVinTask.getCarsContainer(), getContext())
                        .makeToast()
                        .manageNetwork(mProgressBar)
                        .writeToHistory()
                        .setCallback(oemSearchCallback)
                        .toFirstStepVinFrameHandler();
                mOemTextField.setText("");
                break;
            case 469:
            case 408:
                VinFrameUtil.stopNet(mProgressBar, mHttpNetworkProvider);
            default:
                setClickable(true);
        }
    }

    /**
     * Clears the task reference first so the next request starts a new task. On 200 the listener
     * attached to the task runs; on any other code the guards are cleared, an error toast is shown
     * and the code is logged, and the listener is not called.
     */
    private void doTaskCategoriesTree(HttpTaskCategoriesTree task) {
        mCategoriesTreeTask = null;
        loadingEnds();
        switch (task.getResponseCode()) {
            case 200:
                doTaskCategoriesTree_200(task);
                break;
            default:
                setClickable(true);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
                Log.e(TAG, "doTaskCategoriesTree - " + task.getResponseCode() + " ошибка");
        }
    }

    private void doTaskCategoriesTree_200(HttpTaskCategoriesTree task) {
        if (task.getOnHttpTaskCompletedListener() != null)
            task.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
    }

    /**
     * Turns the spinner on and sets isLoading; loadingEnds is its counterpart, and both tolerate a
     * missing spinner.
     */
    private void loadingStarts() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        isLoading = true;
    }

    private void loadingEnds() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        isLoading = false;
    }

    /**
     * Detects the soft keyboard from layout changes by comparing the visible frame bottom of the
     * content child with the root view height; a gap of more than a quarter of the root counts as
     * the keyboard being up. With a 2000 px root, a visible bottom of 1300 leaves 700 > 500, so
     * the keyboard counts as shown; a bottom of 1900 leaves 100 and counts as hidden.
     */
    private class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener
    {
        /**
         * Last measured visible bottom; the check runs only when this value changes.
         */
        private int     usableHeightPrevious;
        private View    mChildOfContent;

        private KeyboardObserver(View parent)
        {
            mChildOfContent = parent;
        }

        @Override public void onGlobalLayout()
        {
            int usableHeightNow = computeUsableHeight(); if (usableHeightNow != usableHeightPrevious)
            {
                int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
                int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                if (heightDifference > (usableHeightSansKeyboard/4))
                {
                    // keyboard probably just became visible
                    isKeyboardHidden = false;
                }
                else
                {
                    // keyboard probably just became hidden
                    isKeyboardHidden = true;
                }
                usableHeightPrevious = usableHeightNow;
            }
        }

        private int computeUsableHeight()
        {
            Rect r = new Rect();
            // Bottom edge of the window area not covered by system windows such as the keyboard.
            mChildOfContent.getWindowVisibleDisplayFrame(r); return r.bottom;
        }

    }

    @Override
    public void onTopOverScroll() { }

    /**
     * Hides the keyboard when the history list is pulled past its end or scrolled down while the
     * keyboard is up.
     */
    @Override
    public void onBottomOverScroll() {
        shouldCloseOemHistory = false;
        UIModificationUtil.hideKeyboard(getActivity());
    }

    /**
     * Public way to close the search overlay, the same action as the back button.
     */
    public void closeUnifiedSearchIfNeeded() {
        finishOEMSearch();
    }

    /**
     * Every VIN/frame outcome just hides the search field; the navigation itself is done by
     * VinFrameUtil.
     */
    private VinFrameUtil.Callback oemSearchCallback = new VinFrameUtil.Callback() {
        @Override
        public void onSingleModificationFound(CarsContainer container) {
            changeSearchFieldVisibility(false);
        }

        @Override
        public void onMultipleModificationsFound(CarsContainer container) {
            changeSearchFieldVisibility(false);
        }

        @Override
        public void onMultipleCatalogsFound(ArrayList<CarsContainer> carsContainers) {
            changeSearchFieldVisibility(false);
        }
    };

    /**
     * Pauses the banner strip when the base class hides this page's tree.
     */
    @Override
    public void onHideTree() {
        super.onHideTree();
        binding.appBar.idShopPageFragmentAppBarToolbarLayoutBanners.pause();
    }

    /**
     * VIN request tile, guarded by isGoToWidget. With no logged-in user (no user, or a null or
     * empty token) the authorization page opens carrying the follow-up message from
     * getMessageToVinRequest; otherwise the VIN request page opens directly.
     */
    private void tryToGoToVinRequest(){
        if (isGoToWidget){
            return;
        }
        isGoToWidget = true;
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user == null || user.getUserToken() == null || user.getUserToken().length() == 0){
            message = new Message();
            message.what = PageStates.PS_PAGE_AUTHORIZATION_ROOT_SHOP;
            message.obj = getMessageToVinRequest();
            mRootHandler.sendMessage(message);
        }
        else {
            Message msg = new Message();
            msg.what = PageStates.PS_VIN_REQUEST;
            if (mRootHandler != null)
                mRootHandler.sendMessage(msg);
        }
    }

    /** Implementation of FragmentWithCustomBackButtonBehavior **/
    @Override
    public void onBackPressedR() {
        finishOEMSearch();
    }

    /**
     * Reports true while the overlay search card is shown; onBackPressedR then closes search.
     */
    @Override
    public boolean isTargetFragment() {
        return mOemSearchCard != null && mOemSearchCard.isShown();
    }


    /** Implementation of FragmentWithSettlementDependentContent **/
    @Override
    public void reloadSettlementDependentContent() {
        this.resetState();
    }

    /**
     * Run when the settlement changes. Setting the three lists to null makes the next onRefresh
     * fetch them again, and their blocks stay hidden until new data arrives.
     */
    public void resetState(){
        prototionsList = null;
        topProductsList = null;
        userChoiceList = null;
        binding.contentContainer.promotionsBlock.setVisibility(View.GONE);
        binding.contentContainer.topSellingBlock.setVisibility(View.GONE);
        binding.contentContainer.userChoiceBlock.setVisibility(View.GONE);
    }

}
