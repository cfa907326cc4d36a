/*
 * A page listing the delivery options for the focused user's settlement and turning a tap on one
 * of them into navigation to the next order step. On start it loads the selected service office,
 * then requests shipping methods through an HttpUserProvider. Each finished task comes back
 * through update(), which dispatches by task type to handlers that build a fresh list of view
 * items and attach a new ShippingMethodAdapterV2. History entries that still match a current
 * method get delivery price tasks, which are counted and queued for retry in pendingTasksManager.
 * Clicks become Messages sent to RootActivityHandler, guarded by the static isItemClicked flag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.LocalPendingTasksManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodAdapterV2;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemPickupOnlyInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMEmptyBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMGroup;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMLocality;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;
import dratalia.ru.auto3n.modules.app.models.mappers.FromItemSMInfoToShippingMethodMapper;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCalculateDeliveryPrice;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeAddress;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserServiceOffices;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserShippingMethods;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;

/**
 * Implements Observer so every network task reports back through update(), and
 * FragmentWithSettlementDependentContent so a settlement change made on another page triggers a
 * full reload here.
 */
public class ShippingMethodPageFragment extends RootFragment implements View.OnClickListener, Observer,
        FragmentCallbackClickTracker, HttpTaskHandler, FragmentWithSettlementDependentContent {

    public static final String SELECTED_SHIPPING_METHOD = "SELECTED_SHIPPING_METHOD";
    /**
     * Argument key read by pickupOnlyMode and initAdapter. When true, the list holds only the
     * pickup info item and the self-pickup group, and tapping that group opens the map with a
     * single AUTO3N office method.
     */
    public static final String IS_PICKUP_ONLY = "is_pickup_only";

    public static final String LOG_TAG = "ShippingMethodPage";
    public static final int SM_HISTORY_HEADER_POSITION = 1;

    /**
     * The locality item is inserted at index 0 of every freshly built data set, so it always heads
     * the list.
     */
    private static final int LOCALITY_POSITION = 0;

    //region --------------------------------------------------- fields ---------------------------------------------------

    private RootActivityHandler rootHandler;
    private OrderDataSet orderDataSet;
    private LRVContainerNBHidden recyclerView;
    private ArrayList<ItemShippingMethods> mDataSet;
    private ShippingMethodAdapterV2 adapter;
    private View page;
    private HttpUserProvider mHttpUserProvider;
    /**
     * Tracks delivery price calculations for history entries. tasksCount is set to the number of
     * tasks started, decremented on each response, and tasks that fail are added back for a later
     * restart.
     */
    private LocalPendingTasksManager pendingTasksManager = new LocalPendingTasksManager(this);
    /**
     * A single field reused by every navigation helper; each helper assigns a new Message before
     * sending it.
     */
    private Message message;
    /**
     * Static, so it is shared by all instances. It blocks a second navigation while one is under
     * way and is cleared in onStart, through setSomethingClicked, and on the pickup-only no-match
     * path.
     */
    public static boolean isItemClicked;
    /**
     * Stays true until an adapter has been attached. onStart uses it to choose between a full
     * reload and resuming pending price tasks.
     */
    private boolean requiredLoading = true;
    /**
     * Static. It is assigned by sortMethods while the post self group is built, and it is used as
     * the selected method when that group is tapped.
     */
    private static ItemSMInfo simpleParcel;
    private ProgressBar mProgressBar;
    /**
     * Set when a settlement change request fails, so the retry button repeats the change rather
     * than doing a plain reload.
     */
    private boolean isChangingSettlement = false;

    //endregion

    //region --------------------------------------------------- base fragment callbacks ---------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics each time it returns to the foreground.
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is bound to the fragment manager once per creation; all navigation and page
        // removal go through it.
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable @Override public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Returning the cached view keeps the list and adapter when the page comes back from the
        // back stack. Together with requiredLoading, this lets onStart skip a reload.
        if (page != null) return page;

        page = inflater.inflate(R.layout.shipping_method_page_fragment, container, false);

        initNavigationBar(container);
        initErrorPages((ViewGroup) page, false, this);

        ImageButton back = page.findViewById(R.id.id_back_button);
        TextView title = page.findViewById(R.id.id_title);
        recyclerView = page.findViewById(R.id.id__shipping_method_page_fragment__recycler_view);
        mProgressBar = page.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);

        // These views are hidden while an error page is shown and restored on retry.
        setViewsToHideOnError(recyclerView, mProgressBar);

        title.setText(getString(R.string.string__shipping_method_page_fragment__header_text));
        back.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, /* reverseLayout = */false));
        recyclerView.addItemDecoration(new OffsetsDecoration());

        // An existing orderDataSet survives view recreation, so a selection already made is kept.
        if (orderDataSet == null) orderDataSet = new OrderDataSet();

        return page;
    }

    @Override public void onStart() {
        super.onStart();

        rootHandler.showBottomBar(this);

        // Clears the click guard so the page accepts taps again after returning from a page it
        // opened.
        isItemClicked = false;

        // On the first start requiredLoading is true and a full load runs. After initAdapter it is
        // false, so a later start only restarts price tasks that failed or were handed over as
        // failed in onStop.
        if (requiredLoading) loadServerData();
        else if (pendingTasksManager.hasTasks()) pendingTasksManager.start();
    }

    @Override public void onPause() {
        super.onPause();

        // The provider is stopped and its reference dropped, so the next startTask always builds a
        // new one.
        if (mHttpUserProvider!= null) {
            mHttpUserProvider.stop();
            mHttpUserProvider = null;
        }
    }

    @Override public void onStop() {
        stopNet();

        // If price responses are still outstanding, the adapter's pending history methods are
        // rebuilt into new calculation tasks and handed to the manager as failed, for onStart to
        // run again. The adapter check covers a stop that happens before the first list is built.
        if (pendingTasksManager.tasksCount > 0 && adapter != null) {
            ArrayList<ItemSMInfo> shippingMethods = adapter.getPendingHistoryMethods();
            HttpTaskCalculateDeliveryPrice[] paramTasks = getPricesCalculationTasks(shippingMethods);
            pendingTasksManager.setAsFailed(new ArrayList<>(Arrays.asList(paramTasks)));
        }

        super.onStop();
    }

    @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        AnimationSet animationSet = new AnimationSet(true);

        // Only slide-from-top transactions that have a real animation resource get the custom set;
        // every other case uses the default animation.
        if (nextAnim == 0 || rootHandler.getCurrentTransactionFlag() != FragmentTransactionFlags.SLIDE_FROM_TOP_ANIMATION) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation originalAnimation = AnimationUtils.loadAnimation(getActivity(), nextAnim);

        // On enter, the page becomes fully opaque as the slide starts. When the slide ends, any
        // order confirmation page still attached is removed, so going back does not return to it.
        if (enter) {
            super.onCreateAnimation(transit, enter, nextAnim);
            originalAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationRepeat(Animation animation) {}

                @Override public void onAnimationStart(Animation animation) {
                    page.setAlpha(1.0F);
                }

                @Override public void onAnimationEnd(Animation animation) {
                    if (rootHandler.isFragmentAdded(OrderConfirmationPageFragment.class.getSimpleName())) {
                        removeOrderConfirmationFragment();
                    }
                }
            });

            // The fade runs from 0 to 100 ms and the slide is offset by 100 ms, so the slide
            // begins exactly when the fade finishes.
            AlphaAnimation appearance = new AlphaAnimation(0.0F, 1.0F);
            appearance.setDuration(100L);

            originalAnimation.setStartOffset(100L);

            animationSet.addAnimation(appearance);
        }

        // When exiting, the set holds only the loaded slide animation, with no fade.
        animationSet.addAnimation(originalAnimation);
        return animationSet;
    }

    //endregion

    //region --------------------------------------------------- loading ---------------------------------------------------

    private void removeOrderConfirmationFragment() {
        // Asks the root handler to remove the order confirmation page by its simple class name.
        message = new Message();
        message.what = PageStates.PS_PAGE_REMOVE;
        message.obj = OrderConfirmationPageFragment.class.getSimpleName();
        rootHandler.sendMessage(message);
    }

    /**
     * Shows the progress bar and hides the list, then fetches the selected office on the io
     * scheduler and handles the result on the main thread. The shipping methods request is sent
     * from both the success and the error callbacks.
     */
    private void loadServerData() {
        Log.i(LOG_TAG, "load start: " + new Date());

        setLoading(true);
        recyclerView.setVisibility(View.INVISIBLE);

        // shipping methods are requested whether or not the selected office could be loaded
        new GetSelectedOfficeCase(Schedulers.io(),
                AndroidSchedulers.mainThread(),
                DocumentsService.Factory.create()).execute(serviceOffice -> {
                    UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(serviceOffice);
                    // Fills in a settlement only when the user has none (id at most 0). For
                    // example, a user with settlement id 0 and an office with settlement id 12
                    // gets the office's settlement; if the office's settlement id is 0, the
                    // default settlement is used.
                    if (UsersManager.getInstance().getFocusedUser().getSettlement().getId() <= 0) {
                        if (serviceOffice.getSettlement().getId() != 0) {
                            UsersManager.getInstance().getFocusedUser().setSettlement(serviceOffice.getSettlement());
                        } else {
                            UsersManager.getInstance().getFocusedUser().setSettlement(Settlement.getDefault());
                        }
                    }

                    startTask(new HttpTaskUserShippingMethods(this));

                    // The callbacks are Kotlin function types, so they must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                onError -> {
                    startTask(new HttpTaskUserShippingMethods(this));

                    return Unit.INSTANCE;
                });
    }

    /**
     * Called when the shipping method list comes back empty. It fetches the selected office so the
     * empty block can be shown.
     */
    private void loadServiceOffice() {
        HttpTaskUserServiceOffices task = new HttpTaskUserServiceOffices(this, HttpTaskUserServiceOffices.Type.SELECTED);
        startTask(task);

        setLoading(true);
    }

    private void changeSettlement(Settlement newSettlement) {
        // A null settlement is ignored. Otherwise the cached settlement is cleared and the other
        // fragments and the activity are notified right after the request starts, not when it
        // succeeds.
        if (newSettlement != null) {
            recyclerView.setVisibility(View.INVISIBLE);
            setLoading(true);

            HttpTaskUserChangeAddress task = new HttpTaskUserChangeAddress(this, newSettlement.getId());
            startTask(task);

            StateUtil.cachedForShippingMethodsSettlement = null;
            updateFragments();
            updateSharedPreferences();
        }
    }

    private void updateFragments() {
        message = new Message();
        message.what = PageStates.PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE;

        // The update message is sent only when the inherited mRootHandler is set.
        if (mRootHandler != null) mRootHandler.sendMessage(message);
    }

    private void updateSharedPreferences() {
        Activity activity = getActivity();

        // The activity is asked to refresh its settlement and office only if it is a RootActivity
        // that is not finishing.
        if (activity instanceof RootActivity && !activity.isFinishing()) {
            ((RootActivity) activity).updateSettlementAndOffice();
        }
    }

    //endregion

    //region --------------------------------------------------- clicks ---------------------------------------------------

    @Override public void onClick(View v) {
        Log.i(LOG_TAG, "onClick " + v);
        switch (v.getId()) {
            case R.id.id_back_button:
                getOnePageBack();
                break;

            // The retry buttons on the error pages restore the main page, then repeat whatever
            // failed: the settlement change when isChangingSettlement is set, otherwise the full
            // load.
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                setMainPageVisibility(true);
                if (isChangingSettlement) changeSettlement(ItemSMEmptyBlock.getSOSettlement());
                else loadServerData();
                break;

            // The empty block's button switches the user to the settlement supplied by
            // ItemSMEmptyBlock.getSOSettlement().
            case R.id.id__sm_empty__btn:
                changeSettlement(ItemSMEmptyBlock.getSOSettlement());
                break;

            case R.id.id__locality_block:
                // The same static guard as list items, so opening the locality page cannot start
                // twice.
                if (isItemClicked) {
                    return;
                }
                isItemClicked = true;
                goToCitySelection();
                break;

            case R.id.id__sm_subhead__clear_btn:
                // History is cleared both in storage and in the adapter, so the removed rows do
                // not come back on the next rebuild.
                HistoryUtil.clearShippingMethodHistory(getContext());
                adapter.removeHistory();
                break;

            default:
                // Any other id is treated as a list item view that carries item and type tags.
                onItemClicked(v);
                break;
        }
    }

    /**
     * Item views carry an ItemSMInfo[] as the default tag, a type under tag_item_view_type and a
     * boolean under tag_is_self. The route depends on the type and on the self flag.
     */
    private void onItemClicked(View v) {

        if (isItemClicked) {
            return;
        }
        isItemClicked = true;

        ItemSMInfo[] items = (ItemSMInfo[]) v.getTag();
        ItemShippingMethods.ItemShippingMethodsType type =
                (ItemShippingMethods.ItemShippingMethodsType) v.getTag(R.id.tag_item_view_type);

        //noinspection ConstantConditions
        switch (type) {
            case SHIPPING_METHODS_GROUP:
                ItemSMInfo item;

                // For self groups in pickup-only mode, the first entry whose transport company
                // name contains "AUTO3N" gets the service office's delivery point address and id,
                // and only that entry goes to the map. In normal mode, every item goes to the map.
                if ((boolean) v.getTag(R.id.tag_is_self)) {
                    if (pickupOnlyMode()) {
                        orderDataSet = new OrderDataSet();
                        // The guard is reset before searching. If no entry matches, nothing opens
                        // and the page stays tappable.
                        isItemClicked = false;
                        for (ItemSMInfo itemSMInfo : items) {
                            item = itemSMInfo;
                            if (item.getTransportCompanyName().contains("AUTO3N")) {
                                ServiceOffice office = UsersManager.getInstance().getFocusedUser().getServiceOffice();
                                item.setAddress(office.getDeliveryPoint().getAddress());
                                item.setDeliveryPointId(office.getDeliveryPoint().getId());
                                isItemClicked = true;
                                goToMapFullscreen(new ArrayList<>(Collections.singletonList(item)));
                                break;
                            }
                        }
                    } else goToMapFullscreen(new ArrayList<>(Arrays.asList(items)));
                } else {
                    // Non-self groups go to the second courier page with the whole array;
                    // orderDataSet is not touched on this path.
                    goToCourierMethodV2(items);
                }

                break;

            case SHIPPING_METHODS_POST_GROUP:
                if ((boolean) v.getTag(R.id.tag_is_self)) {
                    // For the post self group, the selected method is the simple parcel recorded
                    // by the latest sortMethods run, and the full item array is stored as the post
                    // self methods.
                    orderDataSet.setSelectedShippingMethod(simpleParcel);
                    orderDataSet.setPostMethodsSelf(new ArrayList<>(Arrays.asList(items)));
                    goToCourierMethod();
                } else {
                    // A non-self post group selects its first item.
                    orderDataSet.setSelectedShippingMethod(items[0]);
                    goToCourierMethod();
                }

                break;

            case SHIPPING_METHOD:
                // A single-method row selects that method and goes straight to order confirmation.
                item = items[0];
                orderDataSet.setSelectedShippingMethod(item);
                goToOrderConfirmation();
                break;

            default:
                break;
        }
    }

    //endregion

    //region --------------------------------------------------- rootHandler messages ---------------------------------------------------

    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }

    private void goToCourierMethod() {
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD_COURIER;
        // The order data set object itself is placed in the message for the courier page.
        message.obj = orderDataSet;
        rootHandler.sendMessage(message);
    }

    private void goToCourierMethodV2(ItemSMInfo[] postMethodsSelf) {
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD_COURIER_V2;
        // The item array is passed as is; this route does not use orderDataSet.
        message.obj = postMethodsSelf;
        rootHandler.sendMessage(message);
    }

    private void goToOrderConfirmation() {
        message = new Message();
        message.what = PageStates.PS_PAGE_ORDER_CONFIRMATION;
        message.obj = orderDataSet;
        rootHandler.sendMessage(message);
    }

    private void goToCitySelection() {
        message = new Message();
        message.what = PageStates.PS_PAGE_LOCALITY;
        // Tells the locality page that it was opened from the shipping methods page.
        message.obj = OtherPageLocalityFragment.FragmentTypes.SHIPPING_METHODS;
        rootHandler.sendMessage(message);
    }

    private void goToMapFullscreen(ArrayList<ItemSMInfo> items) {
        FromItemSMInfoToShippingMethodMapper mapper = new FromItemSMInfoToShippingMethodMapper();
        // Items are mapped into a HashSet, so mapped methods that are equal collapse into one
        // entry.
        Set<ShippingMethod> shippingMethods = new HashSet<>();
        for (ItemSMInfo item : items) {
            shippingMethods.add(mapper.map(item));
        }

        message = new Message();
        message.what = PageStates.PS_PAGE_MAP_FULLSCREEN;

        // The map data is registered through MapInitialDataSet, and initKey returns an int key.
        // Only that key travels in the message; the scenario depends on pickup-only mode.
        int dataSet = MapInitialDataSet.setNewData(pickupOnlyMode()
                ? MapFullscreenPageFragment.Scenarios.SHIPPING_METHOD_PICKUP_ONLY
                : MapFullscreenPageFragment.Scenarios.SHIPPING_METHODS_SELF)
                .setShippingMethods(shippingMethods)
                .setAnimationType(AnimationType.LEFT_TO_RIGHT).setHasNavigationBar().initKey();

        message.obj = dataSet;

        rootHandler.sendMessage(message);
    }

    //endregion

    //region --------------------------------------------------- net ---------------------------------------------------

    public void setRequiredLoading(boolean requiredLoading) {
        // Lets a caller force a full reload on the next onStart.
        this.requiredLoading = requiredLoading;
    }

    @Override
    public void startTask(HttpTask... paramTasks) {
        // The plain HttpTask overload only logs an error; all real requests use the HttpTaskUser
        // overload.
        Log.e(getClass().getSimpleName(), "Unsupported method: startTask(HttpTask... tasks)");
    }

    @Override
    public void startTask(HttpTaskUser... paramTasks) {
        // Any running provider is stopped first, so at most one batch of tasks is active at a
        // time. Starting the history price tasks therefore replaces the provider that delivered
        // the shipping methods.
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }

        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(paramTasks);
    }

    @Override
    public void setLoading(boolean enabled) {
        // The progress bar is null before onCreateView, so calls made earlier are ignored.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void stopNet() {
        pendingTasksManager.stop();
        // Unlike onPause, this stops the provider but keeps the reference.
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }
    }

    //endregion

    //region --------------------------------------------------- Observer ---------------------------------------------------

    @Override
    public void update(Object task, Object arg) {
        // Results that arrive after the fragment is detached are dropped.
        if (!isAdded()) return;

        //noinspection ConstantConditions
        switch (((HttpTaskUser) task).getType()) {
            case SERVICE_OFFICES: doTaskUserServiceOffices((HttpTaskUserServiceOffices) task); break;
            case USER_SHIPPING_METHODS: doTaskUserShippingMethods((HttpTaskUserShippingMethods) task); break;
            case CALCULATE_DELIVERY_PRICE: doTaskCalculateDeliveryPrice((HttpTaskCalculateDeliveryPrice) task); break;
            case USER_CHANGE_ADDRESS: doTaskUserChangeAddress((HttpTaskUserChangeAddress) task); break;
        }
    }

    private void doTaskUserChangeAddress(HttpTaskUserChangeAddress task) {
        setLoading(false);

        // Any non-OK code shows the error page; the progress bar is already hidden.
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // lets the retry button repeat the settlement change instead of a plain reload
            isChangingSettlement = true;
            doTask_400();
        }
        else doTaskUserChangeAddress_200();
    }

    private void doTaskUserChangeAddress_200() {
        // On success, the saved page states for the shop and other branches are cleared, the
        // chosen settlement is stored on the user, and the list is reloaded.
        StateUtil.clearPagesStatesForBranches(rootHandler, Branch.SHOP, Branch.OTHER);
        isChangingSettlement = false;

        UsersManager.getInstance().getFocusedUser().setSettlement(ItemSMEmptyBlock.getSOSettlement());
        loadServerData();
    }

    private void doTaskUserServiceOffices(HttpTaskUserServiceOffices task) {
        setLoading(false);

        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) doTask_400();
        else doTaskUserServiceOffices_200(task);
    }

    private void doTaskUserServiceOffices_200(HttpTaskUserServiceOffices task) {
        // Empty-result path: the office is stored and the list is built with only the locality
        // item and the empty block.
        UsersManager.getInstance().getFocusedUser().setServiceOffice(task.getSelectedServiceOffice());
        recyclerView.setVisibility(View.VISIBLE);

        StateUtil.shippingMethodsHistory = HistoryUtil.readShippingMethodHistory(getActivity());
        mDataSet = new ArrayList<>();

        initLocalityBlock();
        initEmptyBlock();
        initAdapter();
    }

    private void doTaskCalculateDeliveryPrice(HttpTaskCalculateDeliveryPrice task) {
        // Each response counts down tasksCount. A failed task is queued again, and a successful
        // one updates its adapter row with the price. The manager then decides whether to start
        // the queued tasks.
        pendingTasksManager.tasksCount--;

        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            pendingTasksManager.add(task);
        } else {
            ItemSMInfo shippingMethod = task.getShippingMethod();
            int price = task.getDeliveryPrice();
            adapter.updateShippingMethod(shippingMethod, price);
        }

        pendingTasksManager.possiblyStartPendingTasks();
    }

    private void doTaskUserShippingMethods(HttpTaskUserShippingMethods task) {
        Log.i(LOG_TAG, "load end: " + new Date());

        // There are three outcomes: an error shows the error page; an empty result loads the
        // office, with the progress bar left visible; otherwise the list is built.
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            doTask_400();
            setLoading(false);
        } else if (task.isEmpty()) {
            loadServiceOffice();
        } else {
            doTaskUserShippingMethods_200(task);
            setLoading(false);
        }
    }

    private void doTask_400() {
        setMainPageVisibility(false);
    }

    private void setMainPageVisibility(boolean success) {
        // True calls retry() and false shows the error page; in both cases the bottom bar is shown
        // again.
        if (success) retry();
        else showErrorPage();

        rootHandler.showBottomBar(this);
    }

    private void doTaskUserShippingMethods_200(HttpTaskUserShippingMethods task) {
        recyclerView.setVisibility(View.VISIBLE);

        // The history is read from storage before it is filtered against the current methods.
        StateUtil.shippingMethodsHistory = HistoryUtil.readShippingMethodHistory(getActivity());
        ArrayList<ItemSMInfo> postMethods = task.getPostMethods();
        ArrayList<ItemSMInfo> courierMethods = task.getCourierMethods();
        ArrayList<ItemSMInfo> selfMethods = task.getSelfMethods();

        mDataSet = new ArrayList<>();

        initLocalityBlock();

        // The list always starts with the locality item. Pickup-only mode adds the pickup info and
        // self groups. Normal mode starts price tasks for the matching history, which adds nothing
        // to mDataSet, then adds the self, courier and post blocks in that order.
        if (pickupOnlyMode()) {
            initPickupOnlyInfoBlock();
            initSelfBlock(selfMethods);
        } else {
            initHistoryBlock(getUpdatedHistory(
                    StateUtil.shippingMethodsHistory,
                    postMethods,
                    courierMethods,
                    selfMethods));
            initSelfBlock(selfMethods);
            initCourierBlock(courierMethods);
            initPostBlock(postMethods);
        }

        initAdapter();
    }

    private boolean pickupOnlyMode() {
        // True only when the argument is present and set to true.
        return getArguments() != null
                && getArguments().containsKey(IS_PICKUP_ONLY)
                && getArguments().getBoolean(IS_PICKUP_ONLY);
    }

    private void initAdapter() {
        // A new adapter is created for each built data set. The pickup-only flag is copied from
        // the arguments, and clearing requiredLoading marks the page as loaded.
        adapter = new ShippingMethodAdapterV2(mDataSet, this);
        if (getArguments() != null && getArguments().containsKey(IS_PICKUP_ONLY)) {
            adapter.setPickupOnly(getArguments().getBoolean(IS_PICKUP_ONLY, false));
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
        requiredLoading = false;}

    private void initLocalityBlock() {
        mDataSet.add(LOCALITY_POSITION, new ItemSMLocality());
    }

    private void initHistoryBlock(ArrayList<ItemSMInfo> history) {
        if (history != null && !history.isEmpty()) {
            HttpTaskCalculateDeliveryPrice[] paramTasks = getPricesCalculationTasks(history);
            pendingTasksManager.tasksCount = paramTasks.length;
            startTask(paramTasks);
        }
    }

    /**
     * For example, take a history of [POST id 5, COURIER id 9] where the post list has id 5 and
     * the entry's city matches the settlement. The result is [POST id 5] with a refreshed delivery
     * value; id 9 is dropped because it has no match.
     */
    private ArrayList<ItemSMInfo> getUpdatedHistory(ArrayList<ItemSMInfo> history,
                                                    ArrayList<ItemSMInfo> postMethods,
                                                    ArrayList<ItemSMInfo> courierMethods,
                                                    ArrayList<ItemSMInfo> selfMethods) {
        ArrayList<ItemSMInfo> updatedHistory = new ArrayList<>();
        ItemSMInfo shippingMethod;

        // POST history entries are checked against the post list, COURIER entries against the
        // courier list and SELF entries against the self list. Entries with no match, or of any other type, are dropped
        // from the result.
        for (ItemSMInfo method : history) {
            switch (method.getShippingMethod()) {
                case POST:
                    shippingMethod = updateDeliveryDate(postMethods, method);
                    break;
                case COURIER:
                    shippingMethod = updateDeliveryDate(courierMethods, method);
                    break;
                case SELF:
                    shippingMethod = updateDeliveryDate(selfMethods, method);
                    break;

                default:
                    shippingMethod = null;
                    break;
            }

            if (shippingMethod != null) {
                updatedHistory.add(shippingMethod);
            }
        }

        return updatedHistory;
    }

    /**
     * Returns the history entry itself, with its delivery copied from the current method. This
     * happens only when the ids are equal and the entry's city equals the current settlement
     * string, ignoring case. Null inputs and non-matches give null.
     */
    private ItemSMInfo updateDeliveryDate(ArrayList<ItemSMInfo> methods, ItemSMInfo method) {
        if (methods != null && method != null) {
            for (ItemSMInfo shippingMethod : methods) {
                if (shippingMethod.getId() == method.getId() &&
                        method.getCity() != null &&
                        method.getCity().equalsIgnoreCase(StateSettings.getSettlementString())) {
                    method.setDelivery(shippingMethod.getDelivery());
                    return method;
                }
            }
        }

        return null;
    }

    /**
     * Builds one task per entry, in list order; an empty list gives an empty array. Each entry is
     * attached to its task so the response can update the matching row.
     */
    private HttpTaskCalculateDeliveryPrice[] getPricesCalculationTasks(ArrayList<ItemSMInfo> updatedHistory) {
        HttpTaskCalculateDeliveryPrice[] items = new HttpTaskCalculateDeliveryPrice[updatedHistory.size()];
        for (int i = 0; i < updatedHistory.size(); i++) {
            ItemSMInfo shippingMethod = updatedHistory.get(i);
            // The fixed-price flag is cleared on the entry itself before the request is built.
            shippingMethod.setHasFixedPrice(false);
            items[i] = new HttpTaskCalculateDeliveryPrice(this,
                    OrderConfirmationPageFragment.buildOrderItem(
                            shippingMethod,
                            null,
                            UsersManager.getInstance().getFocusedUser()));

            items[i].setShippingMethod(shippingMethod);
        }

        return items;
    }

    private void initSelfBlock(ArrayList<ItemSMInfo> selfMethods) {
        if (selfMethods != null && !selfMethods.isEmpty()) {
            // Self methods form one group; the boolean arguments are passed as true, false, false.
            mDataSet.add(new ItemSMGroup(selfMethods, true, false, false));
        }
    }

    private void initCourierBlock(ArrayList<ItemSMInfo> courierMethods) {
        if (courierMethods != null && !courierMethods.isEmpty()) {
            // The group's agreement flag is true if any courier method reports isAgreement.
            boolean hasAgreement = false;
            for (ItemSMInfo item : courierMethods) {
                if (item.isAgreement()) {
                    hasAgreement = true;
                    break;
                }
            }

            mDataSet.add(new ItemSMGroup(courierMethods, false, false, hasAgreement));
        }
    }

    private void initPostBlock(ArrayList<ItemSMInfo> postMethods) {
        if (postMethods != null && !postMethods.isEmpty()) {
            // The input list is split twice: the self variant is built first, so simpleParcel is
            // set before the list is reassigned.
            ArrayList<ItemSMInfo> postMethodsSelf = sortMethods(postMethods, true);
            postMethods = sortMethods(postMethods, false);

            // The post block is a subhead followed by the post self group and then the other post
            // group.
            mDataSet.add(new ItemSMSubhead(getString(R.string.string__shipping_method_page_fragment__subhead_post)));
            mDataSet.add(new ItemSMGroup(postMethodsSelf, true, true, false));
            mDataSet.add(new ItemSMGroup(postMethods, false, true, false));
        }
    }

    /**
     * With self set, it keeps POST entries except POST_COURIER_ID and records the simple parcel.
     * Without self, it keeps every POST, COURIER and SELF entry. For example, POST ids {simple
     * parcel, post courier, other} give self [simple parcel, other] and non-self all three.
     * simpleParcel keeps its earlier value when no simple parcel id appears.
     */
    private ArrayList<ItemSMInfo> sortMethods(ArrayList<ItemSMInfo> postMethods, boolean self) {
        ArrayList<ItemSMInfo> methods = new ArrayList<>();

        for (ItemSMInfo method : postMethods) {
            switch (method.getShippingMethod()) {
                case POST:
                    if (method.getId() != ShippingMethodsUtils.POST_COURIER_ID && self) {
                        methods.add(method);
                        if (method.getId() == ShippingMethodsUtils.POST_SIMPLE_PARCEL_ID) {
                            simpleParcel = method;
                        }
                    } else if (!self){
                        methods.add(method);
                    }
                    break;

                case COURIER:
                case SELF:
                    if (!self)
                        methods.add(method);
                    break;

                default:
            }
        }

        return methods;
    }

    private void initPickupOnlyInfoBlock() {
        mDataSet.add(new ItemPickupOnlyInfo());
    }

    private void initEmptyBlock() {
        mDataSet.add(new ItemSMEmptyBlock());
    }

    //endregion

    @Override public void setSomethingClicked(boolean somethingClicked) {
        // Writes the shared static guard, so every instance is affected.
        isItemClicked = somethingClicked;
    }

    @Override public Observer getObserver() {
        return this;
    }

    @Override public void reloadSettlementDependentContent() {
        // A settlement change made elsewhere clears the click guard and reloads everything.
        setSomethingClicked(false);
        loadServerData();
    }
}
