/*
 * Shows a paged product list for one category, with price and delivery sorting tabs and a filters
 * entry point. onCreate takes the category name and id from the arguments and restores the sort,
 * query URI and filters, either from the saved Bundle or from the ProductListFilters singleton.
 * onCreateView then starts one of three paths: brands and attributes followed by the filtered
 * products, an unfiltered product search, or redisplay of products already held. Every HTTP task
 * reports back through update(): a successful search replaces the list when skipValueNum is 0 and
 * appends otherwise, and a failure shows the error page or a trailing try-again row. The static
 * fields are shared by every instance of this fragment, and isSomethingClicked blocks repeated
 * taps until a response arrives or the page pauses.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LEndlessRecyclerViewScrollListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ProductListAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.animators.ProductAttributesListAnimator;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLFiltersButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLTryAgainButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemProductList;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ProductListFilters;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductListFiltersInitialData;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCategoriesTree;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskProductSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class ProductListPageFragment extends RootFragment implements View.OnClickListener, Observer, TabLayout.OnTabSelectedListener {

    public static String LOG_TAG = "ProductListPageFragment";

    /**
     * Set by the click listeners before they act and cleared in update(), onPause and
     * onCreateView, so a second tap is ignored while a request or navigation is pending.
     */
    public static boolean isSomethingClicked;
    /**
     * While true, onCreateView reloads even if products are already held; it is cleared once a
     * non-empty first page arrives and can be set from outside through setRequiredRefreshing.
     */
    private static boolean requiredRefreshing = true;

    private static String filterButtonSubhead;
    /**
     * A non-null value means the list is filtered: loads go through loadFilteredServerData with
     * this URI instead of searching by productTypeId.
     */
    private static String formedURI;

    /**
     * Page size for every product request; skipValueNum advances in steps of this value.
     */
    private static final int LIMIT_VALUE_NUM = 30;
    /**
     * Thirty seconds, applied as both connect and read timeout, but only to requests made through
     * loadProducts.
     */
    private static final int FIRST_LOAD_TIMEOUT = 30 * 1000;


    /**
     * Kept after the first inflation so onCreateView can return the same view tree with its
     * adapter and listeners.
     */
    private View page;

    private ImageButton filterIc;
    private LRVContainerNBHidden recyclerView;
    private ImageButton backButton;
    private ProductListAdapter adapter;

    private HttpUserProvider    mHttpUserProvider;
    private ProgressBar         mProgressBar;
    private ProgressBar         mBottomProgressBar;
    private TabLayout           mSortingTypes;
    private LinearLayoutManager manager;
    private AppBarLayout        mAppBarLayout;
    private CardView            mEmpty;

    private String nodeName;
    private int    productTypeId;

    private TextView headerText;
    private TextView headerCountText;
    /**
     * Products received so far, in page order; mDataset is the adapter's own list and can also
     * hold a trailing try-again row.
     */
    private ArrayList<ItemPLProduct> productListItems;
    private ArrayList<ItemProductList> mDataset;
    /**
     * Last request that has not yet succeeded; onStart and the error-page buttons restart it, and
     * a successful search clears it.
     */
    private HttpTaskUser   savedTask;
    /**
     * Total result count reported by the first page, used by onLoadMore to decide whether more
     * pages exist and by the header counter.
     */
    private int    resultsTotal;
    /**
     * Brands from the last counting search, handed to the filters page.
     */
    private List<Category.Attribute> brands;
    private Category  category;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LEndlessRecyclerViewScrollListener scrollListener;
    /**
     * Opens the filters page only after products have loaded; if the category tree is absent or
     * empty it is fetched first and update() opens the page when it arrives.
     */
    private View.OnClickListener topButtonsListener          = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(productListItems!=null && !isSomethingClicked) {
                isSomethingClicked = true;
                if(StateUtil.categoriesContainer!=null && !StateUtil.categoriesContainer.getRootCategories().isEmpty()) {
                    goToFiltersPage();
                } else {
                    loadCategories();
                }
            }
        }
    };

    /**
     * The clicked view's tag is the filters-button row item; its applied filters and the singleton
     * are cleared, the offset goes back to the first page, and setFilters picks the next load from
     * what the singleton then reports.
     */
    private View.OnClickListener cancelButtonTopButtonsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isSomethingClicked) {
                isSomethingClicked = true;
                // Сбрасываем применённые фильтры и загружаем список заново.
                ItemPLFiltersButton t = (ItemPLFiltersButton) v.getTag();
                t.setAppliedFilters(null);
                skipValueNum = 0;
                ProductListFilters.getInstance().clear();
                setFilters();
            }
        }
    };

    /**
     * The tag of a product row is its ItemPLProduct; the detail hit is tracked before the product
     * card page is requested.
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isSomethingClicked) {
                isSomethingClicked = true;
                OEMItem oemItem = ((ItemPLProduct) v.getTag()).getOemItem();
                AnalyticsManager.defaultManager.trackDetailHit(oemItem.getProduct());
                goToProductCard(oemItem);
            }
        }
    };

    /**
     * Attached only to the brands-and-attributes task; doTaskProductSearch_200 calls it instead of
     * displaying data, which chains straight into the filtered product request.
     */
    private OnHttpTaskCompletedListener onAttributesTaskCompleted = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            loadFilteredServerData();
        }

        @Override
        public void onHttpTaskFailed() {

        }
    };


    /**
     * Offset of the next page; 0 means a first load, which selects the centre progress bar,
     * replaces the list and shows the full error page on failure.
     */
    private int                              skipValueNum        = 0;
    private HttpTaskProductSearch.SortingTypes sortingType         = HttpTaskProductSearch.SortingTypes.PRICE_ASCEND;

    /**
     * Saves the sort, URI and filter subhead; the subhead falls back to the adapter's edited
     * attributes when none is stored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("SORTING_TYPE", sortingType.intValue());
        outState.putString("PL_FORMED_URI", formedURI);
        if (adapter != null) {
            outState.putString("PL_FILTER_BUTTON_SUBHEAD", filterButtonSubhead == null ? adapter.getEditedAttributesString() : filterButtonSubhead);
        }
        // Filters are written to the bundle only while the filters page fragment is not added, and
        // the flag tells onCreate whether there is anything to restore.
        boolean filtersAreSaved = !mRootHandler.isFragmentAdded("ProductListFiltersPageFragment");
        outState.putBoolean("PL_FILTERS_ARE_SAVED", filtersAreSaved);
        if (filtersAreSaved) {
            ProductListFilters.getInstance().saveToBundle(outState);
        }
    }

    /**
     * Arguments are read first because productTypeId is needed to build the filtered URI below.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Log.i("RootLOG_TAG", "onCreate");

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

        loadArguments();

        if (state != null) {
            sortingType = HttpTaskProductSearch.SortingTypes.byInt(state.getInt("SORTING_TYPE"));
            formedURI = state.getString("PL_FORMED_URI");
            filterButtonSubhead = state.getString("PL_FILTER_BUTTON_SUBHEAD");
            if (state.getBoolean("PL_FILTERS_ARE_SAVED")) {
                ProductListFilters.getInstance().restoreFromBundle(state);
            }
        } else {
            // With no saved state, a filter set coming from elsewhere is turned into a URI and
            // subhead here; otherwise any leftover filters are cleared so the page opens
            // unfiltered.
            if (ProductListFilters.getInstance().isFromUS()) {
                formedURI = HttpTaskProductSearch.getURI(productTypeId, ProductListFilters.getInstance().getAttributeFilters());
                filterButtonSubhead = ProductListFilters.getInstance().createFilterButtonSubhead(getContext());
                ProductListFilters.getInstance().setFormedURI(formedURI);
            } else {
                formedURI = null;
                filterButtonSubhead = null;
                ProductListFilters.getInstance().clear();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("RootLOG_TAG", "onCreateView");

        // A second call after the view was destroyed reuses the cached page and skips every load
        // below.
        if (page != null) {
            return page;
        }

        initNavigationBar(container);

        page = inflater.inflate(R.layout.product_list_page_fragment, container, false);
        initErrorPages((ViewGroup) page, true, this);

        filterIc = (ImageButton) page.findViewById(R.id.filterIc);
        recyclerView = (LRVContainerNBHidden) page.findViewById(R.id.id__product_list_page_fragment__recyclerview);
        backButton = (ImageButton) page.findViewById(R.id.id__product_list_page_fragment__back_button);
        headerText = (TextView) page.findViewById(R.id.id__product_list_page_fragment__title);
        headerCountText  = (TextView) page.findViewById(R.id.id__product_list_page_fragment__count_title);
        mProgressBar = (ProgressBar) page.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);
        mBottomProgressBar = (ProgressBar) page.findViewById(R.id.id_bottom_progress_bar);
        mSortingTypes = (TabLayout) page.findViewById(R.id.id__view__evaluation_page_fragment__tab_layout);
        mAppBarLayout = (AppBarLayout) page.findViewById(R.id.id__product_list_page_fragment__header__appbar_layout);
        mEmpty = (CardView) page.findViewById(R.id.id__empty_products_page);
        collapsingToolbarLayout = (CollapsingToolbarLayout) page.findViewById(R.id.id__product_list_page_fragment__header__collapsing_toolbar_layout);

        setViewsToHideOnError(recyclerView, mProgressBar);
        setViewsToShowOnRetry(recyclerView, mProgressBar);
        mNavigationBar.setVisibility(View.VISIBLE);
        recyclerView.setBottomBarAlwaysVisible(true);
        headerText.setText(nodeName);
        manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Each tab's tag records whether descending order was last applied on it; both start
        // ascending.
        mSortingTypes.getTabAt(0).setTag(false); //по цене
        mSortingTypes.getTabAt(1).setTag(false); //по ожиданию

        if (formedURI != null) {
            // we need to download brands and attributes, then the filtered products
            loadBrandsAndAttributes();
        } else if (productListItems == null || productListItems.isEmpty() || requiredRefreshing) {
            // we need to download data and publish all products
            loadProducts();
        } else {
            // we can use saved products
            setData();
            setSortingIcon();
        }
        setListeners();

        // Re-enables clicks every time the page is shown, even after a navigation left the guard
        // set.
        isSomethingClicked = false;
        return page;
    }

    /**
     * The "node info" argument is expected as name, the literal "categoryNode_divider", then the
     * id; "OilcategoryNode_divider42" gives nodeName "Oil" and productTypeId 42, and any other
     * split leaves "" and 0.
     */
    private void loadArguments() {
        nodeName = "";
        productTypeId = 0;
        Bundle args = getArguments();
        if (args != null) {
            String node_info = args.getString("node info");
            if (node_info != null) {
                String[] split = node_info.split("categoryNode_divider");
                if (split.length == 2) {
                    this.nodeName = split[0];
                    try {
                        this.productTypeId = Integer.parseInt(split[1]);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Restores what onStop and onPause undo: the item animator, the scroll listener, and a request
     * that was stopped before it finished, which is restarted after retry() resets the error
     * views.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i(LOG_TAG, "onStart");

        if (adapter != null) {
            ProductAttributesListAnimator animator = new ProductAttributesListAnimator(adapter);
            recyclerView.setItemAnimator(animator);
        }

        recyclerView.addOnScrollListener(scrollListener);
        if (savedTask!=null) {
            Log.i(LOG_TAG,  "savedTask isRunning = " + savedTask.isRunning());
        } else {
            Log.i(LOG_TAG,  "savedTask is null");
        }
        if (savedTask != null && !savedTask.isRunning()) {
            retry();
            startTask(savedTask);
        }
    }

    @Override
    public void onPause() {
        // if we've pressed the button somewhere, we can clear this state
        super.onPause();
        isSomethingClicked = false;
        // Stops an in-flight request when the page pauses; savedTask is kept so onStart can resend
        // it.
        if (mHttpUserProvider != null && !mHttpUserProvider.isCancelled()) {
            mHttpUserProvider.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(LOG_TAG, "onStop");

        recyclerView.removeOnScrollListener(scrollListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Filters live in a singleton, so they are dropped when this page is destroyed rather than
        // leaking into the next list.
        ProductListFilters.getInstance().clear();
        Log.i(LOG_TAG, "onDestroy");
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        mSortingTypes.addOnTabSelectedListener(this);
        // Loads the next page only while more results remain and the list does not end in a
        // try-again row; with 75 results the offsets run 0, 30, 60, and at 60 the check 90 < 75
        // fails and loading stops.
        scrollListener = new LEndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (skipValueNum + LIMIT_VALUE_NUM < resultsTotal && !(mDataset.get(mDataset.size() - 1) instanceof ItemPLTryAgainButton)) {
                    skipValueNum += LIMIT_VALUE_NUM;
                    loadFilteredServerData();
                }
            }
        };
    }

    /**
     * Unfiltered search by category id at the current offset and sort, with the longer timeouts;
     * the task is stored so it can be restarted after a pause or error.
     */
    private void loadProducts() {
        setLoading(true);
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.setConnectionTimeout(FIRST_LOAD_TIMEOUT);
        mHttpUserProvider.setReadTimeout(FIRST_LOAD_TIMEOUT);
        HttpTaskProductSearch taskProductSearch = new HttpTaskProductSearch(this, productTypeId, skipValueNum, LIMIT_VALUE_NUM);
        taskProductSearch.setSorting(sortingType);
        savedTask = taskProductSearch;
        mHttpUserProvider.start(savedTask);
    }


    // suppose that URI contains Category code and filters (so, loading Brands and attributes is not needed)
    private void loadFilteredServerData() {
        // Without a URI this falls back to the unfiltered search.
        if (formedURI == null) {
            loadProducts();
        } else {
            setLoading(true);
            // On a first page the old list is hidden until the new one arrives; later pages keep
            // it visible under the bottom progress bar.
            if (skipValueNum == 0) {
                recyclerView.setVisibility(View.INVISIBLE);
            }
            mHttpUserProvider = new HttpUserProvider();
            savedTask = new HttpTaskProductSearch(this, formedURI, LIMIT_VALUE_NUM, skipValueNum, sortingType);
            mHttpUserProvider.start(savedTask);
        }
    }

    /**
     * A limit of 0 fetches only the brands and attributes; the attached listener starts the
     * filtered product request once this succeeds.
     */
    private void loadBrandsAndAttributes() {
        setLoading(true);
        mHttpUserProvider = new HttpUserProvider();
        HttpTaskProductSearch taskProductSearch = new HttpTaskProductSearch(this, productTypeId, skipValueNum, 0); // здесь не загружаем продукты
        taskProductSearch.setSorting(sortingType);
        taskProductSearch.setOnHttpTaskCompletedListener(onAttributesTaskCompleted);
        savedTask = taskProductSearch;
        mHttpUserProvider.start(savedTask);
    }

    /**
     * The category tree uses a separate provider and is not stored in savedTask, so pausing does
     * not stop it and retries do not resend it; its result goes to update().
     */
    private void loadCategories() {
        setLoading(true);
        HttpNetworkProvider provider = new HttpNetworkProvider();
        provider.start(new HttpTaskCategoriesTree(this));
    }

    /**
     * A null task is only logged; the provider is still started with it.
     */
    private void startTask(HttpTaskUser task) {
        if (task==null) {
            Log.e(LOG_TAG, "startTask: task is null!");
        }
        setLoading(true);
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(task);
    }

    /**
     * The bottom bar is used for later pages and the centre bar for the first; either may be null
     * before the views exist.
     */
    private void setLoading(boolean loading) {
        // true - show progress bar, false - hide
        View progressBar = ((skipValueNum != 0) ? mBottomProgressBar : mProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE: View.INVISIBLE);
        }
    }

    /**
     * Applies the singleton's state: filtered state loads through the stored URI, otherwise URI
     * and subhead are cleared; both paths restart at offset 0 and reset the scroll listener's
     * paging counters.
     */
    public void setFilters() {
        ProductListFilters filters = ProductListFilters.getInstance();
        if (filters.isFiltered()) {
            formedURI = filters.getFormedURI();
            filterButtonSubhead = filters.createFilterButtonSubhead(getContext());
            skipValueNum = 0;
            scrollListener.resetState();
            loadFilteredServerData();
        }
        else {
            formedURI = null;
            filterButtonSubhead = null;
            skipValueNum = 0;
            scrollListener.resetState();
            loadProducts();
        }
    }

    /**
     * Static, so it affects every instance of this page.
     */
    public void setRequiredRefreshing(boolean requiredRefreshing) {
        ProductListPageFragment.requiredRefreshing = requiredRefreshing;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id__product_list_page_fragment__back_button) {
            getOnePageBack();
        } else if (id == R.id.id__no_internet_page__button || id == R.id.id__something_wrong_page__button) {
            retry();
            if (savedTask!=null) {
                startTask(savedTask);
            } else {
                loadFilteredServerData();
            }
        }
    }

    private void getOnePageBack() {
        Message message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    /**
     * Hides the bottom bar and passes the brands and category id that the filters page needs.
     */
    private void goToFiltersPage() {
        mRootHandler.hideBottomBar();
        Message message = new Message();
        message.what = PageStates.PS_PAGE_PRODUCT_LIST_FILTERS;
        message.obj = new ProductListFiltersInitialData(brands, productTypeId);
        mRootHandler.sendMessage(message);
    }

    // START ProductCardPresenter

    private void goToProductCard(OEMItem oemItem) {
        Message message = new Message();
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;
        HashMap<String, OEMItem> readyData = new HashMap<>();
        readyData.put("ITEM", oemItem);
        message.obj = new ProductCardInitialDataSet(readyData, ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST);
        mRootHandler.sendMessage(message);
    }

    // END ProductCardPresenter

    @Override
    public void update(Object object, Object params) {
        isSomethingClicked = false;
        if (object instanceof HttpTaskProductSearch) {
            doTaskProductSearch((HttpTaskProductSearch)object);
        } else if (object instanceof  HttpTaskCategoriesTree) {
            // should be processed only when fragment is in the context
            // of 'Filter page Through Header button'
            if (!isAdded()) {
                return;
            }
            setLoading(false);
            if (((HttpTaskCategoriesTree) object).getResponseCode()!=200) {
                UIModificationUtil.showErrorToast(getContext());
            } else {
                goToFiltersPage();
            }
        }
    }

    private void doTaskProductSearch(HttpTaskProductSearch object) { // also, can be called when loading task FIRST or NEXT page
        if (isAdded()) { // paranoid question, but why not?
            // Any code other than 200 is handled as a failure.
            if (object.getResponseCode() != 200) {
                doTask_400();
                Log.e(LOG_TAG, "doTaskProductSearch - " + object.getResponseCode() + " ошибка");
            } else {
                doTaskProductSearch_200(object);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        updateResultsTotal();
    }

    /**
     * Header count is shown only when the total is positive; its height is set to wrap content so
     * the text becomes visible.
     */
    private void updateResultsTotal() {
        // update header even when data is shown
        if (resultsTotal > 0) {
            headerCountText.setVisibility(View.VISIBLE);
            headerCountText.setText(resultsTotal + " " + TextUtils.getOffersText(resultsTotal));
            ViewGroup.LayoutParams params = headerCountText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headerCountText.setLayoutParams(params);
        }
    }

    private void doTaskProductSearch_200(HttpTaskProductSearch object) {
        // Cleared first so onStart does not resend a request that already succeeded.
        savedTask = null;
        initializeBrandsAndAttributes(object); // attributes are kept if the service returns null for them
        ProductListFilters.getInstance().setTotal(object.getTotal());
        // A task with a completion listener was the brands-and-attributes step: the listener
        // starts the product request and the spinner is left on for it.
        if (object.getOnHttpTaskCompletedListener()!=null) {
            object.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
        } else {
            setLoading(false);
            // The tab listener is detached because setSortingIcon selects a tab, which would
            // otherwise fire onTabSelected and start another load.
            mSortingTypes.removeOnTabSelectedListener(this);
            setSortingIcon();
            mSortingTypes.addOnTabSelectedListener(this);
            // A first page replaces the list and the total; a later page first drops a trailing
            // try-again row so the new products follow the last real item.
            if(skipValueNum==0) { //IT'S first load
                productListItems = object.getProductListItems();
                resultsTotal = object.getTotal();
                updateResultsTotal();
                setData();
            } else {
                if (mDataset.get(mDataset.size() - 1) instanceof ItemPLTryAgainButton) {
                    mDataset.remove(mDataset.size() - 1);
                    adapter.notifyItemRemoved(mDataset.size());
                }
                addData(object.getProductListItems());
            }
            // The server's URI is kept so later pages and sort changes repeat the same query.
            formedURI = object.getURI();
            // An empty result shows the empty state; a non-empty one clears requiredRefreshing so
            // returning to this page reuses the held products.
            recyclerView.setVisibility(productListItems.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (productListItems.isEmpty()) {
                setEmptyState();
            } else {
                requiredRefreshing = false;
            }
        }
    }

    /**
     * A failed later page appends one try-again row, never a second one, whose click reloads the
     * same offset; a failed first page shows the full error page.
     */
    private void doTask_400() {
        setLoading(false);
        if(skipValueNum>0) {
            if (!(mDataset.get(mDataset.size()-1) instanceof ItemPLTryAgainButton)) {
                mDataset.add(new ItemPLTryAgainButton());
                adapter.notifyItemInserted(mDataset.size() - 1);
            }
        } else {
            showErrorPage();
        }
    }

    private void initializeBrandsAndAttributes(HttpTaskProductSearch object) {
        // Only responses that carry counts update brands and the cached category's attributes;
        // null attributes leave the category unchanged.
        if (object.isCountValue()) {
            brands = object.getBrands();
            HashMap<Category.Attribute, List<Category.Attribute>> attributes = object.getAttributes();
            category = StateUtil.categoriesContainer != null ? StateUtil.categoriesContainer.getCategory(productTypeId) : null;
            if (category != null && attributes != null) {
                category.setAttributes(attributes);
            }
        }
    }

    /**
     * Shows the empty card, hides the sort tabs, keeps the bottom bar visible and stops the
     * toolbar from collapsing by clearing its scroll flags.
     */
    @Override
    protected void setEmptyState() {
        mEmpty.setVisibility(View.VISIBLE);
        mSortingTypes.setVisibility(View.GONE);
        recyclerView.isBottomBarHidingEnable(false);
        AppBarLayout.LayoutParams collapsingToolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        collapsingToolbarLayoutParams.setScrollFlags(0);
        collapsingToolbarLayout.setLayoutParams(collapsingToolbarLayoutParams);
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        mRootHandler.showBottomBar(this);
        if (mSortingTypes != null) {
            mSortingTypes.getTabAt(0).setIcon(null);
            mSortingTypes.getTabAt(1).setIcon(null);
        }
    }


    @Override
    public void retry() {
        super.retry();
        mRootHandler.showBottomBar(this);
    }


    /**
     * New products go into productListItems, which the load and tab checks read, and into the
     * adapter for display.
     */
    private void addData(ArrayList<ItemPLProduct> data) {
        productListItems.addAll(data);
        adapter.addData(data);
    }


    /**
     * Maps sortingType to a tab and direction, 0 for price and 1 for delivery, shows the arrow on
     * that tab, selects it and clears the other tab's icon; selecting fires the tab listener, so
     * callers attach it only after this call.
     */
    private void setSortingIcon() {
        if(mSortingTypes==null) return;
        TabLayout.Tab sorting;
        TabLayout.Tab notSorting;
        boolean ascend=false; //true - ascending, false - descending
        switch (sortingType) {
            case PRICE_ASCEND: sorting = mSortingTypes.getTabAt(0); notSorting=mSortingTypes.getTabAt(1); ascend=true; break;
            case PRICE_DESCEND: sorting = mSortingTypes.getTabAt(0); notSorting=mSortingTypes.getTabAt(1); break;
            case DELIVERY_ASCEND: sorting = mSortingTypes.getTabAt(1); notSorting=mSortingTypes.getTabAt(0); ascend=true; break;
            case DELIVERY_DESCEND: sorting = mSortingTypes.getTabAt(1); notSorting=mSortingTypes.getTabAt(0); break;
            default: sorting = null; notSorting=null;
        }
        if(sorting!=null) {
            setIconDirection(ascend, sorting);
            sorting.select();
        }
        if (notSorting!=null) {
            notSorting.setIcon(null);
        }
    }

    private void showEmptyPage() {
        if (mEmpty != null && recyclerView != null) {
            mEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideEmptyPage() {
        if (mEmpty != null && recyclerView != null) {
            mEmpty.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * The first call copies the products into mDataset and builds the adapter, whose try-again
     * callback reloads the current offset; with no products the empty page is shown and no adapter
     * is made. Later calls only refresh the existing adapter.
     */
    private void setData() {
        if (adapter == null) {
            mDataset = new ArrayList<>();
            if (productListItems == null) {
                showEmptyPage();
                return;
            }
            else {
                mDataset.addAll(productListItems);
                filterIc.setOnClickListener(topButtonsListener);
                filterIc.setVisibility(View.VISIBLE);
                adapter = new ProductListAdapter(mDataset, topButtonsListener, cancelButtonTopButtonsListener, productClickListener, view -> loadFilteredServerData(), getImageDownloadWarningManager());
                ProductAttributesListAnimator animator = new ProductAttributesListAnimator(adapter);
                recyclerView.setItemAnimator(animator);
            }
        } else {
            filterIc.setOnClickListener(topButtonsListener);
            filterIc.setVisibility(View.VISIBLE);
            adapter.refreshDataset(productListItems);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setAppBarLayout(mAppBarLayout);
        recyclerView.setBottomBar(mNavigationBar);
    }


    /**
     * Acts only when a non-empty list is visible. Selecting a tab applies the direction stored in
     * its tag: a tag of false gives ascending and keeps false, and a tag of true gives descending.
     * The list is then reloaded from offset 0 with the new order.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(adapter!=null && !productListItems.isEmpty() && recyclerView.isShown()) {
            if(tab.getTag() instanceof Boolean) {
                boolean ascend = (boolean) tab.getTag();
                setIconDirection(!ascend, tab);
                if (tab.getPosition() == 0) { //по цене
                    sortAdapterItems(ascend, true);
                } else { //по ожиданию
                    sortAdapterItems(ascend, false);
                }
                // The filtered reload is used only when both a URI and the cached category exist;
                // otherwise the unfiltered search runs.
                if (formedURI != null && category != null) {
                    loadFilteredServerData();
                }  else {
                    loadProducts();
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Falls back to price ascending and clears the arrow; the newly selected tab's handler
        // then sets its own order when its guard passes.
        sortingType = HttpTaskProductSearch.SortingTypes.PRICE_ASCEND;
        tab.setIcon(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the active tab flips its direction: a tag of false gives descending and sets the
        // tag to true, and a second tap returns to ascending with the tag false.
        if(adapter!=null && !productListItems.isEmpty() && recyclerView.isShown()) {
            if(tab.getTag() instanceof Boolean) {
                boolean ascend = (boolean) tab.getTag();
                setIconDirection((boolean) tab.getTag(), tab);
                if (tab.getPosition() == 0) { //по цене
                    sortAdapterItems(!ascend, true);
                } else { //по ожиданию
                    sortAdapterItems(!ascend, false);
                }

                if (formedURI != null && category != null) {
                    loadFilteredServerData();
                } else {
                    loadProducts();
                }

            }
        }
    }

    /**
     * Only chooses the server sort type and rewinds to the first page; the reload that follows
     * does the actual ordering.
     */
    private void sortAdapterItems( boolean descend, boolean isPrice) {
        skipValueNum = 0;
        if (descend) {
            sortingType =  isPrice ? HttpTaskProductSearch.SortingTypes.PRICE_DESCEND: HttpTaskProductSearch.SortingTypes.DELIVERY_DESCEND;
        } else {
            sortingType = isPrice ? HttpTaskProductSearch.SortingTypes.PRICE_ASCEND: HttpTaskProductSearch.SortingTypes.DELIVERY_ASCEND;
        }
    }

    /**
     * Stores the opposite of the shown direction in the tag, so a tag of true means the descending
     * arrow is showing.
     */
    private void setIconDirection(boolean ascend, TabLayout.Tab tab) {
        tab.setTag(!ascend);
        tab.setIcon(ascend? R.drawable.drawable__button__sorting__ascend: R.drawable.drawable__button__sorting__descend);
    }
}
