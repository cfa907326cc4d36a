/*
 * Runs the search-results page behind a shared search bar whose three radio buttons choose an
 * article (OEM) search, a VIN/frame search or a general unified search. Each text change calls
 * search(), which makes sure the root category tree is loaded and then lets checkSuggestedAction()
 * start the request for the checked mode. Every request goes through startTask, which first stops
 * whatever provider is running. Each task reports back through update(), which dispatches by task
 * class to a doTask* handler. A handler either chains a further request (a transliterated retry, a
 * re-query without the VIN word, a modifications lookup, a garage check) or passes the response to
 * setData(), which builds or extends the UnifiedSearchAdapter in the list. Paging state
 * (skipValueNum, totalDetails, totalProducts), garage state (mAddTask, isGarageSearchSucceeded,
 * the adapter) and the child-fragment layer (mChildFragmentHandler) are shared fields that these
 * paths read and reset.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.UnifiedSearchResponse;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LEndlessRecyclerViewScrollListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerModificationsV2;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.PricesSource;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.UnifiedSearchAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.animators.ProductAttributesListAnimator;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.ArticleEmptyItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.ParametersSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedEmptyItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCatalogsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCategoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchDetailItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchTabsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchVinItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.VinFrameEmptyItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ProductListFilters;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.CategoryProductsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form;
import dratalia.ru.auto3n.modules.app.navigation.NavigationMappers;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCategoriesTree;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetIndexedVehicleModification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskOEM;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeleteVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserIndexationProgress;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRegisterClick;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserUnifiedSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleProfileSearch;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.KeyboardUtil;
import dratalia.ru.auto3n.modules.app.utils.SearchTypeUtil;
import dratalia.ru.auto3n.modules.app.utils.SearchTypeUtilKt;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * The same instance is passed around under several roles: as the observer of every HTTP task, as
 * the garage host, as the callback of the VIN filter, car-info and VIN/frame input screens, and as
 * the tab and check-box listener that setData attaches to the adapter's tabs item.
 */
public class VendorPageFragment extends RootFragment implements View.OnClickListener, TextWatcher, Observer, HttpTaskHandler, AddableToGarage, FragmentWithGarageInfo, FragmentWithCustomBackButtonBehavior, CarInfoUSearchPageFragment.Callback, VinFilterMainPageFragment.Callback, VinFilterVinNumberPageFragment.Callback, VinFilterModificationsPageFragment.Callback, TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener, VinFrameInputCallback {

    /**
     * Used for logging. It holds the same text as TRANSACTION_TAG, which marks the garage create
     * and delete notifications this page sends.
     */
    public static final String TAG = "VendorPageFragment";

    public static final String TRANSACTION_TAG = "VendorPageFragment";
    /**
     * Compared against tab.getPosition() in onTabSelected. Position 0 reloads products with the
     * checked category and position 1 reloads details.
     */
    public static final int TAB_PRODUCTS = 0;
    public static final int TAB_DETAILS = 1;
    /**
     * Bundle key for the plain model code. saveArguments also stores the whole item under
     * "searchedItem", and loadArguments prefers that entry.
     */
    public static final String SEARCHED_ITEM = "mSearchedItem";

    /**
     * Static, so every instance of this page shares the current query and it survives view
     * recreation. loadArguments refills it from the arguments bundle, and the radio listeners, the
     * text watcher and every request read its model code.
     */
    private static OEMItem mSearchedItem;
    /**
     * Page size for paged requests. Example with a total of 75: onLoadMore moves the skip from 0
     * to 30 (0+30 < 75) and then to 60 (30+30 < 75). At 60 it stops, because 60+30 = 90 is not
     * below 75.
     */
    private static final int LIMIT_VALUE_NUM = 30;
    private static final boolean IS_PRODUCTS = false;


    /**
     * Joins the category name and its product type id into the third argument of the
     * CategoryProductsDataset built in goToProductList.
     */
    public static final String DIVIDER_STRING = "categoryNode_divider";

    /**
     * Static guard that lets only one evaluation-page navigation start. goToEvaluationPF sets it
     * and onResume clears it when this page comes back.
     */
    public static boolean isGoToEvaluationPF = false;

    /**
     * Index 0 is the article mode, 1 the VIN/frame mode and 2 the unified mode, in the order
     * onCreateView fills the array. Every mode check in this class tests these indexes.
     */
    RadioButton[] rbtns;

    /**
     * Offset of the next page request. It grows by LIMIT_VALUE_NUM in onLoadMore and goes back to
     * 0 on a new search, a tab change or a category change.
     */
    private int skipValueNum = 0;

