/*
 * Shows the order confirmation screen and drives order creation. initializeDataset builds the rows
 * (receiver, shipping method, basket items, deleted items, comment, bonuses, summary) from the
 * shared StateUtil.order and the selected shipping method. Each server call is an HTTP task whose
 * result comes back through update(), which dispatches on the task type. Loading begins in
 * onStart. The adapter is created in setData once the delivery-price reply or the bonus-balance
 * reply arrives. Pressing pay refreshes the delivery cost and the basket; the order is created
 * only if the basket reply shows no change, and then the payment page opens. A static stack of
 * OrderDataSet objects and a static orderId are shared by all instances of this page.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackBasketBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOnConnectionChangeUpdates;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithUserProfileInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.BonusesViewHolder;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.adapters.OrderConfirmationAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemCOURIER;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemPOST;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemSELF;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BasketPreparedContent;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBasketItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBonusesInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBonusesUnavailable;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCOrderSummary;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCUserInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOrderConfirmation;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.OrderConfirmationEditContactsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCalculateDeliveryPrice;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddItemToBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserCreateOrder;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetBonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetItemsFromBasket;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

/**
 * As an Observer it receives every finished HTTP task in update(). The other interfaces let the
 * host deliver profile reloads (refreshUserData), connectivity changes, keyboard visibility and
 * the click-guard reset.
 */
