/*
 * Shows the signed-in user's orders as a filterable list and lets the user open an order, a
 * product, a parts scheme or used-part info from it. Loading is chained: the active-orders request
 * runs first, its 200 reply starts the archival request, and the archival reply decides between
 * the empty page and the list. Each HTTP reply arrives through update(), which dispatches on the
 * task type to a per-task handler that switches on the response code. Date and status filters are
 * applied through the shared OrdersFilters object, while typing in the text filter debounces a
 * server-side search whose results replace the list adapter. Navigation is done by posting Message
 * objects to the root activity handler, guarded by a static click flag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOrderInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OrdersDateFilterViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OrdersStatusFilterViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.OrdersTextFilterViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet.CabinetOrdersPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet.OrdersSearchResultsAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationOrder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrdersFilters;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskOrdersSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserActiveOrders;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserArchivalOrders;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserOrderCard;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Besides being the page, the fragment acts as the HTTP observer, the filter dialogs' callback and
 * the search field's text watcher, so all of these route back into the same state fields.
 */
public class CabinetOrdersPageFragment extends RootFragment
        implements View.OnClickListener, Observer,
        FragmentWithOrderInfo, FragmentWithBasketContent,
        OrdersDateFilterViewHolder.Callback,
        OrdersStatusFilterViewHolder.Callback,
        TextWatcher {

    private FrameLayout emptyPage;
    private Button emptyPageButton;
    private ProgressBar mProgressBar;
    private LRVContainerNBHidden recyclerview;

    private RootActivityHandler mRootHandler;

    private View page;

    private HttpUserProvider mHttpUserProvider;

    /**
     * Tag used by every Log call in this class.
     */
    private static String LOG_TAG = "CabinetOrders";

    private Message mMessage;
    /**
     * Static, so one flag is shared by every instance; set by the goTo methods to drop repeated
     * taps before navigation completes, and cleared again in onResume when the page returns to
     * focus.
     */
    public static boolean isSomethingClicked = false;

    private TextView emptyPageText;

    private OnKeyboardStateChangedListenerNBStateManager keyboardObserver;

    /**
     * Passed on to the order card page inside the tag array; stays 0 when the fragment has no
     * arguments.
     */
    private int balance;

    private OffsetsDecoration decoration = new OffsetsDecoration();

    /**
     * Holds the full order list plus the active date, status and query filters; getFilteredOrders
     * derives the lists shown in the adapters.
     */
    private OrdersFilters orders = new OrdersFilters();
    /**
     * Collects the order card replies until every pending card task has answered, then replaces
     * the contents of orders.
     */
    private ArrayList<OrderInfo> detailedOrders = new ArrayList<>();
    private CabinetOrdersPageAdapter adapter;
    private OrdersDateFilterViewHolder dateFilterViewHolder;
    private OrdersStatusFilterViewHolder statusFilterViewHolder;
    private OrdersTextFilterViewHolder textFilterViewHolder;
    private OrdersSearchResultsAdapter searchResultsAdapter;

    private View noSuchFiltersState, noSearchResultsView;

    /**
     * Card tasks still waiting for a reply; a 200 reply removes its task, and the retry button
     * restarts whatever remains.
     */
    private ArrayList<HttpTaskUserOrderCard> orderCardTasks;

    /**
     * Debounce delay in milliseconds between the last text change and the search request.
     */
    private static final int DELAY = 500;
    /**
     * Created lazily on the first text change; every text change removes all callbacks it has
     * pending before posting a new one.
     */
    private Handler handler;

    {
        // Runs at construction, before any lifecycle callback, so the workaround object used in
        // onResume and onPause is enabled from the start.
        setHasWorkaround(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation messages from every goTo method and getOnePageBack are sent through this
        // handler.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view when the fragment view is recreated, so the layout is not
        // inflated twice and the order load below is not started again; the lists and filters
        // already set up are kept.
        if (page != null) return page;

        initNavigationBar(container);

        page = inflater.inflate(R.layout.cabinet_page_fragment__orders,
                (ViewGroup) container,
                false);

        // Error pages are attached to the page root with this fragment as their click listener,
        // which is why their retry buttons appear as cases in onClick.
        initErrorPages((ViewGroup) page, true, this);

        recyclerview = page.findViewById(R.id.id__cabinet_page_fragment__orders__recyclerview);
        mProgressBar = page.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);

        ImageButton backButton = page.findViewById(R.id.id__cabinet_page_fragment_orders__back_button);

        emptyPage = page.findViewById(R.id.id__cabinet_page_fragment__orders__empty_state);
        emptyPageText = page.findViewById(R.id.id__cabinet_page_fragment__orders__empty_state__text);
        emptyPageButton = page.findViewById(R.id.id__cabinet_page_fragment__orders__empty_state__bottom_button);

        View dateFilterView = page.findViewById(R.id.id__orders__date_range_layout);
        View statusFilterView = page.findViewById(R.id.id__filter_layout);
        noSuchFiltersState = page.findViewById(R.id.id__cabinet_page_fragment__orders__no_such_filters_state);
        noSearchResultsView = page.findViewById(R.id.id__cabinet_page_fragment__orders__no_search_results);
        Button noFiltersButton = page.findViewById(R.id.id__bottom_button_with_progress_button);
        noFiltersButton.setText(R.string.string__cabinet_page_fragment__orders__no_filters_state__button);

        // These views are hidden whenever the error state is shown, so the error page is not drawn
        // over the list, the empty state or the progress bar.
        setViewsToHideOn(PageContentState.ERROR, recyclerview, emptyPage, noSuchFiltersState, mProgressBar);

        keyboardObserver = new OnKeyboardStateChangedListenerNBStateManager(recyclerview);

        if (getArguments() != null) {
            balance = getArguments().getInt("BALANCE");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Each order row calls goToOrderCard with the clicked view, whose tag carries the order
        // parameters.
        adapter = new CabinetOrdersPageAdapter(this::goToOrderCard);

        initViewHolders(dateFilterView, statusFilterView);

        // Starts the chained load only after the view holders exist, because the reply handlers
        // call into them.
        loadUserActiveOrders();

        setListeners(backButton, noFiltersButton);

        return page;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the empty-page text and the button's boolean tag on every resume, since the
        // basket can change while the page is in the background; onClick casts that tag.
        setEmptyPageViewState();
        // Added here and removed in onPause so the offsets decoration is never attached twice when
        // the page resumes more than once.
        recyclerview.addItemDecoration(decoration);
        workaround.setOnKeyboardStateChangedListener(keyboardObserver);
        if (textFilterViewHolder != null) textFilterViewHolder.addTextChangedListener(this);

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());

        // Clears the static click guard set before the last navigation, so rows and buttons
        // respond again after returning.
        if (isSomethingClicked) isSomethingClicked = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        UIModificationUtil.hideKeyboard(getActivity());

        recyclerview.removeItemDecoration(decoration);
        // Closing the status dialog is preceded by restoreFilters so that unconfirmed selections
        // are dropped before the dialog goes away.
        dateFilterViewHolder.dismissDialog();
        statusFilterViewHolder.restoreFilters();
        statusFilterViewHolder.dismissDialog();
        if (textFilterViewHolder != null) textFilterViewHolder.removeTextChangedListener(this);

        // Pairs with the keyboard listener set in onResume.
        workaround.removeOnGlobalLayoutListener();
    }

    private void initViewHolders(View dateFilterView, View statusFilterView) {
        dateFilterViewHolder = new OrdersDateFilterViewHolder(dateFilterView, this);
        statusFilterViewHolder = new OrdersStatusFilterViewHolder(statusFilterView, this);
        textFilterViewHolder = new OrdersTextFilterViewHolder(page);
    }

    private void setListeners(ImageButton backButton, Button noFiltersButton) {
        emptyPageButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        noFiltersButton.setOnClickListener(this);
    }

    private void setLoading(boolean show) {
        // The progress bar is made INVISIBLE rather than GONE, so the layout does not shift when
        // loading ends.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void loadUserActiveOrders() {
        // Clears the previous list because the active and archival replies only ever append to it.
        orders.getOrders().clear();
        setLoadingPageState();
        startTasks(new HttpTaskUserActiveOrders(this));
    }

    private void loadUserArchivalOrders() {
        startTasks(new HttpTaskUserArchivalOrders(this));
    }

    private void loadAdditionalOrderData() {
        orderCardTasks = new ArrayList<>();
        for (OrderInfo orderInfo : orders.getOrders()) {
            orderCardTasks.add(new HttpTaskUserOrderCard(orderInfo.getOrderId(), this));
        }
        // Sends all card requests as one batch through a single provider.
        startTasks(orderCardTasks.toArray(new HttpTaskUserOrderCard[orderCardTasks.size()]));
    }

    private void startTasks(HttpTaskUser... tasks) {
        // Only one provider runs at a time: starting any batch stops the one before it, so a
        // search started while orders are loading cancels that load, and the archival request is
        // started after the active reply has arrived.
        if (mHttpUserProvider != null) mHttpUserProvider.stop();

        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(tasks);
    }

    private void getOnePageBack() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    private void goToOrderCard(View v) {
        if (isSomethingClicked) return;

        isSomethingClicked = true;
        mMessage = new Message();
        mMessage.what = PageStates.PS_CABINET_ORDER_CARD_PAGE_FRAGMENT;

        // The tag is expected to be a String array of at least three elements, with index 2
        // overwritten by the balance; for example a tag holding an order id with balance 1500 is
        // sent with "1500" in that slot. With any other tag the message carries no object.
        if (v.getTag() instanceof String[]) {
            String[] orderParams = (String[]) v.getTag();
            orderParams[2] = String.valueOf(balance);
            mMessage.obj = v.getTag();
        }

        mRootHandler.sendMessage(mMessage);
    }

    private void goToUsedInfo(View view) {
        OEMItem item = (OEMItem) view.getTag();
        // Builds the dataset from the OEMItem that the search results adapter stored in the view
        // tag.
        ProductInfoDataset dataSet = new ProductInfoDataset(item, null, null, true);

        mMessage = new Message();
        mMessage.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        mMessage.obj = dataSet;
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    private void goToDetailsScheme(View v) {
        if (isSomethingClicked) return;

        OEMItem item = (OEMItem) v.getTag();

        isSomethingClicked = true;
        ItemContextInfo info = item.getContextInfo();
        // A message is sent only when the item has context info, since the vehicle unit, VIN and
        // frame all come from it.
        if (info != null) {
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_DETAILS_SCHEME;
            mMessage.obj = DetailsSchemeInitialDataSet.getInstance().setData()
                    .setVehicleUnit(info.toVehicleUnit())
                    .setVin(info.getVin()).setFrame(info.getFrame())
                    .getSync();
            mRootHandler.sendMessage(mMessage);
        }
    }

    private void goToEvaluation(View v) {
        if (isSomethingClicked) return;

        OEMItem item = (OEMItem) v.getTag();

        isSomethingClicked = true;
        mMessage = new Message();
        mMessage.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        // Opens evaluation as a new search for the tapped product from the search results.
        mMessage.obj = new EvaluationInitialDataSet(item, EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
        mRootHandler.sendMessage(mMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__something_wrong_page__button:
            case R.id.id__no_internet_page__button:
                // Retry repeats what failed: the search query when the text filter is active,
                // otherwise the order load. The load resumes the remaining card tasks if some are
                // pending and starts again from active orders if none are.
                if (textFilterViewHolder.isActive()) {
                    hideErrorPages();
                    startSearchByQuery(textFilterViewHolder.getQuery());
                } else {
                    setLoadingPageState();
                    if (orderCardTasks == null || orderCardTasks.isEmpty()) {
                        loadUserActiveOrders();
                    } else startTasks(orderCardTasks
                            .toArray(new HttpTaskUserOrderCard[orderCardTasks.size()]));
                }
                break;

            case R.id.id__cabinet_page_fragment_orders__back_button:
            case R.id.id_back_button:
                getOnePageBack();
                break;

            case R.id.id__cabinet_page_fragment__orders__empty_state__bottom_button:
                // The tag is the Boolean set in setEmptyPageViewState: true sends the user to the
                // shop, false to the basket.
                boolean isBasketEmpty = (boolean) view.getTag();

                if (isBasketEmpty) goToShop(mRootHandler);
                else goToBasket(mRootHandler);
                break;

            case R.id.id__bottom_button_with_progress_button:
                // The no-matches button restores the normal state and resets every filter, so the
                // full list is shown again.
                setNormalPageState();
                clearAllFilters();
                break;
        }
    }

    @Override
    public void update(Object httpTask, Object data) {
        // Replies that arrive after the fragment has been detached are dropped, because the
        // handlers touch views and the root handler.
        if (!isAdded()) return;

        HttpTaskUser task = (HttpTaskUser) httpTask;

        switch (task.getType()) {
            case USER_ACTIVE_ORDER:
                doTaskUserActiveOrders((HttpTaskUserActiveOrders) task);
                break;

            case USER_ARCHIVAL_ORDER:
                doTaskUserArchivalOrders((HttpTaskUserArchivalOrders) task);
                break;

            case USER_ORDER_CARD:
                doTaskUserOrderCard((HttpTaskUserOrderCard) task);
                break;

            case ORDERS_SEARCH:
                doTaskOrdersSearch((HttpTaskOrdersSearch) task);
                break;
        }
    }

    private void doTaskOrdersSearch(HttpTaskOrdersSearch task) {
        // The progress bar is hidden before the response code is checked, so it goes away on
        // errors too.
        setLoading(false);

        switch (task.getResponseCode()) {
            case 200:
                doTaskOrdersSearch_200(task);
                break;
            default:
                showErrorPage();
                Log.e(LOG_TAG, "doTaskUserOrderCard " + task.getResponseCode() + " ошибка");
        }
    }

    private void doTaskOrdersSearch_200(HttpTaskOrdersSearch task) {
        // The server result is stored as the query-filtered set; getFilteredOrders(false) then
        // applies the date and status filters on top of it.
        orders.setOrdersWithQueryFilter(task.getOrders());
        updateOrdersWithSearchResults(orders.getFilteredOrders(false));
    }

    private void doTaskUserOrderCard(HttpTaskUserOrderCard task) {
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserOrderCard_200(task);
                break;
            default:
                showErrorPage();
                Log.e(LOG_TAG, "doTaskUserOrderCard " + task.getResponseCode() + " ошибка");
        }
    }

    private void doTaskUserActiveOrders(HttpTaskUserActiveOrders task) {
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserActiveOrders_200(task);
                break;
            default:
                showErrorPage();
                Log.e(LOG_TAG, "doTaskUserActiveOrders " + task.getResponseCode() + " ошибка");
        }
    }

    private void doTaskUserArchivalOrders(HttpTaskUserArchivalOrders task) {
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserArchivalOrders_200(task);
                break;
            default:
                showErrorPage();
                Log.e(LOG_TAG, "doTaskUserArchivalOrders " + task.getResponseCode() + " ошибка");
        }
    }

    private void doTaskUserOrderCard_200(HttpTaskUserOrderCard task) {
        // Removing the finished task and checking for an empty list detects the last reply; until
        // then the details only accumulate in detailedOrders.
        orderCardTasks.remove(task);

        detailedOrders.add((task).getOrderInfoData());

        if (orderCardTasks.isEmpty()) {
            // Once every card has arrived, the detailed orders replace the summary list, and the
            // filter holders are rebuilt from the new data.
            orders.getOrders().clear();
            orders.getOrders().addAll(detailedOrders);
            detailedOrders.clear();

            dateFilterViewHolder.initRanges(orders.getOrders());
            statusFilterViewHolder.setData(orders.getOrders());

            setNormalPageState();
            updateOrders(orders.getOrders());
        }
    }

    private void doTaskUserActiveOrders_200(HttpTaskUserActiveOrders task) {
        // Only appends; the list is shown once the archival reply also arrives, so active orders
        // are always followed by archival ones in the list.
        orders.getOrders().addAll(task.getOrdersInfoData());
        loadUserArchivalOrders();
    }

    private void doTaskUserArchivalOrders_200(HttpTaskUserArchivalOrders task) {
        orders.getOrders().addAll(task.getOrdersInfoData());
        // The empty page is shown only when both requests returned nothing; otherwise the date
        // ranges and status choices are built from the combined list before it is displayed.
        if (orders.getOrders().isEmpty()) setEmptyPageState();
        else {
            dateFilterViewHolder.initRanges(orders.getOrders());
            statusFilterViewHolder.setData(orders.getOrders());

            setNormalPageState();
            updateOrders(orders.getOrders());
        }
    }

    private void updateOrders(List<OrderInfo> orders) {
        // With an empty list the recycler is only hidden and its adapter is left unchanged.
        if (orders.isEmpty()) recyclerview.setVisibility(View.INVISIBLE);
        else {
            adapter.setOrdersData(orders);
            setStateOrderList();
        }
    }

    private void updateOrdersWithSearchResults(ArrayList<OrderInfo> orders) {
        if (orders != null && !orders.isEmpty()) {
            // The search adapter is created once and its four click handlers are wired at that
            // time; later searches only replace its data.
            if (searchResultsAdapter == null) {
                searchResultsAdapter = new OrdersSearchResultsAdapter();
                searchResultsAdapter.setOnOrderClickListener(this::goToOrderCard);
                searchResultsAdapter.setOnProductClickListener(this::goToEvaluation);
                searchResultsAdapter.setOnSchemeBtnClickListener(this::goToDetailsScheme);
                searchResultsAdapter.setOnUsedInfoClickListener(this::goToUsedInfo);
            }
            searchResultsAdapter.setData(orders);
            setStateSearchResults();
        } else setStateNoSearchResults();
    }

    private void updateOrdersWithLocalFiltration() {
        // After local filtering, a zero item count switches to the no-matches state, and a
        // non-empty result leaves that state if it is currently shown.
        if (adapter.getItemCount() == 0) setNoSuchFiltersState();
        else if (noSuchFiltersState.isShown()) setNormalPageState();
    }

    @Override
    public void filterByDate(Delivery start, Delivery end) {
        orders.setDateFilter(start, end);
        onFiltersChange();
    }

    @Override
    public void filterByStatus(ArrayList<OrderInfo.OrderStatus> statuses) {
        orders.setStatusFilter(statuses);
        onFiltersChange();
    }

    private void onFiltersChange() {
        Log.i(LOG_TAG, "onFiltersChange");

        // Filtering is local unless the text filter is active with a non-empty query. For example,
        // with the search open and "abc" typed, this is false and the server results are filtered
        // instead of the full list.
        boolean applyFiltersLocally = !(textFilterViewHolder.isActive() && !TextUtils.isEmpty(textFilterViewHolder.getQuery()));

        // The main adapter always receives the locally filtered list, even in search mode, so it
        // is already correct when the query is cleared.
        adapter.setOrdersData(orders.getFilteredOrders(true));

        if (applyFiltersLocally) updateOrdersWithLocalFiltration();
        else updateOrdersWithSearchResults(orders.getFilteredOrders(false));

        // Brings the list's hide-on-scroll state back to its start after the content changes.
        recyclerview.resetHidingState();
    }

    private void clearAllFilters() {
        statusFilterViewHolder.clear();
        dateFilterViewHolder.clear();
        // The filter holders are cleared before the shared filters, then the unfiltered list goes
        // back to the adapter.
        orders.clearFilters();
        adapter.setOrdersData(orders.getOrders());

        recyclerview.resetHidingState();
    }

    private void setStateOrderList() {
        noSearchResultsView.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        // Switches the recycler back to the order adapter, which may have been replaced by the
        // search results adapter.
        recyclerview.setAdapter(adapter);
        recyclerview.setBottomBar(mNavigationBar);
    }

    private void setStateSearchResults() {
        noSearchResultsView.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        recyclerview.setAdapter(searchResultsAdapter);
        recyclerview.setBottomBar(mNavigationBar);
    }

    private void setStateNoSearchResults() {
        recyclerview.setVisibility(View.INVISIBLE);
        noSearchResultsView.setVisibility(View.VISIBLE);
    }

    private void setNoSuchFiltersState() {
        Log.i(LOG_TAG, "setNoSuchFiltersState");
        recyclerview.setVisibility(View.INVISIBLE);
        // The bottom bar is shown explicitly, since with no list there is nothing to scroll that
        // could reveal it.
        mRootHandler.showBottomBar(this);

        emptyPage.setVisibility(View.INVISIBLE);
        noSuchFiltersState.setVisibility(View.VISIBLE);

        hideErrorPages();
    }

    private void setEmptyPageViewState() {
        if (!isAdded()) return;

        // The basket counts as empty when no prepared content exists or its list is empty; the
        // text, the button label and the button tag all follow from this.
        boolean isEmptyBasket = StateUtil.basketPreparedContent == null || StateUtil.basketPreparedContent.getList().isEmpty();

        if (isEmptyBasket) {
            emptyPageText.setText(R.string.string__cabinet_page_fragment__orders__empty_state__bottom_text_empty_basket);
            emptyPageButton.setText(R.string.string__cabinet_page_fragment__orders__empty_state__button_text_empty_basket);
        } else {
            emptyPageText.setText(R.string.string__cabinet_page_fragment__orders__empty_state__bottom_text_full_basket);
            emptyPageButton.setText(R.string.string__cabinet_page_fragment__orders__empty_state__button_text_full_basket);
        }

        // Read back by onClick to choose between the shop and the basket.
        emptyPageButton.setTag(isEmptyBasket);
    }

    private void setEmptyPageState() {
        setLoading(false);
        hideErrorPages();

        recyclerview.setVisibility(View.INVISIBLE);
        mRootHandler.showBottomBar(this);

        emptyPage.setVisibility(View.VISIBLE);
        noSuchFiltersState.setVisibility(View.INVISIBLE);

        // The empty page hides all three filter controls, since there is nothing to filter.
        statusFilterViewHolder.setVisible(false);
        textFilterViewHolder.hide();
        dateFilterViewHolder.hide();
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        mRootHandler.showBottomBar(this);
        // During a text search only the keyboard is hidden and the filters stay visible; otherwise
        // the date and status filters are hidden with the list.
        if (textFilterViewHolder.isActive()) UIModificationUtil.hideKeyboard(getActivity());
        else {
            dateFilterViewHolder.hide();
            statusFilterViewHolder.setVisible(false);
        }
    }

    private void setNormalPageState() {
        Log.i(LOG_TAG, "setNormalPageState");
        setLoading(false);
        hideErrorPages();

        recyclerview.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.INVISIBLE);
        noSuchFiltersState.setVisibility(View.INVISIBLE);
        mRootHandler.showBottomBar(this);

        statusFilterViewHolder.setVisible(true);
        // Takes the text filter out of search mode when the normal list is shown.
        textFilterViewHolder.setSearchState(false);
    }

    private void setLoadingPageState() {
        Log.i(LOG_TAG, "setLoadingPageState");
        setLoading(true);
        hideErrorPages();

        recyclerview.setVisibility(View.INVISIBLE);
        emptyPage.setVisibility(View.INVISIBLE);
        noSuchFiltersState.setVisibility(View.INVISIBLE);
        mRootHandler.showBottomBar(this);

        // While loading, all filters are hidden so they cannot act on a partly loaded list.
        dateFilterViewHolder.hide();
        statusFilterViewHolder.setVisible(false);
        textFilterViewHolder.hide();
    }

    @Override
    public void visualizeDataLoad() {
        //empty
    }

    @Override
    public void updateOrderData(FirebaseNotificationOrder notificationOrderData) {
        // A pushed order notification reloads the whole list, as long as the fragment is still
        // attached.
        if (isAdded()) {
            emptyPage.setVisibility(View.INVISIBLE);
            loadUserActiveOrders();
        }
    }

    @Override
    public void refreshBasketContent(boolean isBasketEmpty) {
        setEmptyPageViewState();
    }

    @Override
    public void sendTaskRefreshBasketContent(boolean isBasketEmpty) {
        //empty
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Updates the empty-page text only when the list has no items, because that page is shown
        // only then.
        if (adapter.getItemCount() == 0) setEmptyPageViewState();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //empty
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //empty
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit stops the request that is running, so a slower earlier search cannot overwrite
        // newer results.
        if (mHttpUserProvider != null) mHttpUserProvider.stop();

        if (handler == null) handler = new Handler();

        // Passing null removes every pending callback. If "a" and then "b" are typed 200 ms apart,
        // the first post is cancelled and one search for "ab" runs 500 ms after the second edit.
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(editable.toString())) {
            handler.postDelayed(() -> startSearchByQuery(editable.toString()), DELAY);
        } else {
            // Clearing the text returns straight to the order adapter without a request.
            setStateOrderList();
        }
    }

    private void startSearchByQuery(String query) {
        // Hides the list and the no-results view while the request runs; the reply handler then
        // shows the results, the no-results view or the error page.
        recyclerview.setVisibility(View.INVISIBLE);
        noSearchResultsView.setVisibility(View.GONE);
        setLoading(true);
        startTasks(new HttpTaskOrdersSearch(query, this));
    }
}