    private AppCompatEditText mOemTextField;
    /**
     * Kept from onCreate until the end of onResume. While it is non-null, isInGarage and
     * getCarsContainer answer from it instead of from the adapter.
     */
    private Bundle savedInstanceState;
    /**
     * Set when an add-to-garage request is dropped in onStop, or when a garage notification
     * arrives while the page is detached. networkRequestsOnStart then re-runs the garage check,
     * and doTaskUserVehicleProfileSearch clears the flag.
     */
    private boolean requireVehicleUpdate;
    /**
     * The view inflated once. Later onCreateView calls return it unchanged, so the field lookups
     * and listeners set there run only on the first call.
     */
    private View page;
    private LRVContainerNBHidden mVendorList;
    private ImageButton mOemMicClearButton;
    private ImageButton mOemBackButton;
    private FrameLayout mOem;
    private CardView mEmpty;
    private ProgressBar mProgressBar;
    private ProgressBar progressForCarAdding;
    private ProgressBar mBottomProgress;
    /**
     * A null adapter means no result list has been built for the current query. Several paths null
     * it on purpose so that setData builds a fresh adapter instead of appending to the old one.
     */
    private UnifiedSearchAdapter mUSAdapter;
    /**
     * Extra observer passed in by onAddToGarageClicked. appendAdditionalObservers attaches it to
     * every HttpTaskUser started after that.
     */
    private Observer mAdditionalObserver;
    /**
     * Holds the last successful OEM response. While it is non-null, onLoadMore does not page.
     * clearOldData resets it.
     */
    private HttpTaskOEM mOemTask;
    /**
     * Set when the user taps an empty-result item. The categories-tree response then opens the
     * categories list instead of continuing the search, and openCategoriesList clears the flag.
     */
    private boolean isClicked = false;
    private HttpNetworkProvider mHttpNetworkProvider;
    private LEndlessRecyclerViewScrollListener scrollListener;
    private HttpUserProvider mUProvider;
    /**
     * A separate provider for click registration. stopNet does not touch it, so a new search does
     * not cancel a pending click report.
     */
    private HttpUserProvider mIndependentProvider;
    /**
     * The unified search task most recently started or received. While it is non-null, onLoadMore
     * does not page. showUnifiedSearchResults nulls it once the response is shown. It also carries
     * the in-garage flag and the cars container used by addCar and getCarTitle.
     */
    private HttpTaskUserUnifiedSearch mHttpTaskUserUnifiedSearch;
    private HttpTaskModifications mVinTask;
    /**
     * Result of the last garage lookup. addCar adds directly when it is true, and otherwise runs a
     * lookup first.
     */
    private boolean isGarageSearchSucceeded;
    private Message mMessage;
    /**
     * Runs the delayed back navigation after the query is cleared. onTextChanged removes all of
     * its pending callbacks first, so typing again within 100 ms cancels the navigation.
     */
    private Handler mUIHandler;
    /**
     * Non-null while a child fragment (VIN filter or car info) is shown over the list. It drives
     * manageBars, isTargetFragment and where back presses go.
     */
    private ChildFragmentHandler mChildFragmentHandler;
    private View mChildFragmentLayer;
    /**
     * Trimmed length of the text before the current edit. onTextChanged uses it to tell a field
     * that was just cleared from one that was already empty.
     */
    private int prevTextLength;
    /**
     * Modifications received from a VIN lookup or from the VIN filter child. loadServerData
     * attaches them to the next unified search, and clearOldData drops them.
     */
    private ArrayList<CarsContainer> originalCarsContainer;
    private OnKeyboardStateChangedListenerModificationsV2 onKeyboardStateChangedListenerModifications;
    /**
     * The one click listener given to every adapter. It routes a tap by the type of the view's
     * tag: a Product opens the product card, and a UnifiedSearchItem is dispatched by its USType.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        // The last tapped search item. It is kept in a field because onVinItemClicked and
        // goToEvaluationPF read it after dispatch.
        UnifiedSearchItem item;

        @Override
        public void onClick(final View view) {

            if ((view.getTag() instanceof UnifiedSearchItem) || (view.getTag() instanceof Product)) {

                // lockUI is set by loadMore and cleared when the next unified search response
                // arrives, so taps are ignored while a page is loading.
                if (lockUI) {
                    return;
                }

                if (view.getTag() instanceof Product) {

                    Product product = (Product) view.getTag();

                    OEMItem oemItem = NavigationMappers.INSTANCE.mapOEMItem(product);

                    AnalyticsManager.defaultManager.trackDetailHit(oemItem.getProduct());

                    goToProductCard(oemItem);
                } else {
                    // The bottom bar is shown again before navigating, because scrolling may have
                    // hidden it.
                    mVendorList.showBottomBar();

                    item = (UnifiedSearchItem) view.getTag();

                    switch (item.getUSType()) {
                        case UST_AS_ARTICLE_EMPTY:
                            // isClicked makes doTaskCategoriesTree open the first-level categories
                            // list instead of re-running the search once the tree arrives.
                            isClicked = true;

                            hideKeyboard();
                            startTaskCategoriesTree();
                            break;
                        case UST_AS_VINFRAME_EMPTY:
                            goToPTSInfo();
                            break;
                        case UST_AS_UNIFIED_EMPTY:
                            isClicked = true;

                            hideKeyboard();
                            startTaskCategoriesTree();
                            break;
                        case UST_AS_PARAMTERS_SEARCH:
                            goToParametersSearch();
                            break;
                        case UST_VIN_ITEM:
                            onVinItemClicked(view);
                            break;
                        case UST_CATALOGS_ITEM:
                            // The adapter stores the modification and its indexed state as view
                            // tags. The Boolean is unboxed here.
                            onCatalogsItemClicked((CarsContainer) view.getTag(R.id.tag_catalog),
                                    (Boolean) view.getTag(R.id.tag_is_indexed));
                            break;
                        case UST_CATEGORY_ITEM:
                            goToProductList((UnifiedSearchCategoryItem) item);
                            break;
                        case UST_DETAIL_ITEM:
                        case UST_PRICES_ITEM:
                            onDetailItemClicked((UnifiedSearchDetailItem) item);
                            break;
                        case UST_MODIFICATIONS_ITEM:
                            // A modification row starts server-side indexing of that vehicle
                            // instead of navigating.
                            indexModification((CarsContainer) view.getTag(R.id.tag_catalog));
                            break;
                        case UST_VIN_FILTER_ITEM:
                            goToVinFilter();
                            break;
                        case UST_BUTTON_ITEM:
                            // Reruns the article search with prices from all sources. The adapter
                            // is nulled so that setData builds a new one instead of appending.
                            clearOldData();
                            mUSAdapter = null;
                            boolean allPrices = true;
                            startOEMSearch(allPrices);
                            showSearchField();
                            mRootHandler.showBottomBar(VendorPageFragment.this);
                            break;
                        case UST_PRODUCT_ITEM:
                            OEMItem oemItem = ((ItemPLProduct) item).getOemItem();

                            AnalyticsManager.defaultManager.trackDetailHit(oemItem.getProduct());

                            goToProductCard(oemItem);
                            break;
                        case UST_TRY_AGAIN_ITEM:
                            // Replaces the retry button with the bottom progress item, then
                            // requests the same page again at the current skip.
                            mUSAdapter.removeTryAgainBtn();
                            mUSAdapter.addBottomProgress();
                            loadMore();
                            break;
                        default:
                    }
                }
            }
        }

        // Reports the click, writes a history entry and opens the evaluation page. When the detail
        // has a product, the entry is typed "BRAND_OEM" and includes the brand, the item count and
        // the title. Otherwise it is typed "OEM" with only the model code.
        private void onDetailItemClicked(UnifiedSearchDetailItem item) {

            registerClick(item.getDetail().getProduct() != null ? item.getDetail().getProduct().getBrand() : null, item.getDetail().getModelCode());
            if (((UnifiedSearchDetailItem) item).getDetail().getProduct() != null) {

                HistoryUtil.writeUSHistory(getContext(),
                        item.getDetail().getModelCode(),
                        "BRAND_OEM",
                        item.getDetail().getProduct().getBrand(),
                        item.getDetail().getItems(),
                        item.getDetail().getProduct().getTitle());
            } else {

                HistoryUtil.writeUSHistory(getContext(),
                        item.getDetail().getModelCode(),
                        "OEM",
                        null,
                        0,
                        null);
            }
            goToEvaluationPF(item.getDetail().getModelCode());
        }

        // Picks the modifications scenario from the indexed tag: indexed vehicles open
        // DETAILS_SEARCH and the others open DETAILS_SEARCH_INDEXING. Both write history before
        // moving to the second VIN step. A null container does nothing.
        private void onCatalogsItemClicked(CarsContainer c, boolean isIndexed) {

            if (c != null) {
                VinFrameModificationsPageFragment.FragmentTypes ft = isIndexed ? VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH : VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH_INDEXING;
                VinFrameUtil.with(mRootHandler, getContext())
                        .writeToHistory()
                        .setModificationsScenario(ft)
                        .toSecondStepVinHandler(c);
            }
        }

        // A VIN row has several buttons that share this listener, so the tapped view's id picks
        // the action.
        private void onVinItemClicked(View v) {

            Log.i(TAG, "onVinItemClicked, v is " + v);

            switch (v.getId()) {
                case R.id.id_view_unified_search_vin_item_block_cancel_button:
                    // Strips the display prefix to get the raw code. For example, "VIN: ABC123"
                    // becomes "ABC123".
                    String vin = ((UnifiedSearchVinItem) item).getVin().replaceFirst("FRAME: ", "");
                    vin = vin.replaceFirst("VIN: ", "");

                    String searchedString = "";
                    // Finds the query word that equals the code once hyphens are ignored. For the
                    // query "filter abc-123" and the code "ABC123", the word "abc-123" matches. If
                    // several words match, the last one wins.
                    String[] split = mOemTextField.getText().toString().toLowerCase().split(" ");

                    for (String s : split) {
                        if (s.replace("-", "").equals(vin.toLowerCase())) {
                            searchedString = s;
                        }
                    }

                    if (searchedString.length() > 0) {
                        // The whole field is lowercased when the word is removed. Setting the text
                        // fires the text watcher, which searches again with the remaining words.
                        mOemTextField.setText(mOemTextField.getText().toString().toLowerCase().replace(searchedString.toLowerCase(), "").trim());
                    }
                    mOemTextField.setSelection(mOemTextField.getText().length());


                    return;
                case R.id.id_view_unified_search_vin_item_block_add_to_garage:
                    CarsContainer c = (CarsContainer) v.getTag(R.id.tag_catalog);
                    onAddToGarageClicked(c, null);
                    return;
                case R.id.id_view_unified_search_vin_item_block_details:
                    goToCatalogs((CarsContainer) v.getTag(R.id.tag_catalog));
                    return;
                case R.id.id_view_unified_search_vin_item_block_info_btn:
                    goToCarInfo();
                    return;
                default:
            }
        }

        // Reports the click and opens the product card with the item under the "ITEM" key, marked
        // as coming from a product list.
        private void goToProductCard(OEMItem item) {

            registerClick(item.getProduct().getBrand(), item.getModelCode());

            Message message = new Message();
            message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;
            HashMap<String, OEMItem> map = new HashMap<>();
            map.put("ITEM", item);
            message.obj = new ProductCardInitialDataSet(map, ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST);
            mRootHandler.sendMessage(message);
        }

        // Same second VIN step as a catalogs tap, but with a snack bar and progress handling
        // supplied and no scenario set.
        private void goToCatalogs(CarsContainer c) {
            if (c != null) {
                VinFrameUtil.with(mRootHandler, getContext())
                        .makeSnackBar(mVendorList, mNavigationBar)
                        .manageNetwork(mProgressBar)
                        .writeToHistory()
                        .toSecondStepVinHandler(c);
            }
        }

        // Builds the product-list form. The third dataset value is the name, the divider and the
        // product type id joined: a category "Filters" with type 5 gives
        // "FilterscategoryNode_divider5".
        private void goToProductList(UnifiedSearchCategoryItem item) {
            final Category category = item.getCategory();

            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_PRODUCT_LIST;
            mMessage.obj = new Form(Form.State.PRODUCTS, new CategoryProductsDataset(category.name, String.valueOf(category.getId()), category.name + DIVIDER_STRING + category.getProductTypeId()));

            // Save filters in static
            ProductListFilters filters = ProductListFilters.getInstance();
            // Attribute filters from the search result are carried into the shared filter
            // singleton. Without them the singleton is cleared, so filters from an earlier visit
            // do not apply to this list.
            if (item.getAttributeFilters() != null && !item.getAttributeFilters().isEmpty()) {
                filters.setFromUS(true);
                filters.setAttributeFilters(item.getAttributeFilters());
                filters.setFiltered(true);
            }
            else {
                filters.clear();
            }

            if (mRootHandler != null)
                mRootHandler.sendMessage(mMessage);
        }

        // The evaluation data set is built from the clicked item held in the listener's field.
        private void goToEvaluationPF(String oemText) {
            if (isGoToEvaluationPF) {
                return;
            }
            isGoToEvaluationPF = true;

            mMessage = new Message();
            mMessage.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
            EvaluationInitialDataSet dataSet = new EvaluationInitialDataSet(((UnifiedSearchDetailItem) item).getDetail(), EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
            mMessage.obj = dataSet;
            mRootHandler.sendMessage(mMessage);
        }
    };

    /**
     * Listener for a garage lookup started by addCar. If the vehicle is already in the garage, it
     * shows a toast. Otherwise it calls addCar again, which now finds isGarageSearchSucceeded true
     * and starts the add.
     */
    private OnHttpTaskCompletedListener addToGarage = new OnHttpTaskCompletedListener() {

        @Override
        public void onHttpTaskCompletedSuccessfully() {

            if (isInGarage()) {
                setLoading(false);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__vehicle_already_in_garage), getContext());
            } else {
                addCar();
            }
        }

        @Override
        public void onHttpTaskFailed() {
            showErrorToast();
        }
    };

    /**
     * Listener for a garage lookup made while showing results. After the in-garage state is known,
     * it goes on with the initial details search, or shows an error page if the lookup failed.
     */
    private OnHttpTaskCompletedListener search = new OnHttpTaskCompletedListener() {

        @Override
        public void onHttpTaskCompletedSuccessfully() {
            loadServerData();
        }

        @Override
        public void onHttpTaskFailed() {
            onSearchFailed();
        }
    };
    private Boolean lockUI = false;
    /**
     * Set when a multi-word query containing a VIN found nothing and is re-run without the VIN
     * word. It steers the chain of initial requests in doTaskUnifiedSearch and the layout chosen
     * in setData. Every text change clears it.
     */
    private boolean isVinFrameBroken = false;
    private int totalDetails;
    private int totalProducts;
    /**
     * These two flags make sure each initial request type is sent at most once per typed query.
     * doTaskUnifiedSearch sets them, and onTextChanged resets them.
     */
    private boolean isDetailsChecked = true;
    private boolean isProductsChecked = true;
    /**
     * Holds the original Cyrillic query while a transliterated retry is running. asBrandOEMAll and
     * onTextChanged put it back into the searched item.
     */
    private String cachedOEMString = "";
    /**
     * Pairs of a Cyrillic letter and the Latin letter used in its place by
     * changeRussiansOnEnglishAndCache. A letter not listed is kept as it is.
     */
    private List<String[]> pairs = new LinkedList<String[]>();
    private String defaultOEMString = "";
    /**
     * Subscription of the last add-to-garage call. It is disposed before a new call starts and in
     * onDestroy.
     */
    private Disposable disposable = null;


    public VendorPageFragment() {
        super();

        // Cyrillic letters that look like Latin ones
        pairs.add(new String[]{"а", "a"});
        pairs.add(new String[]{"к", "k"});
        pairs.add(new String[]{"х", "x"});
        pairs.add(new String[]{"в", "b"});
        pairs.add(new String[]{"м", "m"});
        pairs.add(new String[]{"н", "h"});
        pairs.add(new String[]{"о", "o"});
        pairs.add(new String[]{"е", "e"});
        pairs.add(new String[]{"р", "p"});
        pairs.add(new String[]{"с", "c"});
        pairs.add(new String[]{"т", "t"});
        pairs.add(new String[]{"у", "y"});

        // An empty arguments bundle is set up front, so saveArguments and loadArguments always
        // have a bundle to write to and read from.
        setArguments(new Bundle());

        // Pan mode is the default. checkDataSet switches to resize mode only while a modifications
        // list is shown.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setHasWorkaround(true);
    }

    private void goToPTSInfo() {
        hideKeyboard();

        Message message = new Message();
        message.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
        // Passes this page as the callback, so the info page can return a VIN through setVin.
        message.obj = this;
        if (mRootHandler != null)
            mRootHandler.sendMessage(message);
    }

    private void goToParametersSearch() {

        Message message = new Message();
        message.what = PageStates.PS_PAGE_OTHER_VARIANTS_AUTO_SELECTION_PAGE;
        mRootHandler.sendMessage(message);
    }

    @Override
    public void setRequireFocusOnInputField(boolean requireFocus) {
        mOemTextField.requestFocus();
    }

    @Override
    public void update(Object o, Object data) {

        if (!isAdded()) {
            return;
        }

        if (o instanceof HttpTaskUserGetVehicleList) {
            doTaskUserGetVehicleList(((HttpTaskUserGetVehicleList) o));
        }
        if (o instanceof HttpTaskUserIndexationProgress) {
            doTaskUserIndexationProgress(((HttpTaskUserIndexationProgress) o));
        }
        if (o instanceof HttpTaskUserDeleteVehicleProfile) {
            doTaskUserDeleteVehicleProfile((HttpTaskUserDeleteVehicleProfile) o);
        }
        if (o instanceof HttpTaskUserAddVehicleProfile) {
            doTaskUserAddVehicleProfile((HttpTaskUserAddVehicleProfile) o);
        }
        if (o instanceof HttpTaskUserVehicleProfileSearch) {
            doTaskUserVehicleProfileSearch((HttpTaskUserVehicleProfileSearch) o);
        }
        if (o instanceof HttpTaskModifications) {
            doTaskModifications((HttpTaskModifications) o);
        }
        if (o instanceof HttpTaskUserUnifiedSearch) {
            doTaskUnifiedSearch((HttpTaskUserUnifiedSearch) o);
        }
        if (o instanceof HttpTaskOEM) {
            doTaskOEM((HttpTaskOEM) o);
        }
        if (o instanceof HttpTaskCategoriesTree) {
            doTaskCategoriesTree((HttpTaskCategoriesTree) o);
        }
    }

    /**
     * A loaded vehicle list is grouped by GarageUtil, and then the VIN filter opens. This is the
     * second half of goToVinFilter when the garage map was not ready.
     */
    private void doTaskUserGetVehicleList(HttpTaskUserGetVehicleList task) {
        setLoading(false);

        if (task.getResponseCode() != 200) {
            showErrorToast();
        } else {
            GarageUtil.doCategorized(task);
            goToVinFilter();
        }
    }

    /**
     * Polls indexing progress. Below 100 it requests progress again right away. At 100 it waits
     * 3000 ms, then marks the VIN row as indexed, reloads the initial details and tries to add the
     * vehicle to the garage. Polling goes on whenever the reported progress is below 100, even
     * after a non-200 response.
     */
    private void doTaskUserIndexationProgress(HttpTaskUserIndexationProgress task) {
        if (task.getResponseCode() == 200 && mUSAdapter != null) {
            mUSAdapter.updateProgress(task.getIndexationProgress());
        }

        if (task.getIndexationProgress() < 100) {
            startIndexationProgressUpdate(task.getVin());
        } else {

            new Handler().postDelayed(() -> {

                UnifiedSearchVinItem vinItem;
                if (mUSAdapter != null && (vinItem = mUSAdapter.getVinItem()) != null) {
                    vinItem.setIndexed(true);
                }

                loadServerData();
                addIntoGarageIfCan();
            }, 3000);
        }
    }

    /**
     * A successful delete re-enables the garage button and sends a delete notification. That
     * notification needs the profile id as an int, so an id that does not parse is only logged.
     */
    private void doTaskUserDeleteVehicleProfile(HttpTaskUserDeleteVehicleProfile task) {

        if (task.getResponseCode() != 200) {
            showErrorToast();
        } else {

            try {
                setLoading(false);
                setGarageButtonEnable(true);

                GarageUtil.sendNotificationDelete(mRootHandler, Integer.parseInt(task.getVehicleProfileId()), TRANSACTION_TAG);
            } catch (NumberFormatException e) {
                Log.e(TAG, "doTaskUserDeleteVehicleProfile, " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * While the handler runs, mAddTask holds the task, so isAddingToGarageInProgress reports true.
     * On success, the snack bar's cancel action deletes the profile that was just created. The
     * field is cleared at the end in every case.
     */
    private void doTaskUserAddVehicleProfile(HttpTaskUserAddVehicleProfile task) {
        mAddTask = task;

        if (mAddTask.getResponseCode() != 200) {
            showErrorToast();
        } else {
            VehicleProfile vehicleProfile = mAddTask.getVehicleProfile();
            showSnackBarSuccess(v -> startDeleteFromGarage(String.valueOf(vehicleProfile.getId())));

            GarageUtil.sendNotificationCreate(mRootHandler, vehicleProfile.getId(), TRANSACTION_TAG);
        }
        mAddTask = null;
    }

    private HttpTaskUserAddVehicleProfile mAddTask;

    /**
     * Any response means the pending refresh from onStop or a notification is done. On success the
     * garage button is enabled only if the vehicle is not in the garage yet. The result is then
     * forwarded to the listener attached by startSearchInGarage.
     */
    private void doTaskUserVehicleProfileSearch(HttpTaskUserVehicleProfileSearch task) {
        requireVehicleUpdate = false;

        if (task.getResponseCode() != 200) {
            isGarageSearchSucceeded = false;

            if (task.getOnHttpTaskCompletedListener() != null) {
                task.getOnHttpTaskCompletedListener().onHttpTaskFailed();
            }
        } else {
            isGarageSearchSucceeded = true;

            setGarageButtonEnable(!GarageUtil.isInGarage(task));

            if (task.getOnHttpTaskCompletedListener() != null) {
                task.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
            }
        }
    }

    /**
     * Both branches handle errors the same way: VIN_CODE_NOT_INDEXED retries with the by-VIN
     * lookup, and other errors show the VIN/frame error. In VIN mode, a 200 from the indexed
     * lookup with an empty list also retries by VIN, while a by-VIN result is accepted even when
     * empty. For example: indexed lookup, 200 with no cars, then by-VIN lookup, then
     * onCarsContainerReceived.
     */
    private void doTaskModifications(HttpTaskModifications task) {
        mVinTask = task;

        if (rbtns[1].isChecked()) {
            if (mVinTask.getResponseCode() != 200) {

                switch (mVinTask.getMessageCode()) {
                    case VIN_CODE_NOT_INDEXED:
                        startVinTask(mVinTask.getCode(), false);

                        break;
                    default:

                        onSearchFailed();

                        showNoVinFrameSearchError();
                }
            } else {

                if (task instanceof HttpTaskModificationsByVin || task.getCarsContainer() != null && task.getCarsContainer().size() != 0) {
                    setOriginalCarsContainer(mVinTask.getCarsContainer());

                    onCarsContainerReceived(mVinTask.getCarsContainer());
                } else {
                    startVinTask(mVinTask.getCode(), false);
                }
            }
        } else {
            if (mVinTask.getResponseCode() != 200) {

                switch (mVinTask.getMessageCode()) {
                    case VIN_CODE_NOT_INDEXED:
                        startVinTask(mVinTask.getCode(), false);

                        break;
                    default:

                        onSearchFailed();

                        showNoVinFrameSearchError();
                }
            } else {

                setOriginalCarsContainer(mVinTask.getCarsContainer());
                onCarsContainerReceived(mVinTask.getCarsContainer());
            }
        }
    }

    /**
     * The tree is only a precondition for searching. With 200 the search goes on, or the
     * categories list opens if an empty-result item was tapped. With 500 or 503 the search goes on
     * anyway. Any other code shows the error page. The main progress bar is hidden in every case.
     */
    private void doTaskCategoriesTree(HttpTaskCategoriesTree task) {
        switch (task.getResponseCode()) {
            case 200:

                if (isClicked) {
                    openCategoriesList();
                } else {
                    checkSuggestedAction();
                }
                break;

            case 503:
            case 500:
                checkSuggestedAction();
                break;

            default:

                showErrorPage();
        }

        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void openCategoriesList() {
        // Resets the shared categories container, so the list opens at its first level.
        StateUtil.categoriesContainer.toDefault();

        Message message = new Message();
        message.what = PageStates.PS_PAGE_FIRST_LEVEL_CATEGORIES_LIST;
        message.obj = VendorPageFragment.this;
        mRootHandler.sendMessage(message);

        isClicked = false;
    }

    /**
     * Replaces the list with a new adapter holding a VIN/frame empty-result message and a
     * parameters-search entry.
     */
    private void showNoVinFrameSearchError() {
        mUSAdapter = new UnifiedSearchAdapter(onItemClickListener, onKeyboardStateChangedListenerModifications);
        mVendorList.setAdapter(mUSAdapter);
        mUSAdapter.setItemAnimator(ProductAttributesListAnimator.class);
        // The message embeds the searched model code in bold and is parsed as HTML.
        mUSAdapter.set().emptyVinFrame(new VinFrameEmptyItem(Html.fromHtml("По VIN/Frame <b>" + mSearchedItem.getModelCode() + "</b> ничего не найдено."))).parametersSearch(new ParametersSearchItem());
        mVendorList.setBottomBar(mNavigationBar);
        mVendorList.setTopBar(mOem);
        setNormalState();
        checkDataSet();
    }

    /**
     * Picks what to do with the received modifications. If there is exactly one and a user token
     * is present, it checks the garage first; the search listener then loads the initial details.
     * In VIN mode, an empty or null list shows the VIN/frame error, several modifications show a
     * catalogs item, and one shows a VIN row. In the other modes, the initial details search runs.
     */
    private void onCarsContainerReceived(ArrayList<CarsContainer> c) {

        CarsContainer carsContainer = null;

        if (c != null && c.size() == 1) {
            carsContainer = c.get(0);
        }

        if (carsContainer != null && UsersManager.getInstance().getFocusedUser().getUserToken() != null) {

            startSearchInGarage(false, carsContainer);
        } else if (rbtns[1].isChecked() && carsContainer == null && (c == null || c.size() == 0)) {
            showNoVinFrameSearchError();
        } else if (rbtns[1].isChecked() && c != null && c.size() > 0) {

            mUSAdapter = new UnifiedSearchAdapter(onItemClickListener, onKeyboardStateChangedListenerModifications);
            mVendorList.setAdapter(mUSAdapter);
            mUSAdapter.setItemAnimator(ProductAttributesListAnimator.class);

            if (c.size() > 1) {
                mUSAdapter.set().catalogs(new UnifiedSearchCatalogsItem(c, true));
            } else {
                HashSet<UnifiedSearchVinItem> vinItems = new HashSet<>();
                vinItems.add(new UnifiedSearchVinItem(c.get(0).getVinFrameCode(), c.get(0)));
                mUSAdapter.set().vins(vinItems);

                addIntoGarageIfCan();
            }
            mVendorList.setBottomBar(mNavigationBar);
            mVendorList.setTopBar(mOem);
            setNormalState();
            checkDataSet();
        } else {
            loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_DETAILS);
        }
    }

    /**
     * Also called by saveArguments with the arguments bundle, so the child-handler flag, the
     * garage flag and the cars container are stored there too.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("HAS_CHILD_FRAGMENT_HANDLER", mChildFragmentHandler != null);
        outState.putBoolean("IS_IN_GARAGE", isInGarage());

        CarsContainer carsContainer = getCarsContainer();
        if (carsContainer != null) {
            carsContainer.saveToBundle(outState);
        }
    }

    /**
     * If a child fragment was open before recreation, its handler is created again so that back
     * presses and manageBars still treat it as open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

        // The stored flag only records that a handler existed. A new handler is created on the
        // current child fragment manager.
        if (savedInstanceState != null && savedInstanceState.getBoolean("HAS_CHILD_FRAGMENT_HANDLER")) {
            mChildFragmentHandler = new ChildFragmentHandler(getChildFragmentManager());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the adapter, listeners and scroll state. The rest of
        // this method runs only on the first inflation.
        if (page != null)
            return page;

        initNavigationBar(container);

        page = inflater.inflate(R.layout.oem_search__vendor_search_page_fragment, container, false);

        initNoInternetPage((ViewGroup) page, this);

        mEmpty = page.findViewById(R.id.id__empty_products_page);
        mVendorList = page.findViewById(R.id.id__oem_search__vendor_search_page_fragment__vendors_list);
        mProgressBar = page.findViewById(R.id.id__oem_search__vendor_search_page_fragment__progressbar);
        progressForCarAdding = page.findViewById(R.id.progressForCarAdding);
        mBottomProgress = page.findViewById(R.id.id__oem_search__vendor_search_page_fragment__bottom_progressbar);

        // The search bar belongs to the container's layout, not to this page, so its views are
        // looked up in the container.
        mOem = container.findViewById(R.id.id__shop_page_fragment__oem);
        mOemBackButton = mOem.findViewById(R.id.id__oem_search__categories_back_button);
        mOemMicClearButton = mOem.findViewById(R.id.id__oem_search__mic_clear_button);
        mOemTextField = mOem.findViewById(R.id.id__oem_search__search_field__edit_text);

        TextView tvTitle = mEmpty.findViewById(R.id.id_title);
        mChildFragmentLayer = page.findViewById(R.id.id_child_fragment_container);
        tvTitle.setText(R.string.string__error_toasts__nothing_found);

        // After recreation the search bar may be hidden, so it is made visible with the back icon.
        if (savedInstanceState != null) {
            CardView csvCardConstrainedView = mOem.findViewById(R.id.id__oem_search__search_card);
            mOem.setVisibility(View.VISIBLE);
            csvCardConstrainedView.setVisibility(View.VISIBLE);
            mOemTextField.setVisibility(View.VISIBLE);
            mOemBackButton.setImageResource(R.drawable.drawable__button__back);
        }

        rbtns = new RadioButton[]{
                mOem.findViewById(R.id.id_radio_article),
                mOem.findViewById(R.id.id_radio_vin_frame),
                mOem.findViewById(R.id.id_radio_simple),
        };

        // The three radio listeners act only on a user press, so programmatic setChecked calls are
        // ignored. Each one unchecks the other two, sets the hint, saves the chosen search type,
        // stops the network and clears old results. It then sets the same text again, which fires
        // the text watcher and starts the search in the new mode.
        rbtns[0].setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (compoundButton.isPressed() && isChecked) {
                rbtns[1].setChecked(false);
                rbtns[2].setChecked(false);
                mOemTextField.setHint("Поиск по артикулу");
                mOemTextField.setText(mSearchedItem.getModelCode());
                mOemTextField.setSelection(mSearchedItem.getModelCode().length());
                if (getContext() != null && SearchTypeUtilKt.searchTypeUtil != null) {
                    SearchTypeUtilKt.searchTypeUtil.save(getContext(), SearchTypeUtil.Type.ARTICLE);
                }
                mProgressBar.setVisibility(View.INVISIBLE);
                stopNet();
                clearOldData();
                mOemTextField.setText(mOemTextField.getText().toString());
                mOemTextField.setSelection(mOemTextField.length());
            }
        });

        rbtns[1].setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (compoundButton.isPressed() && isChecked) {
                rbtns[0].setChecked(false);
                rbtns[2].setChecked(false);
                mOemTextField.setHint("Поиск по VIN/Frame");
                mOemTextField.setText(mSearchedItem.getModelCode());
                mOemTextField.setSelection(mSearchedItem.getModelCode().length());
                if (getContext() != null && SearchTypeUtilKt.searchTypeUtil != null) {
                    SearchTypeUtilKt.searchTypeUtil.save(getContext(), SearchTypeUtil.Type.VIN_FRAME);
                }
                mProgressBar.setVisibility(View.INVISIBLE);
                stopNet();
                clearOldData();
                mOemTextField.setText(mOemTextField.getText().toString());
                mOemTextField.setSelection(mOemTextField.length());
            }
        });

        rbtns[2].setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (compoundButton.isPressed() && isChecked) {
                rbtns[0].setChecked(false);
                rbtns[1].setChecked(false);
                mOemTextField.setHint("Общий поиск");
                mOemTextField.setText(mSearchedItem.getModelCode());
                mOemTextField.setSelection(mSearchedItem.getModelCode().length());
                if (getContext() != null && SearchTypeUtilKt.searchTypeUtil != null) {
                    SearchTypeUtilKt.searchTypeUtil.save(getContext(), SearchTypeUtil.Type.UNIFIED);
                }
                mProgressBar.setVisibility(View.INVISIBLE);
                stopNet();
                clearOldData();
                mOemTextField.setText(mOemTextField.getText().toString());
                mOemTextField.setSelection(mOemTextField.length());
            }
        });

        loadArguments();
        bindEvents();

        return page;
    }

    private void bindEvents() {

        mVendorList.setTopBarHidingEnable(true);

        scrollListener = new LEndlessRecyclerViewScrollListener((LinearLayoutManager) mVendorList.getLayoutManager()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A downward scroll (dy > 0) hides the keyboard.
                if (dy > 0) {
                    Log.i(TAG, "onScrolled: hideKeyboard");
                    UIModificationUtil.hideKeyboard(getActivity());
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Pages only when no unified or OEM task is held and the next offset is still
                // below the total for the current tab. In VIN mode the offset still grows, but
                // only the loading indicator is reset.
                if (mHttpTaskUserUnifiedSearch == null && mOemTask == null && skipValueNum + LIMIT_VALUE_NUM < VendorPageFragment.this.getTotal()) {

                    mBottomProgress.setVisibility(View.VISIBLE);
                    skipValueNum += LIMIT_VALUE_NUM;
                    if (!rbtns[1].isChecked()) {
                        VendorPageFragment.this.loadMore();
                    } else {
                        VendorPageFragment.this.setLoading(false);
                    }
                }
            }
        };

        mUIHandler = new Handler();

        if (onKeyboardStateChangedListenerModifications == null) {
            onKeyboardStateChangedListenerModifications = new OnKeyboardStateChangedListenerModificationsV2(mVendorList);
        }
    }

    /**
     * Requests the next page with the same search type and checked category the adapter shows.
     * lockUI blocks taps until the response arrives.
     */
    private void loadMore() {
        if (mUSAdapter != null) {
            lockUI = true;
            Log.i(TAG, "loadMore");
            loadServerData(mUSAdapter.getSearchType(), mUSAdapter.getCheckedCategoryId());
        }
    }

    /**
     * Restarts pending network work, attaches listeners and restores the bars. The bottom bar is
     * attached only once the list has an adapter and a layout manager.
     */
    @Override
    public void onStart() {
        super.onStart();
        networkRequestsOnStart();
        setListeners();
        if (mVendorList.getAdapter() != null && mVendorList.getLayoutManager() != null) {
            mVendorList.setBottomBar(mNavigationBar);
        }
        mVendorList.setTopBar(mOem);
        manageBars();
    }

    /**
     * Reloads the query from the arguments, allows the evaluation page to open again and updates
     * the mic/clear icon for the current text. After savedInstanceState is dropped, isInGarage and
     * getCarsContainer read the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());

        loadArguments();

        this.isGoToEvaluationPF = false;

        if (mSearchedItem != null) {
            onTextChanged(mSearchedItem.getModelCode().trim());
            mOemTextField.setSelection(mOemTextField.getText().toString().length());
        }

        this.savedInstanceState = null;
    }

    /**
     * Stores the query and garage data in the arguments bundle, stops requests and removes the
     * listeners. Text changes made while paused therefore do not start searches.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveArguments();
        setLoading(false);
        UIModificationUtil.hideKeyboard(getActivity());
        stopNet();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        removeListeners();
    }

    private Snackbar snackbar;

    /**
     * An add request still pending at stop is dropped, and requireVehicleUpdate makes the next
     * start re-check the garage.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mAddTask != null) {
            mAddTask = null;
            requireVehicleUpdate = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSearchField();

        Log.i("RootLOG_TAG", TAG + ": onDestroyView: ");
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Runs only while the adapter reports that it is loading. It reloads the selected tab from the
     * current offset: tab 0 products with the checked category, tab 1 details.
     */
    private void possiblyReloadContent() {

        if (mUSAdapter != null && mUSAdapter.isLoading()) {
            switch (mUSAdapter.getSelectedTabIndex()) {
                case 0:
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.PRODUCTS, mUSAdapter.getCheckedCategoryId());
                    break;
                case 1:
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.DETAILS);
                    break;
                default:

            }
        }
    }

    /**
     * Also turns off top-bar hiding and focus on the field, so the bar stays hidden while a child
     * fragment or another page is on top.
     */
    private void hideSearchField() {
        Log.i(TAG, "hideSearchField: ");

        if (mVendorList != null) {
            mVendorList.hideTopBar();
            mVendorList.setTopBarHidingEnable(false);
        }

        if (mOemTextField != null) {
            mOemTextField.setFocusable(false);
        }
    }

    private void showSearchField() {
        Log.i(TAG, "showSearchField: ");

        // The top bar comes back only when the page is visible to the user. Focus is restored in
        // any case.
        if (mVendorList != null && isVisibleToUser()) {
            mVendorList.setTopBarHidingEnable(true);
            mVendorList.showTopBar();
        }

        if (mOemTextField != null) {
            mOemTextField.setFocusable(true);
            mOemTextField.setFocusableInTouchMode(true);
        }
    }

    /**
     * If results exist, it refreshes the garage state when needed or reloads an interrupted page,
     * and it resumes progress polling for a VIN that was still being indexed. With no results yet,
     * it runs a full search for the current query.
     */
    private void networkRequestsOnStart() {
        if (mUSAdapter != null) {

            if (requireVehicleUpdate && UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                startSearchInGarage(false, mUSAdapter.getCarsContainer());
            } else {
                possiblyReloadContent();
            }

            if (mUSAdapter.getProgressItem() != null) {

                UnifiedSearchVinItem vinItem = mUSAdapter.getVinItem();
                if (vinItem != null) {
                    startIndexationProgressUpdate(vinItem.getVin());
                }
            }
        } else {
            search();
        }
    }


    private void setListeners() {
        mOemMicClearButton.setOnClickListener(this);
        mOemBackButton.setOnClickListener(this);
        mOemTextField.addTextChangedListener(this);
        // Paging is attached only when there are results and they are not a modifications list.
        if (mUSAdapter != null && !mUSAdapter.hasModifications()) {
            mVendorList.addOnScrollListener(scrollListener);
        }
    }

    private void removeListeners() {
        mOemMicClearButton.setOnClickListener(null);
        mOemBackButton.setOnClickListener(null);
        mOemTextField.removeTextChangedListener(this);
        mVendorList.removeOnScrollListener(scrollListener);
    }

    /**
     * Writes the model code both as a string and as the whole item. It then calls
     * onSaveInstanceState on the same bundle, so the garage state goes into the arguments as well.
     */
    private void saveArguments() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            bundle = new Bundle();
        }

        if (mSearchedItem != null) {
            bundle.putString(SEARCHED_ITEM, mSearchedItem.getModelCode());
            bundle.putSerializable("searchedItem", mSearchedItem);
        }
        onSaveInstanceState(bundle);
    }

    /**
     * The whole stored item is preferred. When only the string is present, a new item is built
     * with an empty product.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("searchedItem")) {
            mSearchedItem = (OEMItem) bundle.getSerializable("searchedItem");
        } else if (bundle.containsKey(SEARCHED_ITEM)) {
            mSearchedItem = new OEMItem(bundle.getString(SEARCHED_ITEM), new dratalia.ru.auto3n.modules.app.models.data.pojo.Product());
        }
    }

    /**
     * The retry buttons copy the field text into the query and search again. The clear button
     * empties the field, and that text change may schedule the back navigation in onTextChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                hideErrorPages();
                mSearchedItem.setModelCode(mOemTextField.getText().toString());
                search();

                break;
            case R.id.id__oem_search__categories_back_button:

                back();
                break;
            case R.id.id__oem_search__mic_clear_button:
                mOemTextField.setText("");
                mSearchedItem.setModelCode("");
                mEmpty.setVisibility(View.INVISIBLE);
                mVendorList.setVisibility(View.INVISIBLE);
                return;
            default:
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The length is trimmed, so a field holding only spaces counts as empty.
        prevTextLength = s.toString().trim().length();
    }

    /**
     * Resets the VIN-retry flags for the new query, restores a cached Cyrillic query and cancels
     * any pending back navigation. If the text has just become empty, for example the last
     * character of "A" deleted, it stops requests and goes back after 100 ms. Otherwise it clears
     * old results, and for non-empty text it starts a fresh search.
     */
    @Override
    public void onTextChanged(CharSequence modelCodeString, int start, int before, int count) {
        isVinFrameBroken = false;
        isDetailsChecked = false;
        isProductsChecked = false;

        if (!cachedOEMString.isEmpty()) {
            mSearchedItem.setModelCode(cachedOEMString.trim());
            cachedOEMString = "";
        }

        mUIHandler.removeCallbacksAndMessages(null);

        onTextChanged(modelCodeString.toString().trim());

        if (modelCodeString.toString().trim().length() == 0 && prevTextLength > 0) {

            mOemTextField.setText("");

            stopNet();

            mUIHandler.postDelayed(() -> {
                ShopPageFragment.shouldShowSearch = false;
                UIModificationUtil.hideKeyboard(mOemTextField);
                back();
            }, 100);
        } else {
            clearOldData();

            if (modelCodeString.toString().trim().length() >= 1) {
                mSearchedItem.setModelCode(modelCodeString.toString().trim());
                mUSAdapter = null;
                search();
                mEmpty.setVisibility(View.INVISIBLE);
            } else {
                setNormalState();
            }
        }

    }

    /**
     * The button shows a clear icon when there is text and a mic icon when there is not.
     */
    private void onTextChanged(CharSequence modelCodeString) {
        if (modelCodeString.toString().trim().length() > 0) {
            mOemMicClearButton.setImageResource(R.drawable.drawable__button__clear_text);
        } else {
            mOemMicClearButton.setImageResource(R.drawable.drawable__button__mic);
        }
    }

    /**
     * Empties the current adapter without discarding it, and drops the modifications and the OEM
     * task so that paging and the next search start clean.
     */
    private void clearOldData() {
        if (mUSAdapter != null) {
            mUSAdapter.clear();
            mUSAdapter.notifyDataSetChanged();
        }
        originalCarsContainer = null;
        mOemTask = null;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When the category tree has not been loaded, its request runs first. doTaskCategoriesTree
     * then calls checkSuggestedAction.
     */
    private void search() {
        if (StateUtil.categoriesContainer.getRootCategories().isEmpty()) {
            startTaskCategoriesTree();
        } else {
            checkSuggestedAction();
        }
    }

    /**
     * The in-garage flag of the previous task is copied onto the new one, so the garage button
     * state survives page loads. The query is uppercased. Held modifications are attached, and a
     * category id narrows product searches.
     */
    private void loadServerData(HttpTaskUserUnifiedSearch.SearchType searchType, Integer categoryId) {
        Log.i(TAG, "loadServerData, searchType is " + searchType);

        if (mSearchedItem != null) {
            HttpTaskUserUnifiedSearch usTask;
            boolean inGarage = mHttpTaskUserUnifiedSearch != null && mHttpTaskUserUnifiedSearch.isInGarage();

            mHttpTaskUserUnifiedSearch = usTask = new HttpTaskUserUnifiedSearch(mSearchedItem.getModelCode().toUpperCase(), LIMIT_VALUE_NUM, skipValueNum, VendorPageFragment.this, searchType, StateUtil.getUnifiedSearchQueryId());

            if (originalCarsContainer != null) {
                usTask.setCarsContainer(originalCarsContainer, true);
            }

            mHttpTaskUserUnifiedSearch.setInGarage(inGarage);

            if (categoryId != null) {
                mHttpTaskUserUnifiedSearch.setCategoryId(categoryId);
            }

            startTask(mHttpTaskUserUnifiedSearch);
        }
    }

    /**
     * Same as the overload above, except that the query is taken as given and not uppercased.
     */
    private void loadServerData(HttpTaskUserUnifiedSearch.SearchType searchType, Integer categoryId, String query) {
        Log.i(TAG, "loadServerData, searchType is " + searchType);

        if (mSearchedItem != null) {
            HttpTaskUserUnifiedSearch usTask;
            boolean inGarage = mHttpTaskUserUnifiedSearch != null && mHttpTaskUserUnifiedSearch.isInGarage();

            mHttpTaskUserUnifiedSearch = usTask = new HttpTaskUserUnifiedSearch(query, LIMIT_VALUE_NUM, skipValueNum, VendorPageFragment.this, searchType, StateUtil.getUnifiedSearchQueryId());

            if (originalCarsContainer != null) {
                usTask.setCarsContainer(originalCarsContainer, true);
            }

            mHttpTaskUserUnifiedSearch.setInGarage(inGarage);

            if (categoryId != null) {
                mHttpTaskUserUnifiedSearch.setCategoryId(categoryId);
            }

            startTask(mHttpTaskUserUnifiedSearch);
        }
    }

    private void loadServerData(HttpTaskUserUnifiedSearch.SearchType searchType) {
        loadServerData(searchType, null);
    }

    private void loadServerData(String query) {
        loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_DETAILS, null, query);
    }

    private void loadServerData() {
        loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_DETAILS);
    }

    /**
     * Starts the first request for the checked mode with the offset reset to 0. The article mode
     * runs an OEM search without all price sources. The VIN mode runs an indexed lookup only when
     * the code is 6 to 17 characters long and the field has no space; a 5-character "ABC12" sends
     * nothing. The unified mode runs a CHECK_PRODUCTS unified search.
     */
    private void checkSuggestedAction() {
        Log.i(TAG, "checkSuggestedAction");

        setLoading(false);
        HttpTaskUserUnifiedSearch task;

        if (mSearchedItem != null) {

            // Removing the listener before adding it keeps it from being registered twice.
            mVendorList.removeOnScrollListener(scrollListener);
            if (mUSAdapter != null && !mUSAdapter.hasModifications()) {
                mVendorList.addOnScrollListener(scrollListener);
            }

            skipValueNum = 0;

            if (rbtns[0].isChecked()) {
                setStateLoading();
                boolean allPrices = false;
                startOEMSearch(allPrices);
            } else if (rbtns[1].isChecked()) {

                if (mSearchedItem.getModelCode().length() >= 6 && mSearchedItem.getModelCode().length() <= 17 && !mOemTextField.getText().toString().contains(" ")) {
                    setStateLoading();
                    startVinTask(mSearchedItem.getModelCode(), true);
                } else {
                    stopNet();
                }
            } else if (rbtns[2].isChecked()) {
                mHttpTaskUserUnifiedSearch = task = new HttpTaskUserUnifiedSearch(mSearchedItem.getModelCode().toUpperCase(), VendorPageFragment.this, HttpTaskUserUnifiedSearch.SearchType.CHECK_PRODUCTS, StateUtil.getUnifiedSearchQueryId());
                setStateLoading();
                startTask(task);
            }
        }
    }

    /**
     * Prices from all sources are requested only when asked for. setData moves an empty result
     * without them on to a retry with them.
     */
    private void startOEMSearch(boolean allPrices) {
        HttpTaskOEM oemTask = new HttpTaskOEM(mSearchedItem.getModelCode().toUpperCase(), this);
        if (allPrices) {
            oemTask.setPricesSource(PricesSource.ALL);
        }
        startTask(oemTask);
    }

    /**
     * The indexed lookup is tried first. doTaskModifications falls back to the by-VIN lookup when
     * it is not indexed or comes back empty.
     */
    private void startVinTask(String oemString, boolean checkIndexed) {
        if (checkIndexed) {
            mVinTask = new HttpTaskGetIndexedVehicleModification(oemString, this);
        } else {
            mVinTask = new HttpTaskModificationsByVin(oemString, this);
        }
        startTask(mVinTask);
    }

    /**
     * With replaceAdding, the lookup result goes to the add-to-garage listener. Otherwise it goes
     * to the listener that continues the search.
     */
    private void startSearchInGarage(boolean replaceAdding, CarsContainer carsContainer) {
        GarageUtil.startVehicleProfileSearch(carsContainer, replaceAdding ? addToGarage : search, this, this);
    }

    private void startAddToGarage(CarsContainer catalogCarInfo) {
        // A second add is ignored while one is pending.
        if (catalogCarInfo != null && mAddTask == null) {
            mAddTask = new HttpTaskUserAddVehicleProfile(this, GarageUtil.createVehicleProfile(catalogCarInfo), true);
            startTask(mAddTask);
        }
    }

    private void startDeleteFromGarage(String id) {
        startTask(new HttpTaskUserDeleteVehicleProfile(id, this));
    }

    private void startIndexationProgressUpdate(String vin) {
        startTask(new HttpTaskUserIndexationProgress(vin, this));
    }

    private void startTaskGetVehicleList() {
        startTask(new HttpTaskUserGetVehicleList(this));
    }

    private void startTaskCategoriesTree() {
        startTask(new HttpTaskCategoriesTree(this));
    }

    private void registerClick(String brand, String oem) {

        // Reported only for a user with a token.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            mIndependentProvider = new HttpUserProvider();
            mIndependentProvider.start(new HttpTaskUserRegisterClick(brand, oem, this));
        }
    }


    @Override
    public void startTask(HttpTaskUser... tasks) {
        stopNet();
        if (tasks.length > 0) {
            if (mUSAdapter == null || !mUSAdapter.hasProgressBar()) {
                setLoading(true);
            }
        }
        appendAdditionalObservers(tasks);

        mUProvider = new HttpUserProvider();
        mUProvider.start(tasks);
    }

    @Override
    public void startTask(HttpTask... tasks) {
        stopNet();
        // This variant always shows the main spinner.
        setLoading(true);

        mHttpNetworkProvider = new HttpNetworkProvider();
        mHttpNetworkProvider.start(tasks);
    }

    private void appendAdditionalObservers(HttpTaskUser... tasks) {
        if (mAdditionalObserver != null) {

            for (HttpTaskUser task : tasks) {
                task.setAdditionalObservers(new Observer[]{mAdditionalObserver});
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
        if (mBottomProgress != null) {
            // The bottom progress bar is hidden whatever the argument is.
            mBottomProgress.setVisibility(View.INVISIBLE);
        }
    }

    private void stopNet() {
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
            mHttpNetworkProvider = null;
        }
        if (mUProvider != null) {
            mUProvider.stop();
            mUProvider = null;
        }
    }

    /**
     * Records the totals and the query id and unlocks taps. The initial types then chain requests.
     * Example: a two-word query with a VIN and no results strips the VIN and re-runs details, then
     * products, then details once more, and finally shows the result. Without a VIN, a non-zero
     * total that was not checked yet triggers a request for that type before the results are
     * shown.
     */
    private void doTaskUnifiedSearch(HttpTaskUserUnifiedSearch task) {
        mHttpTaskUserUnifiedSearch = task;
        setTotal(task);
        StateUtil.setUnifiedSearchQueryId(mHttpTaskUserUnifiedSearch.getQueryId());

        lockUI = false;

        Log.i(TAG, "doTaskUnifiedSearch, SearchType is " + task.getSearchType() + ", response code = " + task.getResponseCode()
                + ", total = " + task.getTotal() + ", size is " + task.getSize());

        switch (mHttpTaskUserUnifiedSearch.getSearchType()) {
            case INITIAL_DETAILS:
            case INITIAL_PRODUCTS:

                // Applies only to queries of two or more words whose VIN part the task recognises,
                // when nothing was found and no retry has run yet.
                if (mSearchedItem.getModelCode().split(" ").length >= 2 && task.isQueryContainVin(mSearchedItem.getModelCode()) && totalDetails == 0 && totalProducts == 0 && !isVinFrameBroken) {

                    mSearchedItem.setModelCode(task.getQueryWithoutVin(mSearchedItem.getModelCode()));
                    loadServerData();
                    this.isVinFrameBroken = true;
                    this.isProductsChecked = false;
                    this.isDetailsChecked = false;
                } else if (isVinFrameBroken && !isProductsChecked && totalProducts >= 0) {
                    isProductsChecked = true;
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_PRODUCTS);
                } else if (isVinFrameBroken && !isDetailsChecked && totalDetails >= 0) {
                    isDetailsChecked = true;
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_DETAILS);
                } else if ((totalDetails == 0 && totalProducts == 0) || (mHttpTaskUserUnifiedSearch.getSize() > 0 && isVinFrameBroken)) {
                    isVinFrameBroken = false;
                    showUnifiedSearchResults(mHttpTaskUserUnifiedSearch, true);
                } else if (totalDetails != 0 && totalProducts != 0 && !isVinFrameBroken) {
                    showUnifiedSearchResults(mHttpTaskUserUnifiedSearch, false);
                } else if (task.isMayBeVinOrFrame(mSearchedItem.getModelCode()) && rbtns[1].isChecked()) {
                    showUnifiedSearchResults(mHttpTaskUserUnifiedSearch, false);
                } else if (totalDetails > 0 && !isDetailsChecked) {
                    isDetailsChecked = true;
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_DETAILS);
                } else if (totalProducts > 0 && !isProductsChecked) {
                    isProductsChecked = true;
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.INITIAL_PRODUCTS);
                } else {
                    showUnifiedSearchResults(mHttpTaskUserUnifiedSearch, false);
                }
                break;
            case CHECK_DETAILS:
            // A check response with VIN rows goes through the VIN path. Otherwise it either
            // follows the server's suggestion or loads the initial details.
            case CHECK_PRODUCTS:

                if (!doTaskUnifiedSearch_vin(mHttpTaskUserUnifiedSearch)) {
                    doTaskUnifiedSearch_loadResults(mHttpTaskUserUnifiedSearch);
                }
                break;
            default:
                showUnifiedSearchResults(mHttpTaskUserUnifiedSearch, isVinFrameBroken);
        }
    }

    /**
     * If the server suggests a details-by-OEM action, the query becomes the suggested code and an
     * article search runs. Otherwise the initial details search runs.
     */
    private void doTaskUnifiedSearch_loadResults(HttpTaskUserUnifiedSearch task) {
        if (task.getSuggestedAction() != null && task.getSuggestedAction().getType() == HttpTaskUserUnifiedSearch.SuggestedAction.Type.DETAILS_BY_OEM) {

            mSearchedItem.setModelCode(mHttpTaskUserUnifiedSearch.getSuggestedAction().getOem());
            startOEMSearch(false);
        } else {
            loadServerData();
        }
    }

    /**
     * Returns true when the response has VIN rows. Shown vehicles come from the task itself, then
     * from modifications already held, and failing both an indexed lookup runs for the first VIN.
     */
    private boolean doTaskUnifiedSearch_vin(HttpTaskUserUnifiedSearch task) {

        if (task.getUSVinItems() != null && !task.getUSVinItems().isEmpty()) {

            if (task.getCarsContainer() != null) {
                log("список авто пришёл в самой таске");

                showUnifiedSearchResults(task, false);
            } else if (originalCarsContainer != null) {
                log("объект модификации уже получен");

                onCarsContainerReceived(originalCarsContainer);
            } else {
                log("у нас нет списка авто");

                startVinTask(task.getUSVinItems().iterator().next().getVin(), true);
            }

            return true;
        }

        return false;
    }

    /**
     * A 500 or 503 that still carries items is shown. Any other non-200 goes to the error handler.
     * Nulling the task afterwards lets onLoadMore page again.
     */
    private void showUnifiedSearchResults(HttpTaskUserUnifiedSearch task, Boolean isVinFrameBroken) {
        if ((task.getResponseCode() == 503 || task.getResponseCode() == 500) && task.getSize() != 0) {
            setData(task, isVinFrameBroken);
        } else if (task.getResponseCode() != 200) {

            doTaskUnifiedSearch_error(task);
        } else {
            setData(task, isVinFrameBroken);
        }
        mHttpTaskUserUnifiedSearch = null;
    }

    /**
     * Totals are updated before the code check, so a failure sets both to 0. Holding the task and
     * removing the scroll listener turns paging off for article results.
     */
    private void doTaskOEM(HttpTaskOEM task) {
        setTotal(task);

        if (task.getResponseCode() != 200) {
            showErrorPage();
            return;
        }

        this.mOemTask = task;

        mVendorList.removeOnScrollListener(scrollListener);

        setData(task, false);
    }

    /**
     * Returns true as soon as a lowercased character falls between 'а' and 'я' in code order.
     */
    private boolean isContainingRussian(String cyrillic) {
        cyrillic = cyrillic.toLowerCase();
        for (int i = 0; i < cyrillic.length(); i++) {
            char oneChar = cyrillic.charAt(i);
            if ((oneChar >= 'а') && (oneChar <= 'я')) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each lowercased character through the pairs list and keeps unlisted ones, so "рс123"
     * becomes "pc123". The original text is cached so it can be restored later.
     */
    private String changeRussiansOnEnglishAndCache(String cyrillic) {
        String lowerCyrillic = cyrillic.toLowerCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lowerCyrillic.length(); i++) {

            String ch = String.valueOf(lowerCyrillic.charAt(i));

            String ss = "";

            for (int j = 0; j < pairs.size(); j++) {
                if (pairs.get(j)[0].equals(ch)) {
                    ss = pairs.get(j)[1];
                    break;
                }
            }

            if (!ss.isEmpty()) {
                sb.append(ss);
            } else {
                sb.append(ch);
            }
        }
        cachedOEMString = cyrillic;
        return sb.toString();
    }

    /**
     * Reached when an all-prices article search is empty. A Cyrillic query not yet retried is
     * transliterated and searched again. If the retry is also empty, after its own all-prices
     * attempt, the original text is restored and an empty-article message is shown. Example:
     * "рс1", empty, then "pc1", empty, then all prices, empty, then the message for "рс1".
     */
    private void asBrandOEMAll(HttpTaskOEM task) {

        boolean needToChange = isContainingRussian(mSearchedItem.getModelCode());

        if (needToChange) {
            defaultOEMString = mSearchedItem.getModelCode();
        }

        if (needToChange && cachedOEMString.isEmpty()) {
            String t = changeRussiansOnEnglishAndCache(mSearchedItem.getModelCode());
            mSearchedItem.setModelCode(t);

            boolean allPrices = false;

            startOEMSearch(allPrices);
        } else {
            mUSAdapter = new UnifiedSearchAdapter(onItemClickListener, onKeyboardStateChangedListenerModifications);
            mVendorList.setAdapter(mUSAdapter);
            mUSAdapter.setItemAnimator(ProductAttributesListAnimator.class);
            if (!cachedOEMString.isEmpty()) {
                mSearchedItem.setModelCode(cachedOEMString);
            }
            cachedOEMString = "";
            mUSAdapter.set().emptyArticle(new ArticleEmptyItem(Html.fromHtml("По артикулу <b>" + mSearchedItem.getModelCode() + "</b> ничего не найдено.")));
            mVendorList.setBottomBar(mNavigationBar);
            mVendorList.setTopBar(mOem);
            setNormalState();
            checkDataSet();
        }
    }


    /**
     * Runs only with a user token, and only when there is no VIN row or the VIN row is indexed.
     * The vehicle comes from the indexed VIN row, else from the single modification of the held
     * task, else from the adapter.
     */
    private void addIntoGarageIfCan(){
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null &&
            (mUSAdapter == null || mUSAdapter.getVinItem() == null || mUSAdapter.getVinItem().isIndexed())) {

            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            CarsContainer c = null;

            if (mUSAdapter != null && mUSAdapter.getVinItem() != null && mUSAdapter.getVinItem().isIndexed()) {
                c = mUSAdapter.getVinItem().getCarsContainer();
            } else if (mHttpTaskUserUnifiedSearch != null) {
                c = VinFrameUtil.getSingleModification(mHttpTaskUserUnifiedSearch.getCarsContainer());
            }
            else if (mUSAdapter != null) {
                c = mUSAdapter.getCarsContainer();
            }

            if (c != null) {

                setLoading(false);
                progressForCarAdding.setVisibility(View.VISIBLE);
                // The request runs on an IO thread, and its result is handled on the main thread.
                // On success it shows a snack bar linking to the garage and refreshes the list.
                // Both outcomes hide the add progress.
                disposable = Auto3NApplication.webRepo.addVehicleToGarage(GarageUtil.createVehicleProfile(c), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        KeyboardUtil.INSTANCE.hideKeyboard(mOemTextField);
                        SnackBar.INSTANCE.show(page, "Автомобиль успешно добавлен в гараж", "Перейти в гараж", 56, true, SnackBar.Duration.LONG, () -> {
                            openGarageIntoCabinet(mRootHandler);
                            return null;
                        });
                        if (mUSAdapter != null) {
                            mUSAdapter.notifyDataSetChanged();
                        }
                        progressForCarAdding.setVisibility(View.INVISIBLE);
                    }, e -> {

                        e.printStackTrace();
                        Log.e("LOG_ADDING_VEHICLE", e.toString());
                        progressForCarAdding.setVisibility(View.INVISIBLE);
                    });
            }
        }
    }

    /**
     * An empty OEM result is retried with all prices, and if still empty goes to asBrandOEMAll.
     * Other empty results show a general empty message. A non-empty unified page is appended to
     * the existing adapter. Otherwise a new adapter is built with a layout chosen by mode, word
     * count and isVinFrameBroken.
     */
    private void setData(UnifiedSearchResponse task, Boolean isVinFrameBroken) {
        if (task.getSize() == 0) {

            if ((task instanceof HttpTaskOEM) && ((HttpTaskOEM) task).getPricesSource() == PricesSource.ALL) {
                asBrandOEMAll((HttpTaskOEM) task);
                return;
            } else if (task instanceof HttpTaskOEM) {
                boolean allPrices = true;
                startOEMSearch(allPrices);
                return;
            } else {
                mUSAdapter = new UnifiedSearchAdapter(onItemClickListener, onKeyboardStateChangedListenerModifications);
                mVendorList.setAdapter(mUSAdapter);
                mUSAdapter.setItemAnimator(ProductAttributesListAnimator.class);
                mUSAdapter.set().emptyUnified(new UnifiedEmptyItem(Html.fromHtml("По запросу <b>" + mSearchedItem.getModelCode() + "</b> ничего не найдено.")));
                mVendorList.setBottomBar(mNavigationBar);
                mVendorList.setTopBar(mOem);
                setNormalState();
                checkDataSet();
            }
        } else {
            if (mUSAdapter != null && task instanceof HttpTaskUserUnifiedSearch) {
                // Appended rows slide in. The default animator is set back on the next frame.
                mUSAdapter.setItemAnimator(SlideInDownAnimator.class);
                mUSAdapter.removeHelperItems();
                HttpTaskUserUnifiedSearch httpTaskUserUnifiedSearch = (HttpTaskUserUnifiedSearch) task;

                switch (httpTaskUserUnifiedSearch.getSearchType()) {
                    case INITIAL_PRODUCTS:
                    case PRODUCTS:
                        mUSAdapter.appendData(httpTaskUserUnifiedSearch.getUSProductItemsDelta());
                        break;
                    case INITIAL_DETAILS:
                    case DETAILS:
                        // Detail pages are appended in article mode, for multi-word queries, or in
                        // unified mode when the page has details and no VIN rows.
                        if (rbtns[0].isChecked() || task.getQuery().split(" ").length > 1 ||
                            (rbtns[2].isChecked() && !httpTaskUserUnifiedSearch.getUSDetailItemsDelta().isEmpty() && httpTaskUserUnifiedSearch.getUSVinItems().isEmpty())) {
                            mUSAdapter.appendData(httpTaskUserUnifiedSearch.getUSDetailItemsDelta(), task.getTotal(), getContext(), task.getQuery());
                        }
                        break;
                    default:
                }
                mVendorList.post(() -> mUSAdapter.setItemAnimator(ProductAttributesListAnimator.class));
            } else {
                mUSAdapter = new UnifiedSearchAdapter(onItemClickListener, onKeyboardStateChangedListenerModifications);
                mVendorList.setAdapter(mUSAdapter);
                mUSAdapter.setItemAnimator(ProductAttributesListAnimator.class);

                if (task instanceof HttpTaskUserUnifiedSearch) {
                    HttpTaskUserUnifiedSearch httpTaskUserUnifiedSearch = (HttpTaskUserUnifiedSearch) task;
                    UnifiedSearchTabsItem tabsUSItem = httpTaskUserUnifiedSearch.getUSTabsItem(totalProducts, totalDetails);
                    if (tabsUSItem != null) {
                        // The tabs item opens on details when it has details and on products
                        // otherwise, and it reports changes to this page.
                        tabsUSItem.setOnTabSelectedListener(this).setOnCheckedChangeListener(this).setSelectedTabIndex(tabsUSItem.hasDetails() ? 1 : 0);
                    }
                    mUSAdapter.setImageDownloadClickListener(getImageDownloadWarningManager());

                    if (rbtns[2].isChecked()) {

                        // A single-word query that was already stripped of a VIN and has no
                        // categories, details or products shows only the catalogs and VIN rows.
                        if (httpTaskUserUnifiedSearch.getQuery().split(" ").length == 1 && httpTaskUserUnifiedSearch.getUSCategoryItems().isEmpty() && isVinFrameBroken && httpTaskUserUnifiedSearch.getUSDetailsItems().isEmpty() && httpTaskUserUnifiedSearch.getUSProductItems().isEmpty()) {
                            mUSAdapter.set().catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem()).vins(httpTaskUserUnifiedSearch.getUSVinItems());
                        } else if (httpTaskUserUnifiedSearch.getQuery().split(" ").length == 1 && !isVinFrameBroken) {

                            // A single word that may be a VIN or frame shows the vehicle rows,
                            // with an automatic garage add when VIN rows exist. Otherwise the full
                            // layout is shown.
                            if (httpTaskUserUnifiedSearch.isMayBeVinOrFrame(httpTaskUserUnifiedSearch.getQuery().split(" ")[0]) && httpTaskUserUnifiedSearch.getUSVinItems() != null && !httpTaskUserUnifiedSearch.getUSVinItems().isEmpty()) {
                                mUSAdapter.set().catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem()).vins(httpTaskUserUnifiedSearch.getUSVinItems());

                                addIntoGarageIfCan();
                            } else if (httpTaskUserUnifiedSearch.isMayBeVinOrFrame(httpTaskUserUnifiedSearch.getQuery().split(" ")[0]) && httpTaskUserUnifiedSearch.getUSCatalogsItem() != null) {
                                mUSAdapter.set().catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem());
                            } else {
                                mUSAdapter.set()
                                    .categories(httpTaskUserUnifiedSearch.getUSCategoryItems())
                                    .catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem())
                                    .vins(httpTaskUserUnifiedSearch.getUSVinItems())
                                    .tabs(tabsUSItem)
                                    .products(httpTaskUserUnifiedSearch.getUSProductItems())
                                    .details(httpTaskUserUnifiedSearch.getUSDetailsItems(), task.getTotal(), task.getQuery(), getContext());
                            }
                        } else if (isVinFrameBroken && httpTaskUserUnifiedSearch.hasOems()) {
                            mUSAdapter.set().catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem()).vins(httpTaskUserUnifiedSearch.getUSVinItems()).progress(httpTaskUserUnifiedSearch.getProgressItem()).prices(httpTaskUserUnifiedSearch.getUSPricesItem()).tabs(tabsUSItem).products(httpTaskUserUnifiedSearch.getUSProductItems()).details(httpTaskUserUnifiedSearch.getUSDetailsItems(), task.getTotal(), task.getQuery(), getContext());
                        } else if (isVinFrameBroken) {
                            mUSAdapter.set().categories(httpTaskUserUnifiedSearch.getUSCategoryItems()).catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem()).vins(httpTaskUserUnifiedSearch.getUSVinItems()).progress(httpTaskUserUnifiedSearch.getProgressItem()).prices(httpTaskUserUnifiedSearch.getUSPricesItem()).tabs(tabsUSItem).products(httpTaskUserUnifiedSearch.getUSProductItems()).details(httpTaskUserUnifiedSearch.getUSDetailsItems(), task.getTotal(), task.getQuery(), getContext());
                        } else {
                            mUSAdapter.set().categories(httpTaskUserUnifiedSearch.getUSCategoryItems()).catalogs(httpTaskUserUnifiedSearch.getUSCatalogsItem()).vins(httpTaskUserUnifiedSearch.getUSVinItems()).progress(httpTaskUserUnifiedSearch.getProgressItem()).prices(httpTaskUserUnifiedSearch.getUSPricesItem()).tabs(tabsUSItem).products(httpTaskUserUnifiedSearch.getUSProductItems()).details(httpTaskUserUnifiedSearch.getUSDetailsItems(), task.getTotal(), task.getQuery(), getContext());
                            addIntoGarageIfCan();
                        }

                        mUSAdapter.notifyDataSetChanged();
                    } else if (rbtns[1].isChecked()) {

                        // VIN mode with no VIN rows shows the empty state and returns before the
                        // bars are attached.
                        if (httpTaskUserUnifiedSearch.getUSVinItems().size() == 0) {

                            setEmptyState();
                            return;
                        } else {
                            mUSAdapter.set().vins(httpTaskUserUnifiedSearch.getUSVinItems());
                            mUSAdapter.notifyDataSetChanged();

                            addIntoGarageIfCan();

                            if (httpTaskUserUnifiedSearch.getCarsContainer() != null && !httpTaskUserUnifiedSearch.getCarsContainer().isEmpty()) {
                                startSearchInGarage(false, httpTaskUserUnifiedSearch.getCarsContainer().get(0));
                            }
                        }
                    }
                } else if (task instanceof HttpTaskOEM) {
                    HttpTaskOEM httpTaskOEM = (HttpTaskOEM) task;
                    if (rbtns[0].isChecked()) {
                        mUSAdapter.set().details(httpTaskOEM.getUSItems(), task.getTotal(), task.getQuery(), getContext()).button(httpTaskOEM.getButtonItem());
                    } else {
                        // Outside article mode an empty VIN set is passed before the details.
                        mUSAdapter.set().vins(new HashSet<UnifiedSearchVinItem>()).details(httpTaskOEM.getUSItems(), task.getTotal(), task.getQuery(), getContext()).button(httpTaskOEM.getButtonItem());
                    }
                }
            }

            mVendorList.setBottomBar(mNavigationBar);
            mVendorList.setTopBar(mOem);
            setNormalState();
            checkDataSet();
        }
    }

    /**
     * While a VIN is not indexed yet or is still indexing, the data is shown and progress is
     * polled until it reaches 100. For other errors, an existing list gets a retry button and the
     * error page appears only when no list exists.
     */
    private void doTaskUnifiedSearch_error(HttpTaskUserUnifiedSearch httpTaskUserUnifiedSearch) {
        switch (httpTaskUserUnifiedSearch.getMessageCode()) {
            case VIN_CODE_NOT_INDEXED:
            case VIN_CODE_INDEXATION_IN_PROGRESS:

                setData(httpTaskUserUnifiedSearch, false);

                if (httpTaskUserUnifiedSearch.getProgressItem() != null && httpTaskUserUnifiedSearch.getProgressItem().getProgress() < 100) {
                    startIndexationProgressUpdate(httpTaskUserUnifiedSearch.getVin());
                }
                return;
            default:

                if (mUSAdapter != null) {
                    mUSAdapter.removeBottomProgress();
                    mUSAdapter.addTryAgainBtn();
                    setLoading(false);
                    return;
                } else {
                    showErrorPage();
                }
        }
    }

    /**
     * When online, an error is shown as the empty page. When offline, the no-internet page is
     * shown.
     */
    @Override
    public void showErrorPage() {

        if (StateNetworkUtil.isOnline(getContext())) {
            setEmptyState();
        } else {
            checkDataSet();
            if (mNoInternetPage != null) {
                mNoInternetPage.setVisibility(View.VISIBLE);
            }
            setLoading(false);
        }
    }

    @Override
    protected void setNormalState() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mVendorList.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.INVISIBLE);
        mNoInternetPage.setVisibility(View.INVISIBLE);
        hideErrorPages();
    }

    @Override
    protected void setEmptyState() {
        checkDataSet();

        mVendorList.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mNoInternetPage.setVisibility(View.INVISIBLE);
        mEmpty.setVisibility(View.VISIBLE);
        hideErrorPages();
        mVendorList.showTopBar();
        mVendorList.showBottomBar();
    }

    private void setStateLoading() {
        mVendorList.setVisibility(View.INVISIBLE);
        mEmpty.setVisibility(View.INVISIBLE);
        mNoInternetPage.setVisibility(View.INVISIBLE);
        hideErrorPages();
    }

    private void showErrorToast() {
        setLoading(false);
        UIModificationUtil.showErrorToast(getContext());
    }

    private void showSnackBarSuccess(View.OnClickListener onClickListener) {
        snackbar = SnackBar.INSTANCE.show(page, getString(R.string.string__car_added_to_garage, getCarTitle()),
            getString(R.string.string__cancel_button),
            56,
            true,
            SnackBar.Duration.LONG,
            () -> {
                onClickListener.onClick(null);
                return null;
            });
        setLoading(false);
        setGarageButtonEnable(false);
    }

    /**
     * Takes the full name of the first modification. A missing container or an empty list yields
     * "".
     */
    private String getCarTitle() {
        try {
            if (mHttpTaskUserUnifiedSearch != null) {
                return mHttpTaskUserUnifiedSearch.getCarsContainer().get(0).getCarModifications().get(0).getFullname();
            }

            return mUSAdapter.getCarsContainer().getCarModifications().get(0).getFullname();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            Log.e(getClass().getSimpleName(), "getCarTitle: " + e.getLocalizedMessage());
        }
        return "";
    }

    private void onSearchFailed() {
        setLoading(false);
        VinFrameUtil.stopNet(mProgressBar, mHttpNetworkProvider);
        showErrorPage();
    }

    @Override
    public boolean isInGarage() {
        // The saved state answers first, until onResume clears it.
        return savedInstanceState != null ? savedInstanceState.getBoolean("IS_IN_GARAGE") : mUSAdapter != null && mUSAdapter.isInGarage();
    }

    @Override
    public boolean isAddingToGarageInProgress() {
        return mAddTask != null;
    }

    /**
     * Starts indexing, marks the row as indexing and polls progress with the second value of the
     * VIN/frame pair.
     */
    private void indexModification(CarsContainer carsContainer) {
        if (carsContainer != null) {
            VinFrameUtil.indexVehicle(carsContainer, this, mUProvider);
            if (mUSAdapter != null) {
                mUSAdapter.setStateIndexationInProgress(carsContainer);
            }
            String[] vinFrame = VinFrameUtil.getVinFrameTypeValue(carsContainer);
            if (vinFrame != null) {
                startIndexationProgressUpdate(vinFrame[1]);
            }
            checkDataSet();
        }
    }

    /**
     * Without a user token, opens authorization with an add-to-garage message. With a token, it
     * adds directly after a successful garage lookup; otherwise it runs a lookup whose listener
     * calls this method again.
     */
    @Override
    public void addCar() {
        Log.i(this.getClass().getSimpleName(), "addCar");

        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {

            CarsContainer carsContainer = null;

            if (mHttpTaskUserUnifiedSearch != null) {
                carsContainer = VinFrameUtil.getSingleModification(mHttpTaskUserUnifiedSearch.getCarsContainer());
            } else if (mUSAdapter != null) {
                carsContainer = mUSAdapter.getCarsContainer();
            }

            if (isGarageSearchSucceeded) {
                startAddToGarage(carsContainer);
            } else {
                startSearchInGarage(true, carsContainer);
            }
        } else {
            goToAuthorization();
        }
    }

    private void goToAuthorization() {
        Log.i(this.getClass().getSimpleName(), "goToAuthorization");
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_AUTHORIZATION_ROOT_SHOP;
        mMessage.obj = getMessageAddToGarage();
        mRootHandler.sendMessage(mMessage);
    }

    @Override
    public void goToInfoPage(VinFrameInputCallback callback) {
        hideSearchField();

        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
        mMessage.obj = callback;
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * If the garage map has not been loaded and a user is logged in, the vehicle list is fetched
     * first, and its handler comes back here.
     */
    private void goToVinFilter() {
        UIModificationUtil.hideKeyboard(getActivity());

        if (GarageUtil.garageMap == null && UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            startTaskGetVehicleList();
        } else {
            initChildFragmentTransaction(PageStates.PS_PAGE_VIN_FILTER_MAIN);
        }
    }

    private void goToCarInfo() {
        initChildFragmentTransaction(PageStates.PS_USEARCH_CAR_INFO);
        mVendorList.showBottomBar();
    }

    /**
     * Does nothing while a child is open, so a second tap cannot stack another transaction.
     */
    private void initChildFragmentTransaction(int to) {
        if (mChildFragmentHandler != null) {
            return;
        }

        Message message = new Message();
        message.what = to;
        mChildFragmentHandler = new ChildFragmentHandler(getChildFragmentManager());
        mChildFragmentHandler.sendMessage(message);
        onChildFragmentTransaction(true);
    }

    @Override
    public void setGarageButtonEnable(boolean enable) {
        // When there is no adapter, or the adapter's setInGarage returns false, the flag is stored
        // on the held task, and loadServerData copies it onto later tasks.
        boolean b = mUSAdapter == null || !mUSAdapter.setInGarage(!enable);

        if (b && mHttpTaskUserUnifiedSearch != null) {
            mHttpTaskUserUnifiedSearch.setInGarage(!enable);
        }
    }

    /**
     * When attached, it re-checks the garage for the shown vehicle. When detached, it defers the
     * check to the next start.
     */
    @Override
    public void updateVehicleList(FirebaseNotificationVehicleProfile notification) {
        if (isAdded()) {
            if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
                return;
            }
            if (mUSAdapter != null) {
                startSearchInGarage(false, mUSAdapter.getCarsContainer());
            }
        } else {
            requireVehicleUpdate = true;
        }
    }

    @Override
    public void onAddToGarageClicked(CarsContainer userModification, Observer observer) {
        mAdditionalObserver = observer;

        if (userModification != null) {
            VinFrameUtil.with(mRootHandler, null, getContext())
                    .addToGarage(this)
                    .toSecondStepVinHandler(userModification);
        }
    }

    @Override
    public CarsContainer getCarsContainer() {
        // Saved state is preferred, then the adapter; with neither it returns null.
        return savedInstanceState != null ? CarsContainer.restoreFromSavedState(savedInstanceState) : mUSAdapter != null ? mUSAdapter.getCarsContainer() : null;
    }

    /**
     * Sends a pop to the child handler. When at most one back-stack entry remains, the child layer
     * is treated as closed.
     */
    @Override
    public void onBackPressedR() {
        if (mChildFragmentHandler != null) {
            Message message = new Message();
            message.what = PageStates.PS_POP_BACK_STACK;
            mChildFragmentHandler.sendMessage(message);

            if (getChildFragmentManager().getBackStackEntryCount() <= 1) {
                onChildFragmentTransaction(false);
            }
        }
    }

    @Override
    public void closeAllChildFragments() {
        if (mChildFragmentHandler != null) {
            Message message = new Message();
            message.what = PageStates.PS_CLEAR_BACK_STACK;
            mChildFragmentHandler.sendMessage(message);

            onChildFragmentTransaction(false);
        }
    }

    /**
     * Closing drops the handler before manageBars, so the list bars come back. The NPE catch
     * covers calls made when the views are not set.
     */
    private void onChildFragmentTransaction(boolean isOpened) {
        try {
            if (!isOpened) {
                mChildFragmentHandler = null;
            }
            manageBars();
            mChildFragmentLayer.setFocusable(isOpened);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a child open, both bars are forced hidden and kept that way. Otherwise they are shown
     * and hide on scroll again.
     */
    private void manageBars() {
        if (mChildFragmentHandler != null) {
            mVendorList.forceHide();
            mVendorList.isBottomBarHidingEnable(false);
            hideSearchField();
            mVendorList.setTopBarHidingEnable(false);
        } else {
            mVendorList.showBottomBar();
            mVendorList.isBottomBarHidingEnable(true);
            showSearchField();
            mVendorList.setTopBarHidingEnable(true);
        }
    }

    @Override
    public boolean isTargetFragment() {
        return mChildFragmentHandler != null;
    }

    @Override
    public void setVin(String vin) {
        if (vin != null) {
            // Appends the VIN after a space, for example "filter" becomes "filter X". The text
            // watcher then searches with it.
            mOemTextField.setText(mOemTextField.getText().toString().concat(" ").concat(vin));
        }
    }

    @Override
    public Observer getObserver() {
        return this;
    }

    @Override
    public boolean isLoading() {
        return mProgressBar != null && mProgressBar.isShown();
    }

    public void setOriginalCarsContainer(ArrayList<CarsContainer> originalCarsContainer) {
        this.originalCarsContainer = originalCarsContainer;
    }

    /**
     * Wraps the single modification in a list, so the next unified search carries it, and closes
     * the child layer.
     */
    @Override
    public void onVinSelected(CarsContainer c, String vin) {
        setVin(vin);
        ArrayList<CarsContainer> list = new ArrayList<>();
        list.add(c);
        setOriginalCarsContainer(list);
        closeAllChildFragments();
    }

    @Override
    public void onVins(ArrayList<CarsContainer> list, String vin) {
        setVin(vin);
        setOriginalCarsContainer(list);
        closeAllChildFragments();
    }

    /**
     * Clears the shown details and products, shows the bottom progress and reloads the chosen tab
     * from offset 0.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mUSAdapter != null) {

            mUSAdapter.addBottomProgress();
            mUSAdapter.removeDetailsAndProducts();
            mUSAdapter.updateTabsItem(tab.getPosition());

            skipValueNum = 0;

            switch (tab.getPosition()) {
                case TAB_PRODUCTS:

                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.PRODUCTS, mUSAdapter.getCheckedCategoryId());
                    break;
                case TAB_DETAILS:
                    loadServerData(HttpTaskUserUnifiedSearch.SearchType.DETAILS);
                    break;
                default:
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The check box's tag is its category item. The other categories are unchecked and
        // products reload for this one from offset 0.
        UnifiedSearchCategoryItem item = (UnifiedSearchCategoryItem) compoundButton.getTag();
        if (mUSAdapter != null) {
            mUSAdapter.uncheckCategoriesExceptFor(item.getCategoryId());
            mUSAdapter.addBottomProgress();
            mUSAdapter.removeDetailsAndProducts();
        }

        skipValueNum = 0;

        loadServerData(HttpTaskUserUnifiedSearch.SearchType.PRODUCTS, item.getCategoryId());
    }

    /**
     * A non-200 response sets both totals to 0. An OEM response sets details. Product search types
     * set products, and every other type sets details.
     */
    private void setTotal(UnifiedSearchResponse task) {
        if (task.getResponseCode() != 200) {
            totalProducts = 0;
            totalDetails = 0;
        } else if (task instanceof HttpTaskOEM) {
            totalDetails = task.getTotal();
        } else if (task instanceof HttpTaskUserUnifiedSearch) {
            switch (((HttpTaskUserUnifiedSearch) task).getSearchType()) {
                case INITIAL_PRODUCTS:
                case CHECK_PRODUCTS:
                case PRODUCTS:
                    totalProducts = task.getTotal();
                    break;
                default:
                    totalDetails = task.getTotal();
                    break;
            }
        }
    }

    /**
     * Returns the total for the adapter's search type. Without an adapter it returns details.
     */
    private int getTotal() {
        if (mUSAdapter != null) {
            switch (mUSAdapter.getSearchType()) {
                case INITIAL_PRODUCTS:
                case CHECK_PRODUCTS:
                case PRODUCTS:
                    return totalProducts;
                default:
            }
        }
        return totalDetails;
    }

    /**
     * Acts only while visible: a modifications list switches to resize mode and keyboard tracking,
     * and anything else restores pan mode and paging.
     */
    private void checkDataSet() {
        if (isVisibleToUserV2()) {
            if (mUSAdapter != null && mUSAdapter.hasModifications()) {
                onModificationsListAdded();
            } else {
                onModificationsListRemoved();
            }
        }
    }

    /**
     * Needs the keyboard workaround. Paging is removed because the modifications list does not
     * page.
     */
    private void onModificationsListAdded() {
        if (workaround != null) {
            UIModificationUtil.hideKeyboard(getActivity());

            if (onKeyboardStateChangedListenerModifications != null) {
                onKeyboardStateChangedListenerModifications.bindListeners();
            }

            workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListenerModifications);

            if (mVendorList != null) {
                mVendorList.removeOnScrollListener(scrollListener);
            }

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            setCustomSoftInputMode();
        }
    }

    private void onModificationsListRemoved() {
        if (workaround != null) {
            if (onKeyboardStateChangedListenerModifications != null) {
                onKeyboardStateChangedListenerModifications.unbindListeners();
            }

            workaround.setOnKeyboardStateChangedListener(null);

            if (mVendorList != null) {
                // Removing before adding keeps a single registration.
                mVendorList.removeOnScrollListener(scrollListener);
                mVendorList.addOnScrollListener(scrollListener);
            }

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            setCustomSoftInputMode();
        }
    }

    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        // Both keyboard handlers do nothing until the workaround exists, so the mode is applied
        // again once it is added.
        checkDataSet();
    }
}