public class OrderConfirmationPageFragment extends RootFragment implements Observer, FragmentWithUserProfileInfo,
        FragmentWithOnConnectionChangeUpdates, OnKeyboardStateChangedListener, FragmentCallbackClickTracker {
    /**
     * Suffix for the per-entry keys of the saved stack. For example, entry 2 is stored under
     * "SELECTED_SHIPPING_METHOD" + this suffix + "2".
     */
    private static final String SAVED_ORDERS_STATE = "SAVED_ORDERS_STATE";
    private static final String TAG = "OrderC";


    /**
     * Rows in display order. The adapter receives this same list, so every add or remove here must
     * be followed by a notify call at the same index.
     */
    private ArrayList<ItemOrderConfirmation> mDataSet;


    /**
     * Holds the current order's shipping method and id. It is null until onCreateView loads it
     * from the stack, the saved state or the arguments.
     */
    @Nullable
    private OrderDataSet orderDataSet;
    private HttpTaskUserGetItemsFromBasket mHttpTaskUserGetItemsFromBasket;
    private HttpTaskCalculateDeliveryPrice mHttpTaskCalculateDeliveryPrice;

    /**
     * Rows the server reported as deleted or expired. They stay visible so the user can return
     * them to the basket. They are saved across rotation and added back to StateUtil.order when
     * the fragment is finally destroyed.
     */
    private ArrayList<ItemOCBasketItem> mDeletedItems = new ArrayList<>();

    /**
     * Set by loadOrdersHistory or setNewInstance. While true, onCreateView reads the arguments
     * instead of popping the stack; it is reset right after.
     */
    private boolean isNewInstance = false;
    /**
     * Static and shared by all instances. 0 means no order has been created yet; a positive value
     * makes the pay button go straight to the payment page.
     */
    private static int orderId = 0;

    /**
     * Static stack of shipping-method snapshots. onShippingMethodClick pushes one, and a later
     * onCreateView may pop the last one.
     */
    private static ArrayList<OrderDataSet> orders;

    private ProgressBar mProgressBar;
    private LRVContainerTwoBottomBars recyclerView;
    private OrderConfirmationAdapter adapter;

    /**
     * The row for which a replacement search was started. removeReplacedItem drops it from
     * mDeletedItems once the host reports that the replacement happened.
     */
    @Nullable
    private ItemOCBasketItem itemToReplace;
    /**
     * Set by startOrderCreation. The next basket reply reads it to decide whether to create the
     * order or stop so the user can review changes.
     */
    private boolean isOrderCreationInProgress = false;
    private ItemOCUserInfo userInfo;
    private HttpTaskUserCreateOrder mHttpTaskUserCreateOrder;
    private HttpTaskUserGetBonusBalanceInfo mHttpTaskUserGetBonusBalanceInfo;

    private ItemOCOrderSummary orderSummary;
    private ItemOCBonusesInfo bonusesInfo;
    private ItemOCBonusesUnavailable bonusesUnavailable;
    private View page;
    private Message message;
    /**
     * Blocks a second tap from opening contacts editing twice. The host clears it through
     * setSomethingClicked.
     */
    private boolean isSomethingClicked;
    /**
     * Set when a request is skipped because the device is offline. isSignedForUpdates exposes it
     * so that onConnectivityChange can restart loading.
     */
    private boolean isSignedForNetworkUpdates;
    private FragmentCallbackBasketBranch callbackBasketBranch;
    private HttpUserProvider mHttpUserProvider;


    public OrderConfirmationPageFragment() {
        super();
        // Turns on the root fragment's workaround; the addWorkaround override below attaches this
        // fragment to it as the keyboard-state listener.
        setHasWorkaround(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is optional. Without it callbackBasketBranch stays null, so removal
        // from the server basket and replacement handling are skipped.
        if (context instanceof FragmentCallbackBasketBranch) {
            callbackBasketBranch = (FragmentCallbackBasketBranch) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Values are stored as JSON strings. Only the shipping method of each stack entry is
        // saved, not its order id. The current method and the static orderId are written only when
        // orderDataSet exists.
        Gson gson = new Gson();

        if (orderDataSet != null) {
            outState.putString("SELECTED_SHIPPING_METHOD",
                    gson.toJson(orderDataSet.getSelectedShippingMethod()));

            outState.putInt("ORDER_ID", orderId);
        }

        if (orders != null && !orders.isEmpty()) {
            // Keys use contiguous indexes from 0 because loadOrdersHistory stops reading at the
            // first missing index.
            for (int i = 0; i < orders.size(); i++) {
                outState.putString("SELECTED_SHIPPING_METHOD" + SAVED_ORDERS_STATE + i,
                        gson.toJson(orders.get(i).getSelectedShippingMethod()));
            }
        }

        if (!mDeletedItems.isEmpty()) {
            outState.putString("DELETED_ITEMS", gson.toJson(mDeletedItems));
        }

        if (itemToReplace != null) {
            outState.putString("ITEM_TO_REPLACE", gson.toJson(itemToReplace));
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Needed to send analytics with page hits
     */
    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // The root handler carries every navigation message this page sends.
        // loadOrderDataFromArguments reads its transaction flag without a null check.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        if (mRootHandler != null)
            mRootHandler.setOrderConfirmationPageFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        // When the fragment comes back from the back stack its view is reused as is. Rows, adapter
        // and order data are kept, and nothing is reloaded.
        if (page != null) {
            return page;
        }

        page = inflater.inflate(R.layout.order_confirmation_page_fragment, container, false);

        initNavigationBar(container);
        initHeader(page, R.string.string__order_confirmation_page_fragment__header_text, v -> {
            getOnePageBack();
        });
        initErrorPages((ViewGroup) page, false, v -> retry());

        mProgressBar = page.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);
        recyclerView = page.findViewById(R.id.id__order_confirmation_page_fragment__recycler_view);
        setViewsToHideOn(PageContentState.ERROR, mProgressBar, recyclerView);
        setViewsToHideOn(PageContentState.LOADING, recyclerView);
        setViewsToHideOn(PageContentState.OK, mProgressBar);

        setViewsToShowOn(PageContentState.LOADING, mProgressBar);
        setViewsToShowOn(PageContentState.OK, recyclerView);
        // The stack is static, so it is created once and then shared by later instances.
        if (orders == null) {
            orders = new ArrayList<>();
        }

        // Restoring the stack requires at least index 0. loadOrdersHistory replaces the static
        // list's content and sets isNewInstance, so the restored entries are not popped here.
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_SHIPPING_METHOD" + SAVED_ORDERS_STATE + 0)) {
            loadOrdersHistory(savedInstanceState);
        }

        // Pops the latest stack entry when one exists, this is not a new instance and no order
        // exists yet. Example: stack [A, B], isNewInstance false, orderId 0 gives orderDataSet = B
        // and orderId = B's id, and the stack becomes [A].
        if (!(orders.isEmpty()) && !isNewInstance && orderId == 0) {
            loadOrderDataFromHistory();
        } else {
            loadOrderDataFromArguments(savedInstanceState);
        }
        // Both branches leave orderDataSet non-null, and this makes it carry the static id
        // whichever branch loaded it.
        orderDataSet.setOrderId(orderId);
        isNewInstance = false;
        isOrderCreationInProgress = false;
        sendAnalytics();
        // Rows are built before any reply arrives. setData later hands them to a new adapter.
        initializeDataset();
        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile counts as loaded when the focused user has a non-null full name.
        boolean isUserLoadedToday = UsersManager.getInstance().getFocusedUser().getFullName() != null;
        Log.i(TAG, "onStart: mPageState = " + mPageState);
        if (isVisibleToUser()) {
            recyclerView.showBottomBar();
        }
        // Outside the error state, a non-empty shared order is checked against the server basket.
        // A missing profile is requested, and its reply reaches refreshUserData, which can then
        // start initialLoading.
        if (mPageState != PageContentState.ERROR) {
            if (StateUtil.order != null && !StateUtil.order.isEmpty()) {
                updateBasket();
            }

            if (!isUserLoadedToday)
                startTaskGetProfileInfo();
        }
        // The first full load starts here only when there is no adapter yet and the profile is
        // present; otherwise it waits for refreshUserData.
        if (adapter == null && isUserLoadedToday) {
            initialLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mHttpUserProvider holds the provider of the most recently started request, which is the
        // one stopped here.
        if (mHttpUserProvider != null)
            mHttpUserProvider.stop();
        loadingFinishes();
    }

    /**
     * Deleted and expired rows are added back to the shared order, creating it if needed, since a
     * successful order sets it to null. On a configuration change they are restored from saved
     * state instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a configuration change the deleted rows are restored from saved state, so they are
        // not pushed into the shared order here as well.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        for (ItemOCBasketItem item : mDeletedItems) {
            if (StateUtil.order == null) {
                StateUtil.order = new ArrayList<>();
            }
            StateUtil.order.add(item.getOemItem());
        }
    }

    private void loadOrderDataFromArguments(Bundle savedInstanceState) {
        orderDataSet = new OrderDataSet();
        Gson gson = new Gson();
        // Saved state takes priority over the fragment arguments. Both use the same keys, written
        // by onSaveInstanceState or by whoever built the arguments.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        ItemSMInfo shippingMethod;
        // After a shipping-method change the new method comes from the root handler, not from
        // JSON.
        if (mRootHandler.getCurrentTransactionFlag() == FragmentTransactionFlags.CHANGE_SHIPPING_METHOD) {
            shippingMethod = mRootHandler.getSelectedShippingMethod();
        } else {
            shippingMethod = gson.fromJson(args.getString("SELECTED_SHIPPING_METHOD"), ItemSMInfo.class);
        }
        orderDataSet.setSelectedShippingMethod(shippingMethod);
        // orderId is overwritten only when the bundle has the key, so otherwise the static value
        // from an earlier instance is kept.
        if (args.containsKey("ORDER_ID")) {
            orderId = args.getInt("ORDER_ID");
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("DELETED_ITEMS")) {
                // Gson needs the full generic type so that it builds ItemOCBasketItem objects
                // instead of maps, because the list's element type is erased at runtime.
                Type type = new TypeToken<ArrayList<ItemOCBasketItem>>() {
                }.getType();
                mDeletedItems = gson.fromJson(savedInstanceState.getString("DELETED_ITEMS"), type);
            }

            if (savedInstanceState.containsKey("ITEM_TO_REPLACE")) {
                itemToReplace = gson.fromJson(savedInstanceState.getString("ITEM_TO_REPLACE"), ItemOCBasketItem.class);
            }
        }
    }

    /**
     * Rebuilds the static stack from the saved keys, starting at index 0 and stopping at the first
     * gap. Each entry gets only its shipping method back. Setting isNewInstance makes onCreateView
     * take the current order from the bundle instead of popping what was just restored.
     */
    private void loadOrdersHistory(Bundle savedInstanceState) {
        Gson gson = new Gson();
        int i = 0;
        orders.clear();
        while (savedInstanceState.containsKey("SELECTED_SHIPPING_METHOD" + SAVED_ORDERS_STATE + i)) {
            OrderDataSet orderDataSet = new OrderDataSet();
            ItemSMInfo shippingMethod = null;
            shippingMethod = gson.fromJson(savedInstanceState.getString("SELECTED_SHIPPING_METHOD" + SAVED_ORDERS_STATE + i), ItemSMInfo.class);
            orderDataSet.setSelectedShippingMethod(shippingMethod);
            orders.add(orderDataSet);
            i++;
        }
        isNewInstance = true;
    }

    /**
     * Precondition: the stack is non-empty. The popped entry becomes the live data set and its id
     * becomes the static orderId.
     */
    private void loadOrderDataFromHistory() {
        orderDataSet = orders.get(orders.size() - 1);
        orderId = orderDataSet.getOrderId();
        orders.remove(orders.size() - 1);
    }

    /**
     * Заполнение View данными
     */
    private void setData(@Nullable BonusBalanceInfo bonusBalanceInfo) {
        // The adapter does not exist yet, so the balance update changes only the row list and the
        // pay-button flag; the notify calls are skipped.
        updateBonusesInfo(bonusBalanceInfo);
        if (bonusesInfo != null && orderSummary != null) {
            // Bonuses to spend start at the maximum the basket allows.
            bonusesInfo.setCurrentBonusesToSpend(bonusesInfo.getMaxBonusesToSpend());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each click handler receives the row's model through the view tag. The adapter reads the
        // comment and owns the bonus input field.
        adapter = new OrderConfirmationAdapter(mDataSet, this::onShippingMethodClick, this::onBackToBasketClick,
                this::onDeleteClick, this::onReplaceClick, getImageDownloadWarningManager(), this::onBUsedInfoClick);
        adapter.setBonusesInputFieldTextWatcher(new BonusesTextWatcher());
        adapter.setOnBonusesCheckedChangeListener(this::onBonusesCheckedChange);
        adapter.setShowLoyaltyPolicyDocClickListener(v -> {
            goToLoyaltyPolicy();
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading it. This matters because the summary and bonus rows are refreshed often.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        setPageState(PageContentState.OK);
    }

    private void initializeDataset() {
        // Row order: receiver heading and contacts, shipping heading and method, products heading,
        // live items, deleted items, comment, bonuses, summary. The summary must stay last because
        // updateBonusesInfo inserts at size() - 1.
        mDataSet = new ArrayList<>();        //Получатель

        //заголовок Получатель
        mDataSet.add(new ItemSMSubhead(getString(R.string.string__order_confirmation_page_fragment__subhead_receiver)));
        if (userInfo == null) {
            UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
            String userName = focusedUser.getFullName();
            List<UsersManager.Phone> phoneList = focusedUser.getPhoneNumbers();
            // The last phone in the user's list is shown; the value is null when the user has no
            // phones.
            String phoneNumber = phoneList.isEmpty() ? null : phoneList.get(phoneList.size() - 1).getPhone();
            userInfo = new ItemOCUserInfo(userName, phoneNumber, v -> {
                goToContactsEditing(false);
            });
            mDataSet.add(userInfo);
        }
        //заголовок Способ получения
        ItemSMInfo shippingMethod = orderDataSet.getSelectedShippingMethod();
        // Self-pickup gets a heading with the method's display name. Every other method gets a
        // fixed delivery heading.
        if (shippingMethod.isSelf()) {
            mDataSet.add(new ItemSMSubhead(getString(R.string.string__order_confirmation_page_fragment__shipping_method, orderDataSet.getSelectedShippingMethod().getDisplayableName())));
        } else {
            mDataSet.add(new ItemSMSubhead("Доставка"));
        }
        mDataSet.add(shippingMethod);

        // Инициализация списка товаров корзины
        if (StateUtil.order == null) {
            StateUtil.order = new ArrayList<>();
        }
        // A replacement reported by the host removes its row from the deleted list before the
        // totals are counted. Clearing the flag stops this from running again.
        if (callbackBasketBranch != null && callbackBasketBranch.isOrderItemReplaced()) {
            removeReplacedItem();
            callbackBasketBranch.setOrderItemReplaced(null);

        }
        // The "no products" heading is shown only when both the live order and the deleted rows
        // are empty.
        String subhead = StateUtil.order.isEmpty() && mDeletedItems.isEmpty() ? getString(R.string
                .string__order_confirmation_page_fragment__subhead_no_products) : getString(R.string
                .string__order_confirmation_page_fragment__subhead_products);
        mDataSet.add(new ItemSMSubhead(subhead));
        double basketBonusesTotal = 0;
        double basketCostTotal = 0;
        int basketCostBeforeTotal = 0;
        int totalItemQuantity = 0;
        // Example: items 2 × price 100 (max 120, bonus 10) and 1 × 50 (max 50, bonus 5) give cost
        // 250, cost before 290, bonuses 25 and quantity 3.
        for (int i = 0; i < StateUtil.order.size(); i++) {
            mDataSet.add(new ItemOCBasketItem(StateUtil.order.get(i)));
            basketCostTotal += StateUtil.order.get(i).getItems() * StateUtil
                    .order.get(i).getProduct().getPrice();
            basketCostBeforeTotal += StateUtil.order.get(i).getItems() *
                    StateUtil.order.get(i).getProduct().getMaxPrice();
            basketBonusesTotal += StateUtil.order.get(i).getItems() * StateUtil
                    .order.get(i).getBonusSpentAmountAllowed();
            totalItemQuantity += StateUtil.order.get(i).getItems();
        }
        // Deleted rows are shown after the live items but are left out of every total above.
        mDataSet.addAll(mDeletedItems);

        //инициализация поля комментария
        ItemOCComment itemOCComment = new ItemOCComment();
        mDataSet.add(itemOCComment);

        //баланс бонусов
        Log.i(TAG, "добавляем сводку по заказу, shippingMethod.getTotalPrice() = " + shippingMethod.getTotalPrice());
        // Receives the same two values that recalculateOrderTotal later sets as the maximum and
        // minimum bonuses to spend. The bonus total is cut to an int.
        bonusesInfo = new ItemOCBonusesInfo((int) basketBonusesTotal, totalItemQuantity);
        mDataSet.add(bonusesInfo);
        orderSummary = new ItemOCOrderSummary((int) basketCostTotal, basketCostBeforeTotal,
                shippingMethod.getTotalPrice(), this::onPaymentButtonClick);
        orderSummary.setOnPublicOfferClickListener(this::onPublicOfferClicked);
        mDataSet.add(orderSummary);
    }

    //ClickListeners

    private void onShippingMethodClick(View v) {
        // Pushes a snapshot of the current method before leaving, so that a later onCreateView can
        // pop it back.
        orders.add(new OrderDataSet());
        orders.get(orders.size() - 1).setSelectedShippingMethod(orderDataSet.getSelectedShippingMethod());
        goToShippingMethod();
    }

    private void onReplaceClick(View v) {
        // The adapter tags the view with the row model. The row is remembered so
        // removeReplacedItem can drop it after the replacement.
        ItemOCBasketItem itemOCBasketItem = (ItemOCBasketItem) v.getTag();
        if (itemOCBasketItem != null && orderDataSet != null) {
            itemToReplace = itemOCBasketItem;
            goToEvaluation(itemOCBasketItem.getOemItem());
        }

    }

    private void removeReplacedItem() {
        // Matching uses equals. When itemToReplace is null, no row matches and the list is
        // unchanged.
        if (mDeletedItems != null) {
            mDeletedItems.remove(itemToReplace);
        }
    }

    /**
     * Removes the row from the deleted list and the visible list, notifies at its former index,
     * and asks the host to remove the product from the server basket. A row removed here is no
     * longer re-added to StateUtil.order in onDestroy.
     */
    private void onDeleteClick(View v) {
        ItemOCBasketItem tag = (ItemOCBasketItem) v.getTag();
        if (tag == null) {
            return;
        }
        if (orderDataSet != null) {
            mDeletedItems.remove(tag);
        }
        if (mDataSet != null) {
            int index = mDataSet.indexOf(tag);
            if (index != -1) {
                mDataSet.remove(index);
                if (adapter != null) {
                    adapter.notifyItemRemoved(index);
                }
            }
        }
        removeItemFromServerBasket(new BasketItemProduct(tag.getOemItem()));
    }

    private void onBackToBasketClick(View v) {
        ItemOCBasketItem itemOCBasketItem = (ItemOCBasketItem) v.getTag();
        if (itemOCBasketItem != null) {
            // The item is sent back to the server basket; doTaskUserAddItemToBasket handles the
            // reply and restores the row.
            returnItemToBasket(itemOCBasketItem.getOemItem());
        }
    }

    private void onBUsedInfoClick(View v) {
        // Unlike the other handlers, this tag is the OEMItem itself, not a row wrapper.
        OEMItem tag = (OEMItem) v.getTag();
        ProductInfoDataset dataset = new ProductInfoDataset(tag, tag.getProduct().getDelivery(), null, false);
        message = new Message();
        message.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        message.obj = dataset;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    private void onPaymentButtonClick(View v) {
        UIModificationUtil.hideKeyboard(getActivity());
        // A positive id means the order already exists, for example after returning from payment,
        // so creation is skipped.
        if (orderId > 0) {
            goToPaymentType();
        } else {
            startOrderCreation();
        }
    }

    private void onPublicOfferClicked(View v) {
        goToWebViewFragment(mRootHandler, new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PUBLIC_OFFER));
    }

    private void onBonusesCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out programmatic check changes made while a row is bound, so only a
        // user tap changes the bonus mode. Turning bonuses off sets the summary's spent amount to
        // 0.
        if (buttonView.getTag() instanceof ItemOCBonusesInfo && buttonView.isPressed()) {
            boolean isEnabled = isChecked;
            ItemOCBonusesInfo bonusesInfo = (ItemOCBonusesInfo) buttonView.getTag();
            bonusesInfo.setEnabled(isEnabled);
            if (orderSummary != null) {
                orderSummary.setBonusSpentAmount(isEnabled ? bonusesInfo.getCurrentBonusesToSpend() : 0);
            }
            updateOrderSummary();
            updateBonusesInfo();
        }
    }

    /**
     * Action of the bonus-unavailable dialog. With bonuses disabled, buildOrderItem leaves the
     * bonus amount out, and the order is sent again at once.
     */
    private void onPaymentWithoutBonuses(View v) {
        if (bonusesInfo != null) {
            bonusesInfo.setEnabled(false);

        }
        updateBonusesInfo();
        createOrderAtServer();
    }


    /**
     * Обновление блока Бонусы из объекта, полученного с сервеpа
     */
    private void updateBonusesInfo(@Nullable BonusBalanceInfo bonusBalanceInfo) {
        if (bonusBalanceInfo != null) {
            // The available balance is cut to an int. Afterwards the pay button is enabled only
            // when isEverythingLoaded reports that no tracked task is running.
            bonusesInfo.setBonusesAvailable((int) bonusBalanceInfo.getAvailableAmount());
        }
        updateBonusesInfo();
        boolean isAllInfoReceived = isEverythingLoaded();
        setPaymentButtonEnabled(isAllInfoReceived);
    }

    /**
     * Обновление блока "Бонусы" при обновлении остатка или режима проведения с бонусами
     */
    private void updateBonusesInfo() {
        try {
            if (mDataSet != null && bonusesInfo != null) {
                int index = mDataSet.indexOf(bonusesInfo);
                if (index != -1) {
                    if (bonusesInfo.isActivated()) {
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        }
                    } else {
                        mDataSet.remove(index);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(index);
                        }
                        if (orderSummary != null) {
                            orderSummary.setBonusSpentAmount(0);
                            updateOrderSummary();
                        }
                        insertBonusesUnavailableItem(index);
                    }
                } else if (bonusesInfo.isActivated()) {
                    // Example: with the summary at index 9 of 10 rows, the bonus row goes in at 9
                    // and the summary moves to 10.
                    int insertIndex = mDataSet.size() - 1;
                    mDataSet.add(insertIndex, bonusesInfo);
                    if (adapter != null) {
                        adapter.notifyItemInserted(insertIndex);
                    }
                    index = mDataSet.indexOf(bonusesUnavailable);
                    if (index != -1) {
                        mDataSet.remove(index);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(index);
                        }
                    }
                } else {
                    int insertIndex = mDataSet.size() - 1;
                    insertBonusesUnavailableItem(insertIndex);
                }
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "updateBonusesInfo", e);
        }
    }

    private void insertBonusesUnavailableItem(int insertIndex) {
        // The placeholder is added only when the bonus system is on, the balance is positive and
        // it is not already shown. It is created once and reused, so indexOf and contains can find
        // it later.
        if (UsersManager.getInstance().getFocusedUser().isBonusSystemEnabled() && bonusesInfo != null && bonusesInfo.getBonusesAvailable() > 0 && !mDataSet.contains(bonusesUnavailable)) {
            if (bonusesUnavailable == null) {
                bonusesUnavailable = new ItemOCBonusesUnavailable();
            }
            mDataSet.add(insertIndex, bonusesUnavailable);
            if (adapter != null) {
                adapter.notifyItemInserted(insertIndex);
            }
        }
    }

    private void updateOrderSummary() {
        // Only redraws the summary row. Its values must be set on orderSummary before this is
        // called.
        if (mDataSet != null && adapter != null) {
            int indexToUpdate = mDataSet.indexOf(orderSummary);
            if (indexToUpdate != -1) {
                adapter.notifyItemChanged(indexToUpdate);
            } else {
                Log.e(TAG, "updateOrderSummary: " + "index is -1");
            }
        }
    }

    private void setPaymentButtonEnabled(boolean isEnabled) {
        if (orderSummary != null) {
            // The flag lives in the summary model, so it survives rebinding and is shown when the
            // row is redrawn.
            orderSummary.setButtonEnabled(isEnabled);
        }
        updateOrderSummary();
    }


    private void loadBalanceInfo() {
        // Offline, the balance request is skipped. The error page is shown and the page subscribes
        // to connectivity updates so loading can resume.
        if (StateNetworkUtil.isOnline(getContext())) {
            mHttpUserProvider = new HttpUserProvider();
            mHttpTaskUserGetBonusBalanceInfo = new HttpTaskUserGetBonusBalanceInfo(this);
            mHttpUserProvider.start(mHttpTaskUserGetBonusBalanceInfo);
        } else {
            loadingFinishes();
            showErrorPage();
            isSignedForNetworkUpdates = true;
        }
    }

    private void sendAnalytics() {
        //Обчная отправка
        StateUtil.getShippingMethod();
        // Copies the selected method into the shared StateUtil.
        StateUtil.setShippingMethod(orderDataSet.getSelectedShippingMethod());
    }

    //Метод для равенства списков
    private boolean equalLists(List<OEMItem> one, List<OEMItem> two) {
        // Both null gives true. Otherwise the sizes must match, and any pair that is equal but has
        // different quantities gives false. Sorted copies, keyed by a hash of model code, offer id
        // and price list id, are then compared. Example: [a×1, b×2] vs [b×2, a×1] is true; [a×1]
        // vs [a×3] is false.
        if (one == null && two == null) return true;
        if (one != null && two != null) {
            if (one.size() == two.size()) {
                for (OEMItem oemItem1 : one) {
                    for (OEMItem oemItem2 : two) {
                        if (oemItem1.equals(oemItem2) && oemItem1.getItems() != oemItem2.getItems()) {
                            return false;
                        }
                    }
                }
                List<OEMItem> listOne = new ArrayList<>(one);
                List<OEMItem> listTwo = new ArrayList<>(two);
                Comparator<OEMItem> comparator = (OEMItem currentItem, OEMItem nextItem) -> {
                    CatalogItem currentCatalogItem = currentItem.getProduct().getCatalogItem();
                    CatalogItem nextCatalogItem = nextItem.getProduct().getCatalogItem();
                    return Objects.hash(currentItem.getModelCode(), currentCatalogItem.getOfferId(), currentCatalogItem.getPriceListId()) - Objects.hash
                            (nextItem.getModelCode(), nextCatalogItem.getOfferId(), nextCatalogItem.getPriceListId());
                };

                Collections.sort(listOne, comparator);
                Collections.sort(listTwo, comparator);
                return listOne.equals(listTwo);

            } else return false;
        } else return false;

    }

    private void startTaskGetProfileInfo() {
        FragmentActivity activity = getActivity();
        // Only RootActivity can load the profile, and its reply comes back through
        // refreshUserData. Otherwise the receiver rows are removed and the page goes on without
        // them.
        if (activity instanceof RootActivity) {
            setPageState(PageContentState.LOADING);
            ((RootActivity) activity).startTaskUserGetProfileInfo();
        } else {
            if (mDataSet == null) {
                return;
            }
            setUserInfoErrorState(mDataSet.indexOf(userInfo));
        }
    }

    /**
     * Вызывает запрос стоимости доставки.
     */
    private void calculateDeliveryCost() {
        // There is nothing to price without order items, so only the spinner is hidden.
        if (orderDataSet == null || StateUtil.order == null || StateUtil.order.isEmpty()) {
            loadingFinishes();
            return;
        }
        Log.i(TAG, "calculateDeliveryCost: ");
        // Pay stays disabled until the delivery-price reply re-enables it.
        setPaymentButtonEnabled(false);
        if (StateNetworkUtil.isOnline(getContext())) {
            loadingStart();
            mHttpTaskCalculateDeliveryPrice = new HttpTaskCalculateDeliveryPrice(this);
            // The request body is the full order item: method, comment, contacts and bonuses, as
            // built from the current screen.
            mHttpTaskCalculateDeliveryPrice.setRequestData(buildOrderItem());
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(mHttpTaskCalculateDeliveryPrice);
        } else {
            loadingFinishes();
            isSignedForNetworkUpdates = true;
        }
    }

    private void updateBasket() {
        // Pay is disabled until doTaskUserGetItemsFromBasket_200 re-enables it.
        setPaymentButtonEnabled(false);
        if (StateNetworkUtil.isOnline(getContext())) {
            loadingStart();
            mHttpUserProvider = new HttpUserProvider();
            mHttpTaskUserGetItemsFromBasket = new HttpTaskUserGetItemsFromBasket(this);
            mHttpUserProvider.start(mHttpTaskUserGetItemsFromBasket);
        } else {
            loadingFinishes();
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
            isSignedForNetworkUpdates = true;
        }
    }

    @Override
    public void retry() {
        super.retry();
        setPageState(PageContentState.LOADING);
        // A retry during order creation starts creation over, with the flag cleared first because
        // startOrderCreation returns early while it is set. Without an adapter the first load is
        // repeated; otherwise cost and basket are checked again.
        if (isOrderCreationInProgress) {
            isOrderCreationInProgress = false;
            startOrderCreation();
        } else if (adapter == null) {
            initialLoading();
        } else {
            checkOrderData();
        }
    }


    private void goToContactsEditing(boolean makeOrderAtTheEnd) {
        // makeOrderAtTheEnd is true when payment was pressed without a phone number. message.obj
        // stays null when there is no receiver row.
        if (isSomethingClicked) {
            return;
        }
        isSomethingClicked = true;
        message = new Message();
        message.what = PageStates.PS_PAGE_ORDER_CONFIRMATION_CONTACTS_EDITING;
        if (userInfo != null) {
            message.obj = new OrderConfirmationEditContactsInitialDataSet(userInfo.getFullName(),
                    userInfo.getPhoneNumber(), makeOrderAtTheEnd);
        }
        mRootHandler.sendMessage(message);
    }

    private void goToPaymentType() {
        // Opens payment with the static order id and the summary's goods sum.
        PaymentInitialDataset paymentDataset = new PaymentInitialDataset(false, orderId);
        paymentDataset.setOrderSum(orderSummary.getSum());
        message = new Message();
        message.what = PageStates.PS_PAGE_PAYMENT_TYPE;
        message.obj = paymentDataset;
        mRootHandler.sendMessage(message);
    }

    private void getOnePageBack() {
        // Makes the navigation bar visible again, then asks the root handler to pop the back
        // stack.
        mNavigationBar.setVisibility(View.VISIBLE);
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    private void goToShippingMethod() {
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD;
        // The animation flag is set on the live data set, which is also the message payload.
        orderDataSet.setFlag(FragmentTransactionFlags.SLIDE_FROM_TOP_ANIMATION);
        message.obj = orderDataSet;
        mRootHandler.sendMessage(message);
    }

    private void goToEvaluation(@NonNull OEMItem item) {
        UIModificationUtil.hideKeyboard(getActivity());
        message = new Message();
        message.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        // Opens evaluation in the mode that searches for a replacement item for this order.
        message.obj = new EvaluationInitialDataSet(item, EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_ORDER);
        mRootHandler.sendMessage(message);
    }

    private void goToLoyaltyPolicy() {
        goToWebViewFragment(mRootHandler, new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.LOYALTY_POLICY));
    }

    public void setNewInstance(boolean isNewInstance) {
        this.isNewInstance = isNewInstance;
    }

    /**
     * Static: it changes the id for every instance, and 0 makes the next payment tap create a new
     * order.
     */
    public static void setOrderId(int id) {
        orderId = id;
    }

    public static ArrayList<OrderDataSet> getOrders() {
        return orders;
    }

    public OrderDataSet getOrderDataSet() {
        return orderDataSet;
    }


    public void setContacts(String userName, String userPhone) {
        // Ignored until rows and adapter exist. An empty name or phone, or a phone equal to just
        // "+7", leaves the current value unchanged.
        if (adapter == null || userInfo == null || mDataSet == null) {
            return;
        }
        if (!TextUtils.isEmpty(userName)) {
            userInfo.setFullName(userName);
        }
        if (!TextUtils.isEmpty(userPhone) && !userPhone.equals("+7")) {
            userInfo.setPhoneNumber(userPhone);
        }
        int indexToUpdate = mDataSet.indexOf(userInfo);
        if (indexToUpdate != -1) {
            adapter.notifyItemChanged(indexToUpdate);
        }
    }

    private void prepareHistoryList() {
        // Fills in the method's settlement, then adds it to the history if it is new, keeping at
        // most three entries by dropping the oldest. Example: [A, B, C] plus D gives [B, C, D].
        if (StateUtil.shippingMethodsHistory == null) {
            return;
        }
        appendLocalityInfo(orderDataSet.getSelectedShippingMethod());
        if (!StateUtil.shippingMethodsHistory.contains(orderDataSet.getSelectedShippingMethod())) {
            StateUtil.shippingMethodsHistory.add(orderDataSet.getSelectedShippingMethod());
            if (StateUtil.shippingMethodsHistory.size() > 3) {
                StateUtil.shippingMethodsHistory.remove(0);
            }
        }
    }

    @Nullable
    public static OrderItem buildOrderItem(ItemSMInfo selectedShippingMethod, String comment,
                                           @Nullable UsersManager.User user) {
        // Without a user there is no order item. Callers check for null.
        if (user == null) {
            return null;
        }
        OrderItem item = null;
        ShippingMethods method = selectedShippingMethod.getShippingMethod();
        int transportCompanyId = selectedShippingMethod.getTransportCompanyId();
        int methodId = selectedShippingMethod.getId();
        String street = selectedShippingMethod.getStreet();
        // The word "улица" is removed and the rest trimmed, so "улица Мира" is sent as "Мира".
        if (street != null && street.contains("улица")) {
            street = street.replace("улица", "").trim();
        }
        String building = selectedShippingMethod.getBuilding();
        String flat = selectedShippingMethod.getApartment();
        // Sends the server basket ids of the shared order, or an empty array when the order is
        // null.
        int[] itemsCart = new int[]{};
        if (StateUtil.order != null) {
            itemsCart = new int[StateUtil.order.size()];
            for (int i = 0; i < StateUtil.order.size(); i++) {
                itemsCart[i] = StateUtil.order.get(i).getServerBasketId();
            }
        }

        // Self-pickup sends the delivery point; post adds a zip code and address; courier adds an
        // address. Any other method value leaves item null, and null is returned.
        switch (method) {
            case SELF:
                final int deliveryPointId = selectedShippingMethod.getDeliveryPointId();
                final int deliveryPointSettlementId = selectedShippingMethod.getDeliveryPointSettlementId();
                item = new OrderItemSELF(comment, transportCompanyId, methodId, itemsCart, deliveryPointId, deliveryPointSettlementId);
                break;
            case POST:
                int zipCode = selectedShippingMethod.getZipCodeId();
                item = new OrderItemPOST(comment, transportCompanyId, methodId, itemsCart, street, building, flat, zipCode);
                ((OrderItemPOST) item).setAddressInfo(selectedShippingMethod.getAddressInfo());
                break;
            case COURIER:
                item = new OrderItemCOURIER(comment, transportCompanyId, methodId, itemsCart, street, building, flat);
                ((OrderItemCOURIER) item).setAddressInfo(selectedShippingMethod.getAddressInfo());
                break;
        }
        appendLocalityInfo(selectedShippingMethod, user, item);
        return item;
    }

    private static void appendLocalityInfo(ItemSMInfo selectedShippingMethod, @NonNull UsersManager.User user,
                                           OrderItem item) {
        // The settlement comes from the method's address info when present, otherwise from the
        // user profile.
        if (item == null) {
            return;
        }
        if (selectedShippingMethod.getAddressInfo() != null) {
            item.setSettlement(selectedShippingMethod.getAddressInfo().getSettlement());
        } else {
            item.setSettlement(user.getSettlement());
        }
    }

    private static void appendLocalityInfo(@Nullable ItemSMInfo selectedShippingMethod) {
        if (selectedShippingMethod == null) {
            return;
        }

        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // Changes the method in place, creating empty address info if needed and filling in the
        // user's settlement, so the saved history entry carries a locality.
        if (selectedShippingMethod.getAddressInfo() == null) {
            selectedShippingMethod.setAddressInfo(new AddressInfo());
        }
        if (selectedShippingMethod.getAddressInfo().getSettlement() == null) {
            selectedShippingMethod.getAddressInfo().setSettlement(user.getSettlement());
        }

    }

    private OrderItem buildOrderItem() {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // Without an adapter there is no comment field, so null is sent.
        String comment = adapter != null ? adapter.getComment() : null;
        OrderItem item = buildOrderItem(orderDataSet.getSelectedShippingMethod(), comment, user);

        if (item != null) {
            if (userInfo != null) {
                // Contacts from the receiver row, possibly edited on this page, are sent instead
                // of the profile values.
                item.setContactPerson(userInfo.getFullName());
                item.setPhone(userInfo.getPhoneNumber());
            }

            // Bonuses are sent only when the bonus row is enabled.
            if (bonusesInfo != null && bonusesInfo.isEnabled()) {
                item.setBonusToSpend(bonusesInfo.getCurrentBonusesToSpend());
            }
        }
        return item;
    }


    private void startOrderCreation() {
        if (isOrderCreationInProgress) {
            return;
        }
        // With no phone, the contacts page opens first and is asked to create the order when it
        // finishes.
        if (userInfo != null && TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            goToContactsEditing(true);
        } else {
            // The flag makes the basket reply call createOrderAtServer if nothing changed.
            isOrderCreationInProgress = true;
            checkOrderData();
        }
    }

    private void checkOrderData() {
        Log.i(TAG, "checkOrderData: ");
        // Each call replaces mHttpUserProvider, so after both calls it holds the basket request's
        // provider.
        calculateDeliveryCost();
        updateBasket();
    }

    private void initialLoading() {
        Log.i(TAG, "initialLoading: ");
        setPageState(PageContentState.LOADING);
        calculateDeliveryCost();
        // The balance is requested only when the bonus system is on. Otherwise the delivery-price
        // reply creates the adapter.
        if (UsersManager.getInstance().getFocusedUser().isBonusSystemEnabled()) {
            loadBalanceInfo();
        }
    }


    private void createOrderAtServer() {
        // The task object is reused. A second call while it is running is ignored.
        if (mHttpTaskUserCreateOrder != null && mHttpTaskUserCreateOrder.isRunning()) {
            return;
        }
        if (mHttpTaskUserCreateOrder == null) {
            mHttpTaskUserCreateOrder = new HttpTaskUserCreateOrder(this);
        }
        loadingStart();
        mHttpTaskUserCreateOrder.setRequestData(buildOrderItem());
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(mHttpTaskUserCreateOrder);
        // The shipping-method history is updated and written right after the request starts,
        // without waiting for its reply.
        prepareHistoryList();
        HistoryUtil.writeShippingMethodHistory(StateUtil.shippingMethodsHistory, getActivity());

    }

    private void removeItemFromServerBasket(BasketItemProduct product) {
        if (callbackBasketBranch != null) {
            // Removal runs in the host in the background. Without the host only the local row is
            // removed.
            callbackBasketBranch.startRemovingItemsInBackground(false, product);
        }
    }

    private void returnItemToBasket(OEMItem oemItem) {
        mHttpUserProvider = new HttpUserProvider();
        HttpTaskUserAddItemToBasket task = new HttpTaskUserAddItemToBasket(this);
        task.setRequestData(oemItem);
        mHttpUserProvider.start(task);
    }
    // обработчики завершения работы потоков

    @Override
    public void update(Object subject, Object parameter) {
        // Replies that arrive after the fragment is detached are dropped. Every subject is assumed
        // to be an HttpTaskUser.
        if (!isAdded()) {
            return;
        }
        switch (((HttpTaskUser) subject).getType()) {
            case USER_CREATE_ORDER:
                doTaskUserCreateOrder((HttpTaskUserCreateOrder) subject);
                break;
            case USER_GET_ITEMS_FROM_BASKET:
                doTaskUserGetItemsFromBasket((HttpTaskUserGetItemsFromBasket) subject);
                break;
            case CALCULATE_DELIVERY_PRICE:
                doTaskCalculateDeliveryPrice((HttpTaskCalculateDeliveryPrice) subject);
                break;
            case USER_ADD_ITEM_TO_BASKET:
                doTaskUserAddItemToBasket((HttpTaskUserAddItemToBasket) subject);
                break;
            case BONUS_GET:
                doTaskUserBonusBalanceInfo((HttpTaskUserGetBonusBalanceInfo) subject);
                break;
        }
    }

    private void doTaskUserBonusBalanceInfo(HttpTaskUserGetBonusBalanceInfo task) {
        Log.i(TAG, "doTaskUserBonusBalanceInfo, ResponseCode = " + String.valueOf(task.getResponseCode()));
        switch (task.getResponseCode()) {
            case 200: {
                // The first reply creates the adapter. Later replies refresh the balance and cut
                // the bonuses to spend down to it. Example: available 300, spend 500 gives spend
                // 300, the provider is stopped and a snackbar explains the change.
                if (adapter == null) {
                    setData(task.getBonusBalanceInfo());
                } else {
                    updateBonusesInfo(task.getBonusBalanceInfo());
                    if (bonusesInfo != null && bonusesInfo.getBonusesAvailable() < bonusesInfo.getCurrentBonusesToSpend()) {
                        bonusesInfo.setCurrentBonusesToSpend(bonusesInfo.getBonusesAvailable());
                        if (mHttpUserProvider != null) {
                            mHttpUserProvider.stop();
                        }
                        makeRootSnackbar(getString(R.string.string__error_toasts__bonuses_to_spend_more_than_available),
                                0, true);
                    }
                }
            }
            break;
            // Any non-200 code stops the provider and shows the error page.
            default:
                if (mHttpUserProvider != null) {
                    mHttpUserProvider.stop();
                }
                showErrorPage();
                break;
        }
    }

    private void doTaskUserAddItemToBasket(HttpTaskUserAddItemToBasket task) {
        loadingFinishes();
        if (task.getResponseCode() != 200) {
            doTaskUserAddItemToBasket_fail(task);
        } else {
            doTaskAddItemToBasket_200(task);
        }
    }

    private void doTaskUserAddItemToBasket_fail(HttpTaskUserAddItemToBasket task) {
        if (!isAdded()) {
            return;
        }
        switch (task.getMessageCode()) {
            case PRICE_NOT_FOUND:
                if (adapter != null && mDataSet != null) {
                    // The row is found by equality with a fresh wrapper around the returned item,
                    // then marked deleted again.
                    ItemOCBasketItem searchedItem = new ItemOCBasketItem(task.getItem());
                    int index = mDataSet.indexOf(searchedItem);
                    if (index != -1) {
                        ItemOCBasketItem item = (ItemOCBasketItem) mDataSet.get(index);
                        item.setDeleted();
                        adapter.notifyItemChanged(index);
                    }
                }
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__product_card_error_price_not_found), getContext());
                break;
            default:
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
                break;
        }
    }

    private void doTaskAddItemToBasket_200(HttpTaskUserAddItemToBasket task) {
        OEMItem oemItem = task.getItem();
        // The shared basket and order are updated before the isAdded check, so they change even if
        // the view is gone.
        oemItem.getProduct().setInBasketState(true);
        StateUtil.basketPreparedContent.addItem(oemItem);
        StateUtil.order.add(oemItem);
        Log.i(TAG, "doTaskAddItemToBasket_200, order size now is "
                + StateUtil.order.size() + " basket size is " + StateUtil.basketPreparedContent.getList().size());
        if (!isAdded()) {
            return;
        }
        if (mDataSet != null) {
            ItemOCBasketItem searchedItem = new ItemOCBasketItem(oemItem);
            int updateIndex = mDataSet.indexOf(searchedItem);
            if (updateIndex != -1) {
                ItemOCBasketItem item = (ItemOCBasketItem) mDataSet.get(updateIndex);
                item.setItemBaseState();
                if (adapter != null) {
                    adapter.notifyItemChanged(updateIndex);
                }
                // The restored row leaves the deleted list, so onDestroy will not add it to the
                // order a second time.
                mDeletedItems.remove(item);
            }
        }
        recalculateOrderTotal();
        setPaymentButtonEnabled(!StateUtil.order.isEmpty());
        // Marks the basket page for reload because its contents changed here.
        BasketPageFragment.setRequiredReload(true);
    }

    private void doTaskCalculateDeliveryPrice(HttpTaskCalculateDeliveryPrice task) {
        int responseCode = task.getResponseCode();
        switch (responseCode) {
            case 200:
                doTaskCalculateDeliveryPrice_200(task);
                break;
            // A 408 timeout repeats the request for as long as the fragment is attached.
            case 408:
                if (isAdded() && orderDataSet != null) {
                    calculateDeliveryCost();
                }
                break;
            default:
                Log.e(TAG, "doTaskCalculateDeliveryPrice: ResponseCode: " + task.getResponseCode());
                if (isAdded() && orderDataSet != null) {
                    doTask_failure(task);
                }
                break;
        }
    }

    private void doTaskCalculateDeliveryPrice_200(HttpTaskCalculateDeliveryPrice task) {
        // The spinner is hidden only if no other tracked request is still running.
        if (isEverythingLoaded()) {
            loadingFinishes();
        }
        if (isAdded()) {
            Log.i(TAG, "doTaskCalculateDeliveryPrice_200: ");
            int oldPrice = 0;
            for (OEMItem item : StateUtil.order) {
                oldPrice += item.getProduct().getMaxPrice() * item.getItems();
            }
            int previousBonusSpend = orderSummary.getBonusSpentAmount();
            // The summary shows the server's goods price plus the bonus amount already in the
            // summary. Example: server 900 with 100 bonuses in the summary shows 1000.
            updateOrderSummary(task.getGoodsPrice() + previousBonusSpend, oldPrice, task.getDeliveryPrice());
            updateDeliveryCost(task.getDeliveryPrice());
            setPaymentButtonEnabled(isEverythingLoaded() && !StateUtil.order.isEmpty());
        }
        // Without the bonus system no balance reply will come, so this reply creates the adapter.
        if (adapter == null && !UsersManager.getInstance().getFocusedUser().isBonusSystemEnabled()) {
            setData(null);
        }
    }

    /**
     * Установка стоимости доставки и итоговой стоимости заказа
     */
    private void updateOrderSummary(int totalAmount, int oldAmount, int shippingAmount) {
        Log.i(TAG, "updateOrderSummary: " + "deliveryPrice = " + shippingAmount);
        // An empty order forces the sum to 0 whatever the server returned.
        if (StateUtil.order.isEmpty()) {
            totalAmount = 0;
        }
        orderSummary.setOldSum(oldAmount);
        orderSummary.setSum(totalAmount);
        orderSummary.setDeliverySum(shippingAmount);
        orderSummary.setAgreemnet(orderDataSet.isAgreement());
    }

    private void doTaskUserGetItemsFromBasket(HttpTaskUserGetItemsFromBasket task) {
        int responseCode = task.getResponseCode();
        switch (responseCode) {
            case 200:
                doTaskUserGetItemsFromBasket_200(task);
                break;
            case 408:
                // A 408 timeout repeats the basket request while the fragment is attached.
                if (isAdded()) {
                    updateBasket();
                }
                break;
            default:
                Log.e(TAG, "doTaskUserGetItemsFromBasket: ResponseCode: " + task.getResponseCode());
                if (isAdded()) {
                    doTask_failure(task);
                }
                break;
        }
    }

    private void doTaskUserGetItemsFromBasket_200(HttpTaskUserGetItemsFromBasket task) {
        if (isAdded()) {
            if (StateUtil.basketPreparedContent == null) {
                StateUtil.basketPreparedContent = new BasketPreparedContent();
            }
            StateUtil.basketPreparedContent.setList(task.getBasketItems());
            // On a change, creation stops and the flag clears so the user can review the toast and
            // the rows. With no change during creation, the order is sent.
            boolean changed = updateOrder(StateUtil.basketPreparedContent.getList());
            if (changed || !isOrderCreationInProgress) {
                isOrderCreationInProgress = false;

            } else {
                createOrderAtServer();
            }
            // The spinner hides only when nothing is pending and creation is not waiting on its
            // own request.
            if (isEverythingLoaded() && !isOrderCreationInProgress) {
                loadingFinishes();
            }
            setPaymentButtonEnabled(isEverythingLoaded() && !StateUtil.order.isEmpty());
        }
    }

    private void doTaskUserCreateOrder(HttpTaskUserCreateOrder task) {
        if (task.getResponseCode() == 200) {
            loadingFinishes();
            doTaskUserCreateOrder_200(task);
        } else {
            doTask_failure(task);
            Log.e(TAG, "doTaskUserCreateOrder - " +
                    task.getResponseCode() + " ошибка, причина: " + task.getMessageCode());
        }
    }

    private void doTaskUserCreateOrder_200(HttpTaskUserCreateOrder task) {
        // The id is stored both statically and in the data set before navigating, so a later pay
        // tap goes straight to payment.
        orderId = task.getOrderId();
        orderDataSet.setOrderId(orderId);
        AnalyticsManager.defaultManager.trackPurchase(orderDataSet, StateUtil.order);
        goToPaymentType();
        // Must run before the order is cleared, because it reads StateUtil.order to know which
        // basket items to drop. onDestroy recreates the order if deleted rows remain.
        updateLocalBasket();
        StateUtil.order = null;

    }

    private void doTask_failure(HttpTaskUser task) {
        if (isEverythingLoaded()) {
            loadingFinishes();
        }
        // Address and shipping errors stop creation and keep pay disabled. A missing cart triggers
        // a basket refresh unless one is already running. A bonus reserve error offers to pay
        // without bonuses, showing sum plus delivery. Any other code shows the error page.
        switch (task.getMessageCode()) {
            case ADDRESS_NOT_FOUND:
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__order_confirmation_address_not_found), getContext());
                isOrderCreationInProgress = false;
                setPaymentButtonEnabled(false);
                break;
            case NO_APPROPPRIATE_SHIPPING_OPTION_FOUND:
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_appropriate_shipping_option_found), getContext());
                isOrderCreationInProgress = false;
                setPaymentButtonEnabled(false);
                break;
            case NO_SELECTED_SHOP_CART_ITEMS_FOUND:
                if (!HttpTaskUserGetItemsFromBasket.isTaskInProgress()) {
                    updateBasket();
                }
                setPaymentButtonEnabled(false);
                break;
            case BONUS_RESERVE_ERROR:
                setPaymentButtonEnabled(true);
                if (orderSummary != null) {
                    DialogBuilderUtil.showDialogBonusSystemUnavailable(getContext(), getActivity(),
                            this::onPaymentWithoutBonuses, orderSummary.getSum() + orderSummary.getDeliverySum());
                } else {
                    UIModificationUtil.showConfirmationToast(getString(R.string
                            .string__error_toasts__bonus_reserve_error), getContext());
                }
                break;
            default:
                setPageState(PageContentState.ERROR);
                if (mHttpUserProvider != null) {
                    mHttpUserProvider.stop();
                }
                break;
        }
        // Every failure marks the basket page for reload.
        BasketPageFragment.setRequiredReload(true);
    }

    private void updateLocalBasket() {
        BasketPageFragment.setRequiredReload(true);
        // Iterates from the end so each removal leaves the indexes not yet visited unchanged.
        for (int i = StateUtil.basketPreparedContent.getList().size() - 1; i >= 0; i--) {
            BasketItemProduct product = StateUtil.basketPreparedContent.getList().get(i);
            if (StateUtil.order.contains(product.getOemItem())) {
                StateUtil.basketPreparedContent.removeItem(product.getOemItem());
            }
        }
    }

    /**
     * @param basketItems
     * @return true - if changes to order happened while updates of order happened
     */
    private boolean updateOrder(@NonNull List<BasketItemProduct> basketItems) {
        // Reconciles each item row with the server basket. An expired item is marked and moved to
        // the deleted list. A live item is kept, with the server's price and quantity applied. An
        // item missing from the basket is marked deleted once. The result becomes the new order.
        // Example: local qty 2, server 3 gives old quantity 2, items 3, changed true.
        if (mDataSet == null || orderDataSet == null) {
            return false;
        }
        boolean ertFlag = false;
        List<OEMItem> updatedList = new ArrayList<>();
        for (int i = 0; i < mDataSet.size(); i++) {
            ItemOrderConfirmation orderConfirmation = mDataSet.get(i);
            if (orderConfirmation instanceof ItemOCBasketItem) {
                ItemOCBasketItem itemOCBasketItem = (ItemOCBasketItem) orderConfirmation;
                OEMItem orderItem = itemOCBasketItem.getOemItem();
                BasketItemProduct orderProduct = new BasketItemProduct(orderItem);
                Boolean hasItemInBasket = (StateUtil.basketPreparedContent != null && StateUtil.basketPreparedContent.isItemInCart(orderItem));
                if (hasItemInBasket) {
                    BasketItemProduct basketItemProductWithSameModification = StateUtil.basketPreparedContent.findCartItemForPriceItem(orderItem);
                    if (basketItemProductWithSameModification.getOemItem().getProduct().isExpired()) {
                        // Expiry counts as a change only the first time, so a repeat check shows
                        // no new toast.
                        if (!itemOCBasketItem.getChanges().contains(ItemOCBasketItem.ChangeType.EXPIRED)) {
                            ertFlag = true;
                        }
                        itemOCBasketItem.setExpired();
                        if (!mDeletedItems.contains(itemOCBasketItem)) {
                            mDeletedItems.add(itemOCBasketItem);
                        }
                        continue;
                    }
                    // The new order holds the server's item object, while the row keeps its own
                    // item with the updated fields.
                    updatedList.add(basketItemProductWithSameModification.getOemItem());
                    orderItem.getProduct().setRelevance(basketItemProductWithSameModification.getOemItem().getProduct().getRelevance());
                    double previousPrice = orderItem.getProduct().getPrice();
                    double newPrice = basketItemProductWithSameModification.getOemItem().getProduct().getPrice();
                    if (previousPrice != newPrice && !itemOCBasketItem.getChanges().contains(ItemOCBasketItem.ChangeType.EXPIRED)) {
                        orderItem.getProduct().setPrice(newPrice);
                        itemOCBasketItem.setOldPrice(previousPrice);
                        ertFlag = true;
                    }
                    orderItem.getProduct().setOldPrice(basketItemProductWithSameModification.getOemItem().getProduct().getOldPrice());
                    if (basketItemProductWithSameModification.getOemItem().getItems() == orderItem.getItems()
                            || itemOCBasketItem.getChanges().contains(ItemOCBasketItem.ChangeType.EXPIRED)) {
                        continue;
                    }
                    itemOCBasketItem.setOldQuantity(orderItem.getItems());
                    orderItem.setItems(basketItemProductWithSameModification.getOemItem().getItems());
                } else if (!itemOCBasketItem.getChanges().contains(ItemOCBasketItem.ChangeType.ITEM_DELETED)) {
                    itemOCBasketItem.setDeleted();
                    if (!mDeletedItems.contains(itemOCBasketItem)) {
                        mDeletedItems.add(itemOCBasketItem);
                    }
                } else {
                    continue;
                }
                ertFlag = true;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Expired and deleted rows are left out, so later totals and request ids cover live items
        // only.
        StateUtil.order = updatedList;

        recalculateOrderTotal();
        if (ertFlag) {
            if (!StateUtil.order.isEmpty()) {
                UIModificationUtil.showConfirmationToast(getString(R.string
                        .string__error_toasts__basket_changed), getContext());
            } else {
                UIModificationUtil.showConfirmationToast(getString(R.string
                        .string__error_toasts__no_selected_shop_cart_items_found), getContext());
            }
        }
        return ertFlag;
    }

    /**
     * Sums only non-expired items, sets the bonus limits (maximum = allowed bonuses, minimum =
     * item count) and refreshes the summary using the method's stored delivery price. Example: 2 ×
     * 100 and 1 × 50 with max 120 and 50 give total 250 and old 290.
     */
    private void recalculateOrderTotal() {
        double basketTotal = 0;
        double bonusesTotal = 0;
        int oldTotal = 0;
        int totalItemQuantity = 0;
        for (int i = 0; i < StateUtil.order.size(); i++) {
            OEMItem item = StateUtil.order.get(i);
            if (!item.getProduct().isExpired()) {
                basketTotal += item.getItems() * item.getProduct().getPrice();
                oldTotal += item.getProduct().getMaxPrice() * item.getItems();
                bonusesTotal += item.getItems() * item.getBonusSpentAmountAllowed();
                totalItemQuantity += item.getItems();
            }
        }
        if (bonusesInfo != null) {
            bonusesInfo.setMaxBonusesToSpend((int) bonusesTotal);
            bonusesInfo.setMinBonusesToSpend(totalItemQuantity);
        }
        updateBonusesInfo();
        updateOrderSummary((int) basketTotal, oldTotal, orderDataSet.getSelectedShippingMethod().getTotalPrice());
        updateOrderSummary();
    }

    private boolean isEverythingLoaded() {
        // False while the delivery request runs. The bonus and create-order tasks are checked only
        // once a basket task exists.
        if (mHttpTaskCalculateDeliveryPrice == null || !mHttpTaskCalculateDeliveryPrice.isRunning()) {
            if (mHttpTaskUserGetItemsFromBasket != null) {
                if (mHttpTaskUserGetItemsFromBasket.isRunning()) {
                    return false;
                }
                if (mHttpTaskUserGetBonusBalanceInfo != null && mHttpTaskUserGetBonusBalanceInfo.isRunning()) {
                    return false;
                }
                if (mHttpTaskUserCreateOrder != null && mHttpTaskUserCreateOrder.isRunning()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void loadingStart() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void loadingFinishes() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }


    private void setUserInfoErrorState(int indexToUpdate) {
        // Removes the receiver row and its heading just before it. An index of 0 or less,
        // including -1 for a missing row, does nothing. Example: heading 0, user 1 removes both.
        if (indexToUpdate <= 0 || indexToUpdate >= mDataSet.size()) {
            return;
        }
        mDataSet.remove(indexToUpdate);
        mDataSet.remove(indexToUpdate - 1);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDeliveryCost(int cost) {
        if (orderDataSet != null && mDataSet != null) {
            // The row is the same object as the selected method, so it is updated along with the
            // method, and the price is marked as fixed.
            int indexToUpdate = mDataSet.indexOf(orderDataSet.getSelectedShippingMethod());
            Log.i(TAG, "updateDeliveryCost: " + cost + " for index " + indexToUpdate);
            if (indexToUpdate >= 0 && indexToUpdate < mDataSet.size()) {
                ItemSMInfo item = (ItemSMInfo) mDataSet.get(indexToUpdate);
                item.setTotalPrice(cost);
                orderDataSet.getSelectedShippingMethod().setTotalPrice(cost);
                item.setHasFixedPrice(true);
                if (adapter != null) {
                    adapter.notifyItemChanged(indexToUpdate);
                }
            }
        }
    }


    @Override
    public void refreshUserData(boolean isSuccess) {
        if (mDataSet == null || userInfo == null) {
            return;
        }
        int indexToUpdate = mDataSet.indexOf(userInfo);
        // On success the name and last phone are shown (an empty string if there are none). If the
        // row or adapter is missing, the full load starts instead.
        if (isSuccess) {
            UsersManager.User user = UsersManager.getInstance().getFocusedUser();
            String userName = user.getFullName();
            userInfo.setFullName(userName);
            List<UsersManager.Phone> phoneList = user.getPhoneNumbers();
            String userPhone = phoneList.isEmpty() ? "" : phoneList.get(phoneList.size() - 1).getPhone();
            userInfo.setPhoneNumber(userPhone);
            if (indexToUpdate != -1 && adapter != null) {
                adapter.notifyItemChanged(indexToUpdate);
                setPageState(PageContentState.OK);
            } else {
                initialLoading();
            }

        } else if (adapter == null) { // UI ещё ничего не загружено
            setPageState(PageContentState.ERROR);
        } else {
            setUserInfoErrorState(indexToUpdate);
            setPageState(PageContentState.OK);
        }
    }

    @Override
    public void onConnectivityChange(boolean isOnline) {
        // Coming back online clears the subscription and re-checks the order, or starts the first
        // load if there is no adapter yet.
        if (isOnline) {
            isSignedForNetworkUpdates = false;
            if (adapter != null) {
                checkOrderData();
            } else {
                initialLoading();
            }
        }
    }

    @Override
    public boolean isSignedForUpdates() {
        return isSignedForNetworkUpdates;
    }

    @Override
    public void onKeyboardVisible(int keyboardHeight) {
        // While the keyboard is open the bottom bar stays hidden and does not react to scrolling.
        recyclerView.hideBottomBar();
        recyclerView.isBottomBarHidingEnable(false);
    }

    @Override
    public void onKeyboardHidden() {
        recyclerView.showBottomBar();
        recyclerView.isBottomBarHidingEnable(true);
    }

    @Override
    protected void addWorkaround() {
        super.addWorkaround();
        workaround.setOnKeyboardStateChangedListener(this);
    }

    @Override
    public void setSomethingClicked(boolean somethingClicked) {
        isSomethingClicked = somethingClicked;
    }

    @Override
    public void visualizeDataLoad() {
    }

    /**
     * Keeps the bonus field, the bonus model and the summary in step. The listener removes itself
     * while it rewrites the text so setText does not call it again, reformats the parsed number
     * and restores the cursor. If parsing fails, the text and values stay unchanged, and the
     * listener is re-attached either way.
     */
    private class BonusesTextWatcher extends LTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (bonusesInfo == null || editText == null) {
                return;
            }
            editText.removeTextChangedListener(this);
            String value = getStringDigit(s.toString());

            try {
                int newValue = Integer.parseInt(value);
                editText.setText(BonusesViewHolder.getBonusesText(newValue, OrderConfirmationPageFragment.this.getContext()));
                bonusesInfo.setCurrentBonusesToSpend(newValue);
                if (orderSummary != null) {
                    orderSummary.setBonusSpentAmount(bonusesInfo.getCurrentBonusesToSpend());
                    updateOrderSummary();
                }
                setSelection(editText.getText());
            } catch (NumberFormatException e) {
                Log.e(TAG, "BonusesTextWatcher.afterTextChanged", e);
            }
            editText.addTextChangedListener(this);
        }

    }
}
