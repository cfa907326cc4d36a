/*
 * Shows the basket history list held in StateUtil.basketHistory and lets the user send items back
 * to the basket. Items go back one at a time through a per-row button, or several at once through
 * a checkbox mode with a bottom sheet. Each item is sent to the server as an
 * HttpTaskUserAddItemToBasket run by HttpUserProvider. Results return through update(), which
 * routes them to a success or failure handler. Bulk requests share one BasketTask id, kept in the
 * static basketTasks list, and their summary waits until that task reports it has finished. A
 * successful return moves the OEMItem into StateUtil.basketPreparedContent and out of the history.
 * Navigation is done by sending Message objects with PageStates codes to the root handler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperAdapterBasket;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperCallbackBasket;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.BasketCallback;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.BasketPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BasketPreparedContent;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BasketTask;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddItemToBasket;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.screens.UIMessageObjectWithData;
import dratalia.ru.auto3n.modules.screens.UIMessages;
import dratalia.ru.auto3n.modules.screens.UIReturnToCartEventData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the header buttons, as the BasketCallback the adapter calls back
 * into, and as the Observer that HTTP tasks report their results to.
 */
public class BasketHistoryPageFragment extends RootFragment implements View.OnClickListener, BasketCallback, Observer, FragmentWithBasketContent {
    //region ПОЛЯ
    private static final String LOG_TAG = "BasketHistory";

    /**
     * Each navigation method sets this field to a new Message just before sending it, so it only
     * ever holds the last message sent.
     */
    private Message message;
    private TextView productsCountHeader;

    private ImageButton menuButton;
    private Button toBasketBSButton;
    private Button deleteBSButton;
    private Button cancel;
    private CardView bottomSheet;
    private BasketPageAdapter adapter;
    private LRVContainerNBHidden recyclerView;
    private CoordinatorLayout rootLayout;
    private LinearLayoutManager manager;
    /**
     * Holds the same list object as StateUtil.basketHistory at the time the view was first built,
     * not a copy. The enter-animation end handler reads it to decide whether the history is empty.
     */
    private List<BasketItemProduct> items;
    /**
     * Each product checkbox carries its BasketItemProduct as its view tag. The selection is stored
     * on the item, and updateUI then recounts the selections to enable or disable the bottom-sheet
     * buttons.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.i(LOG_TAG, "Слушатель чекбоксов товаров");
            BasketItemProduct item = (BasketItemProduct) buttonView.getTag();
            item.setSelected(isChecked);
            updateUI(adapter);
        }
    };
    private ProgressBar mProgressBar;
    private HttpUserProvider mHttpUserProvider;
    /**
     * Static, so the loading flag outlives this fragment instance. onStart reads it to decide
     * whether the progress bar should show again.
     */
    private static volatile boolean isLoading = false;
    private PopupWindow basketHistoryMenu;
    /**
     * Static registry of bulk return tasks. Entries are added by sendListOfProductsToServerBasket
     * and found again by id in getTaskByID when each server response arrives.
     */
    private static volatile ArrayList<BasketTask> basketTasks = new ArrayList<>();
    /**
     * Handles the return button on a single row, whose view tag holds the product. isLoading is
     * set only when the device is online. Change animations are enabled before the adapter takes
     * over the item.
     */
    private View.OnClickListener onReturnToBasketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BasketItemProduct item = (BasketItemProduct) v.getTag();
            if (item != null) {
                isLoading = StateNetworkUtil.isOnline(getContext());
                BasketHistoryPageFragment.this.setSupportsChangeAnimations(true);
                item.setOldQuantity(0);
                adapter.addToBasket(item);
            }
        }
    };
    /**
     * HISTORY identifies this screen to the adapter helpers and to
     * BasketPageAdapter.getCountMessage.
     */
    private final ItemTouchHelperAdapterBasket.FragmentTypes type = ItemTouchHelperAdapterBasket.FragmentTypes.HISTORY;
    /**
     * Caches the inflated root view, so a later onCreateView returns the same view without
     * inflating it again or wiring new listeners.
     */
    private View oldViewPageState = null;
    //endregion

    //region ЖИЗНЕННЫЙ ЦИКЛ
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler must be set here, before any navigation or refresh message is sent from
        // this fragment.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        // Registration is paired with the unregister in onDestroy, so EventBus events reach this
        // fragment for its whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cached view. All the setup below runs once per fragment instance.
        if (oldViewPageState != null)
            return oldViewPageState;

        // Must run before the list is set up, because mNavigationBar is passed to
        // recyclerView.setBottomBar further down.
        initNavigationBar(container);

        View root = inflater.inflate(R.layout.basket_history_page_fragment, container, false);

        ImageButton back_button = (ImageButton) root.findViewById(R.id.id__basket_history_page_fragment__back_button);
        menuButton = (ImageButton) root.findViewById(R.id.id__basket_history_page_fragment__header__more_vert);
        recyclerView = (LRVContainerNBHidden) root.findViewById(R.id.id__basket_page_history_fragment__body_list);
        rootLayout = (CoordinatorLayout) root.findViewById(R.id.id__basket_history_page_fragment__root_layout);

        mProgressBar = (ProgressBar) root.findViewById(R.id.id__id__basket_history_page_fragment__progress_bar);
        productsCountHeader = (TextView) root.findViewById(R.id.id__basket_history_page_fragment__product_header__count);
        menuButton = (ImageButton) root.findViewById(R.id.id__basket_history_page_fragment__header__more_vert);
        toBasketBSButton = (Button) root.findViewById(R.id.id__basket_history_page_fragment__bottom_sheet_return_to_basket_button);
        deleteBSButton = (Button) root.findViewById(R.id.id__basket_history_page_fragment__bottom_sheet_delete_button);
        cancel = (Button) root.findViewById(R.id.id__basket_history_page_fragment__header__cancel);
        bottomSheet = (CardView) root.findViewById(R.id.id__basket_history_page_fragment__bottom_sheet_card_view);

        cancel.setOnClickListener(new ChooseSeveralOnClickListener());

        back_button.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        // Assigns the shared history list itself. Rows removed through the adapter may therefore
        // change the global history as well.
        items = StateUtil.basketHistory;

        Log.i(LOG_TAG, "history onCreateView");

        adapter = new BasketPageAdapter(items, this, onCheckedChangedListener, null);

        adapter.setHistoryPageListeners(onReturnToBasketClickListener);

        // One listener serves both bottom-sheet buttons and tells them apart by view id.
        RemoveChosenProductsOnClickListener clickListener = new RemoveChosenProductsOnClickListener();

        toBasketBSButton.setOnClickListener(clickListener);
        deleteBSButton.setOnClickListener(clickListener);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(getResources().getDrawable(R.drawable.drawable__figure__devider_line, null));
        divider.setHeaderDivided(false);
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);

        // Swipe gestures on rows are handled by ItemTouchHelperCallbackBasket, which works on the
        // same adapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallbackBasket(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        oldViewPageState = root;
        return root;
    }

    /**
     * Runs on the main thread. It looks for the product whose offer id and price list id match the
     * event. The loop does not stop at the first match, so if two rows match, the later one wins.
     * If nothing matches, nothing is returned to the basket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeUIMessages(UIMessageObjectWithData message) {
        if (message.getMessageKey() == UIMessages.RETURN_TO_CART_COMPLETE) {
            UIReturnToCartEventData data = (UIReturnToCartEventData) message.getMessageData();

            OEMItem oemItem = null;
            for (BasketItem item : adapter.getDataSet()) {
                if (item instanceof BasketItemProduct) {
                    BasketItemProduct product = (BasketItemProduct) item;

                    if (product.getOemItem().getProduct().getCatalogItem().getOfferId() == data.getOfferId() &&
                            product.getOemItem().getProduct().getCatalogItem().getPriceListId().intValue() == data.getPriceListId()) {
                        oemItem = product.getOemItem();
                    }
                }
            }

            if (oemItem != null) {
                returnToBasket(oemItem);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebinds the adapter to whatever list StateUtil.basketHistory holds now. Clearing the
        // history assigns a new list to that field, so a stale reference would otherwise stay in
        // the adapter.
        adapter.setData(StateUtil.basketHistory);
        adapter.notifyDataSetChanged();

        // Hides the root bottom bar and turns off scroll-driven bar hiding while this page is
        // shown.
        mRootHandler.hideBottomBar();
        recyclerView.isBottomBarHidingEnable(false);
        Log.i(LOG_TAG, "history onStart, isLoading = " + isLoading);
        // Restores the progress bar from the static loading flag. A request started before the
        // view was recreated keeps its spinner this way.
        if (isLoading) {
            loadStart();
        } else {
            loadFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());

        // Resets the basket page flag whenever this screen comes into focus.
        if (BasketPageFragment.isGoToBasketItem) {
            BasketPageFragment.isGoToBasketItem = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The bottom-sheet buttons start disabled on the next show. updateUI enables them again
        // once a checkbox selects an item.
        UIModificationUtil.setTextOnlyButtonEnabled(false, toBasketBSButton);
        UIModificationUtil.setTextOnlyButtonEnabled(false, deleteBSButton);
    }
    //endregion


    //region ВНУТРЕННЯЯ ЛОГИКА
    private void loadFinished() {
        // The null check covers results that arrive before onCreateView has assigned the progress
        // bar.
        if (mProgressBar != null) mProgressBar.setVisibility(View.INVISIBLE);
        isLoading = false;
    }

    private void loadStart() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        isLoading = true;
    }
    //endregion


    //region КОЛБЭКИ СЕРВЕРА
    @Override
    public void update(Object arg0, Object arg1) {
        HttpTaskUser task = (HttpTaskUser) arg0;
        switch (task.getType()) {
            case USER_ADD_ITEM_TO_BASKET:
                doTaskAddItemToBasket((HttpTaskUserAddItemToBasket) arg0);
                break;
        }
    }

    //region задача: добавление товара в корзину
    private void doTaskAddItemToBasket(HttpTaskUserAddItemToBasket httpTask) {
        if (isAdded()) {
            if (httpTask.getResponseCode() != 200) {
                doTaskAddItemToBasket_failure(httpTask);
                Log.e(LOG_TAG, "doTaskAddItemToBasket ResponseCode: " + httpTask.getResponseCode());
            } else {
                doTaskAddItemToBasket_200(httpTask);
            }

        } else {
            loadFinished();
            if (httpTask.getResponseCode() != 200) {
                sendTaskRefreshBasketContent(false);
                Log.e(LOG_TAG, "doTaskAddItemToBasket ResponseCode: " + httpTask.getResponseCode());
            } else {
                returnToBasket(httpTask.getItem());
                sendTaskRefreshBasketContent(true);
            }
        }

        BasketPageFragment.setRequiredReload(true);
    }

    /**
     * The row is first marked synchronized again, undoing the false flag set by addToBasket, so
     * the user can retry it. A task id of -1 is handled as a standalone request, and any other id
     * as one part of a bulk BasketTask.
     */
    private void doTaskAddItemToBasket_failure(HttpTaskUserAddItemToBasket httpTask) {
        setItemSynchronized(new BasketItemProduct(httpTask.getItem()), true);
        if (httpTask.getBasketTaskId() == -1) {
            String message;
            switch (httpTask.getMessageCode()) {
                // A missing price and an unavailable quantity share one message, and both also
                // mark the row's offer as expired.
                case PRICE_NOT_FOUND:
                case QUANTITY_NOT_AVAILABLE:
                    message = getString(R.string.string__error_toasts__unable_to_return_product_to_basket_from_history_price_not_found);
                    setPriceOfferExpired(new BasketItemProduct(httpTask.getItem()));
                    break;
                default:
                    message = getString(R.string.string__error_toasts__unable_to_return_product_to_basket_from_history);
                    break;
            }
            UIModificationUtil.showConfirmationToast(message, getContext());
            loadFinished();
        } else {
            // For a bulk part, the error is recorded on the task, and the summary waits until
            // isExecuted reports true. For example, with three items where one fails and two
            // succeed, the final response moves the two items returned by getExecutedItems and
            // shows the "some" toast. If none succeeded, the "all" toast is shown instead.
            BasketTask task = getTaskByID(httpTask.getBasketTaskId());
            if (task != null) {
                task.setExecutedWithError();
                switch (httpTask.getMessageCode()) {
                    case PRICE_NOT_FOUND:
                    case QUANTITY_NOT_AVAILABLE:
                        setPriceOfferExpired(new BasketItemProduct(httpTask.getItem()));
                        break;
                    default:
                        break;
                }
                if (task.isExecuted()) {
                    loadFinished();
                    String message;
                    if (task.getExecutedItems().isEmpty())
                        message = getString(R.string.string__error_toasts__unable_to_return_products_to_basket_from_history_all);
                    else {
                        returnItemsToBasket(task.getExecutedItems());
                        message = getString(R.string.string__error_toasts__unable_to_return_products_to_basket_from_history_some);
                    }
                    UIModificationUtil.showConfirmationToast(message, getContext());
                }
            }
        }
    }

    /**
     * Single success: the row is found through equality with a new BasketItemProduct wrapping the
     * response item, dismissed from the adapter, and its OEMItem is moved into the prepared basket
     * content.
     */
    private void doTaskAddItemToBasket_200(HttpTaskUserAddItemToBasket httpTask) {
        if (httpTask.getBasketTaskId() == -1) {
            loadFinished();

            BasketItemProduct newItem = new BasketItemProduct(httpTask.getItem());
            adapter.onItemDismiss(adapter.getDataSet().indexOf(newItem));

            returnToBasket(newItem.getOemItem());
        } else {
            BasketTask task = getTaskByID(httpTask.getBasketTaskId());
            if (task != null) {
                task.setExecutedSuccessfully(new BasketItemProduct(httpTask.getItem()));
                if (task.isExecuted()) {
                    loadFinished();
                    returnItemsToBasket(task.getExecutedItems());
                }
            }
        }
    }

    /**
     * Removes each returned item's row from the adapter, then moves its OEMItem into the basket
     * state.
     */
    private void returnItemsToBasket(ArrayList<BasketItemProduct> items) {
        for (BasketItemProduct item : items) {
            adapter.onItemDismiss(adapter.getDataSet().indexOf(item));
            returnToBasket(item.getOemItem());
        }
    }

    /**
     * Forces a quantity of at least 1, so 0 or a negative count becomes 1. The prepared basket
     * content is created on first use, the product is flagged as in the basket, and its wrapper is
     * removed from the global history.
     */
    private void returnToBasket(OEMItem filteredItem) {
        if (filteredItem.getItems() <= 0) filteredItem.setItems(1);

        if (StateUtil.basketPreparedContent == null) {
            StateUtil.basketPreparedContent = new BasketPreparedContent();
        }
        StateUtil.basketPreparedContent.addItem(filteredItem);

        filteredItem.getProduct().setInBasketState(true);

        if (StateUtil.basketHistory.contains(new BasketItemProduct(filteredItem)))
            StateUtil.basketHistory.remove(new BasketItemProduct(filteredItem));
    }
    //endregion

    //region задача: синхронизация корзины с сервером
    public void addToBasket(ArrayList<BasketItemProduct> items) {
        ArrayList<OEMItem> newItems = new ArrayList<>();

        for (BasketItemProduct item : items) {
            if (item.isSynchronized()) {
                if (!StateNetworkUtil.isOnline(getContext())) {
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                    isLoading = false;
                    return;
                }
                item.setSynchronized(false);
                newItems.add(item.getOemItem());
            }
        }

        if (!newItems.isEmpty()) sendListOfProductsToServerBasket(newItems);
    }
    //endregion
    //endregion


    //region НАЖАТИЕ НА ЭЛЕМЕНТЫ
    @Override
    public void onClick(View v) {
        // Handles the two header buttons registered in onCreateView, telling them apart by view
        // id.
        switch (v.getId()) {
            case R.id.id__basket_history_page_fragment__back_button:
                getOnePageBack();
                break;
            case R.id.id__basket_history_page_fragment__header__more_vert:
                showBasketHistoryPageMenu();
                break;
        }
    }
    //endregion


    //region МЕНЮ
    private void showBasketHistoryPageMenu() {
        // Reuses the basket page menu layout and relabels its two buttons for "choose several" and
        // "clear history".
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.basket_page_fragment__menu, recyclerView, false);

        Button first = (Button) popupView.findViewById(R.id.id_basket_page_fragment__menu_first_item);
        Button second = (Button) popupView.findViewById(R.id.id_basket_page_fragment__menu_second_item);
        first.setText(getString(R.string.string__basket_page_fragment__menu__choose_several));
        second.setText(getString(R.string.string__basket_page_fragment__menu__clear_history));
        basketHistoryMenu = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        basketHistoryMenu.setFocusable(true);
        basketHistoryMenu.setOutsideTouchable(true);
        basketHistoryMenu.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        final int MENU_ELEVATION = 30;
        basketHistoryMenu.setElevation(MENU_ELEVATION);


        // The popup is not laid out yet, so it is measured with no size limits to learn its width
        // before it is positioned.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();

        // With a popup 300 wide and a button 100 wide, x = -(300 - 120) = -180. The popup's right
        // edge then lands 20 past the button's right edge. A button 100 high gives y = -150, which
        // lifts the popup above the drop-down spot.
        int x = -(int) (popupWidth - (int) (menuButton.getWidth() * 1.2));
        int y = -(int) (menuButton.getHeight() * 1.5);
        basketHistoryMenu.showAsDropDown(menuButton, x, y);

        second.setOnClickListener(new ClearHistoryOnClickListener());
        first.setOnClickListener(new ChooseSeveralOnClickListener());
    }

    /**
     * Dismisses the menu, then shows a confirmation dialog that spans the full screen width and
     * 52% of its height, for example 1040 on a 2000-high screen.
     */
    public class ClearHistoryOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            basketHistoryMenu.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(BasketHistoryPageFragment.this.getActivity());
            View view = BasketHistoryPageFragment.this.getActivity().getLayoutInflater().inflate(R.layout.basket_history_page_fragment_alert_dialog, null);

            builder.setView(view);

            Button cancel = (Button) view.findViewById(R.id.id__basket_history_page_fragment_alert_dialog__cancel_button);
            Button clear = (Button) view.findViewById(R.id.id__basket_history_page_fragment_alert_dialog__clear_button);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            float width = StateUtil.screenWidth;
            float height = (float) (StateUtil.screenHeight * 0.52);
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setLayout((int) width, (int) height);
            }
            cancel.setOnClickListener((v1) -> alertDialog.dismiss());
            // Confirming goes back a page, shows a toast, and replaces StateUtil.basketHistory
            // with a new empty list. The adapter and the items field keep the old list object.
            clear.setOnClickListener((v1) -> {
                alertDialog.dismiss();
                getOnePageBack();
                UIModificationUtil.showConfirmationToast(getContext().getString(R.string.string__basket_history_page_fragment__clear_history_toast_message), getContext());
                StateUtil.basketHistory = new ArrayList<>();
            });
        }
    }
    //endregion


    //region АНИМАЦИЯ
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The set is built with a shared interpolator. A nextAnim of 0 means no transition
        // resource, so the default behaviour is used.
        AnimationSet animationSet = new AnimationSet(true);

        Animation anim;
        if (nextAnim == 0)
            return super.onCreateAnimation(transit, enter, nextAnim);
        // On enter, a 100 ms fade-in runs alongside the loaded animation, which starts 100 ms
        // later. When the enter animation ends, an empty history sends the user back with a toast,
        // and the basket page fragment is always removed from the root. On exit, only the loaded
        // animation runs.
        if (enter) {
            super.onCreateAnimation(transit, enter, nextAnim);
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rootLayout.setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (items.isEmpty()) {
                        getOnePageBack();
                        UIModificationUtil.showConfirmationToast(getContext().getString(R.string.string__basket_history_page_fragment__clear_history_toast_message), getContext());
                    }
                    removeBasketFragment();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            Animation finalAnim1 = new AlphaAnimation(0.0f, 1.0f);
            finalAnim1.setDuration(100);
            anim.setStartOffset(100);
            animationSet.addAnimation(finalAnim1);
        } else {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        animationSet.addAnimation(anim);

        return animationSet;
    }
    //endregion


    //region ВНЕШНЯЯ ЛОГИКА
    @Override
    public void showBottomBar() {
        // Forwards the request to the list container, which owns the bottom bar given to it in
        // onCreateView.
        recyclerView.showBottomBar();
    }

    @Override
    public ItemTouchHelperAdapterBasket.FragmentTypes getFragmentType() {
        return type;
    }

    @Override
    public void getOnePageBack() {
        Log.i(LOG_TAG, "getOnePageBack");
        message = new Message();
        // Asks the root handler to pop the back stack instead of changing the fragment stack
        // directly.
        message.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    @Override
    public void goToProductCard(OEMItem item, int price) {
        Log.i(LOG_TAG, "goToProductCard");
        message = new Message();
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;
        HashMap<String,OEMItem> hashMap = new HashMap<>();
        hashMap.put("ITEM", item);
        message.obj = new ProductCardInitialDataSet(hashMap, ProductCardPresenter.FragmentTypes.FROM_HISTORY);
        mRootHandler.sendMessage(message);
    }

    @Override
    public void goToUsedInfo(OEMItem item) {
        // The used-info page gets the item with its product's delivery data. The message is only
        // sent when a root handler exists.
        ProductInfoDataset infoDataset = new ProductInfoDataset(item, item.getProduct().getDelivery(),null , false);

        message = new Message();
        message.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        message.obj = infoDataset;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    /**
     * The fragment to remove is identified by the name string "BasketPageFragment", which the root
     * handler receives in message.obj.
     */
    private void removeBasketFragment(){
        message = new Message();
        message.what = PageStates.PS_PAGE_REMOVE;
        message.obj = "BasketPageFragment";
        mRootHandler.sendMessage(message);
    }

    /**
     * Both visible-position lookups read the layout manager. ChooseSeveralOnClickListener uses
     * them to size the animation range.
     */
    @Override
    public int findFirstVisibleItemPosition() {
        return manager.findFirstVisibleItemPosition();
    }

    @Override
    public int findLastVisibleItemPosition() {
        return manager.findLastVisibleItemPosition();
    }

    @Override
    public void setSupportsChangeAnimations(boolean bool) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(bool);
    }


    @Override
    public void visualizeDataLoad() {

    }

    @Override
    public void sendProductToServerBasket(OEMItem item, int price) {
        if (!StateNetworkUtil.isOnline(getContext())) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
            isLoading = false;
            return;
        }

        try {
            OEMItem newItem = item.clone();
            if (item.getItems() <= 0) newItem.setItems(1);
            HttpTaskUserAddItemToBasket httpTask = new HttpTaskUserAddItemToBasket(this);
            httpTask.setRequestData(newItem);
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(httpTask);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the spinner and creates one ADD BasketTask whose expected count is the number of
     * items, for example 3 for three items. Each item's quantity is set to 1 before it is cloned,
     * and every HTTP task carries the BasketTask id so its response can be matched. The task is
     * registered and the provider started only when at least one HTTP task was built. All of them
     * are started in a single call.
     */
    private void sendListOfProductsToServerBasket(ArrayList<OEMItem> items) {
        Log.i(LOG_TAG, "sendListOfProductsToServerBasket");
        loadStart();
        ArrayList<HttpTaskUser> httpTasks = new ArrayList<>(items.size());
        BasketTask task = new BasketTask(BasketTask.Types.ADD);
        task.setTasksCount(items.size());
        for (OEMItem item : items) {
            try {
                item.setItems(1);
                OEMItem newItem = item.clone();
                HttpTaskUserAddItemToBasket httpTask = new HttpTaskUserAddItemToBasket(this);
                httpTask.setRequestData(newItem);
                httpTask.setBasketTaskId(task.getTaskId());
                httpTasks.add(httpTask);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (!httpTasks.isEmpty()) {
            basketTasks.add(task);
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(httpTasks.toArray(new HttpTaskUser[httpTasks.size()]));
        }
    }

    /**
     * Finds the row through list equality with the given wrapper, changes only its synchronized
     * flag, and rebinds that one row. If there is no adapter or no matching row, nothing happens.
     */
    private void setItemSynchronized(BasketItemProduct newItem, boolean synchronizedBool) {
        if (adapter == null) return;
        int position = adapter.getDataSet().indexOf(newItem);
        if (position != -1) {
            if (position < adapter.getDataSet().size()) {
                BasketItemProduct item = (BasketItemProduct) adapter.getDataSet().get(position);
                if (item != null) {
                    item.setSynchronized(synchronizedBool);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Like setItemSynchronized, but it also marks the product's offer as expired, so the row is
     * rebound in that state.
     */
    private void setPriceOfferExpired(BasketItemProduct newItem) {
        if (adapter == null) return;
        int position = adapter.getDataSet().indexOf(newItem);
        if (position != -1) {
            if (position < adapter.getDataSet().size()) {
                BasketItemProduct item = (BasketItemProduct) adapter.getDataSet().get(position);
                if (item != null) {
                    item.setSynchronized(true);
                    item.getOemItem().getProduct().setExpired(true);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Linear search through the static task registry. It returns null when no task has that id.
     */
    private BasketTask getTaskByID(int taskID) {
        for (BasketTask task : basketTasks) {
            if (task.getTaskId() == taskID)
                return task;
        }
        return null;
    }

    /**
     * These basket-page callbacks throw, so any path that reaches them from this screen fails
     * immediately instead of doing nothing.
     */
    @Override
    public void removeProductsFromServerBasket(BasketItemProduct item) {
        throw new UnsupportedOperationException("Method should not be implemented, because product is already removed from basket");
    }

    @Override
    public void showHistoryButton() {
        throw new UnsupportedOperationException("Method should not be implemented, because it refers only to basket page class");
    }

    @Override
    public void showWarning() {
        throw new UnsupportedOperationException("Method should not be implemented, because it refers only to basket page class");
    }


    @Override
    public void scrollUIIfNeeded() {
    }

    /**
     * Serves both the menu's "choose several" item and the header cancel button. Entering turns on
     * checkbox mode, swaps the header buttons and slides the bottom sheet up. Cancelling turns the
     * mode off, clears every selection and slides the sheet down.
     */
    public class ChooseSeveralOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int visibility = View.VISIBLE;
            int animRes = 0;
            switch (v.getId()) {
                case R.id.id_basket_page_fragment__menu_first_item:
                    adapter.isInCheckBoxMode = true;
                    menuButton.setVisibility(View.INVISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    if (basketHistoryMenu != null) {
                        basketHistoryMenu.dismiss();
                    }
                    animRes = R.anim.anim__basket_history_page_fragment__bottom_sheet_up;
                    break;
                case R.id.id__basket_history_page_fragment__header__cancel:
                    adapter.isInCheckBoxMode = false;
                    menuButton.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.INVISIBLE);
                    visibility = View.GONE;
                    for (BasketItem item : adapter.getDataSet()) {
                        if (item instanceof BasketItemProduct) {
                            ((BasketItemProduct) item).setSelected(false);
                        }
                    }
                    animRes = R.anim.anim__basket_history_page_fragment__bottom_sheet_down;
                    break;
            }

            // The list's ABOVE rule is changed only when the animation ends, so the list is
            // resized after the sheet has finished moving, not before.
            Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    switch (v.getId()) {
                        case R.id.id__basket_history_page_fragment__header__cancel:
                            params.removeRule(RelativeLayout.ABOVE);
                            break;
                        case R.id.id_basket_page_fragment__menu_first_item:
                            params.addRule(RelativeLayout.ABOVE, bottomSheet.getId());
                            break;
                    }
                    recyclerView.setLayoutParams(params);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bottomSheet.startAnimation(animation);
            bottomSheet.setVisibility(visibility);
            adapter.isAnimationOn = true;
            // The count starts one row above the first visible row unless that row is 0. For
            // example, first 5 and last 12 give 12 - 4 = 8. The adapter uses this count while
            // isAnimationOn is set, and every row is then rebound.
            int firstPosition = findFirstVisibleItemPosition();
            firstPosition = firstPosition != 0 ? firstPosition - 1 : firstPosition;

            int count = findLastVisibleItemPosition() - firstPosition;
            adapter.visiblePositionsOnScreenCount = count;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * "Return" collects the selected products and hands them to addToBasket. "Delete" walks the
     * list from the end, so removing a row by index does not shift the rows still to be checked.
     */
    public class RemoveChosenProductsOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.i(LOG_TAG, "RemoveChosenProductsOnClickListener");
            switch (v.getId()) {
                case R.id.id__basket_history_page_fragment__bottom_sheet_return_to_basket_button:

                    Log.i(LOG_TAG, "bottom_sheet_return_to_basket_button");

                    ArrayList<BasketItemProduct> list = new ArrayList<>();
                    for (BasketItem item : adapter.getDataSet()) {
                        if (item instanceof BasketItemProduct) {
                            BasketItemProduct basketItem = (BasketItemProduct) item;
                            if (basketItem.isSelected()) {
                                list.add(basketItem);
                            }
                        }
                    }

                    addToBasket(list);

                    break;
                case R.id.id__basket_history_page_fragment__bottom_sheet_delete_button:

                    Log.i(LOG_TAG, "bottom_sheet_delete_button");

                    for (int i = adapter.getDataSet().size() - 1; i > 0; i--) {
                        if (adapter.getDataSet().get(i) instanceof BasketItemProduct) {
                            if (((BasketItemProduct) adapter.getDataSet().get(i)).isSelected()) {
                                adapter.onItemDismiss(i);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void goToEvaluationPF(OEMItem item) {
        // Opens the evaluation page in a mode meant to fetch a replacement for the item in the
        // basket.
        message = new Message();
        message.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        message.obj = new EvaluationInitialDataSet(item, EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET);
        mRootHandler.sendMessage(message);
    }

    @Override
    public void refreshBasketContent(boolean isSuccess) {

        Log.i("RootLOG_TAG", "BasketHistory: refreshBasketContent");

        Log.i(LOG_TAG,"isSuccess = " + isSuccess);

        if (adapter != null){
            adapter.setData(StateUtil.basketHistory);
            adapter.notifyDataSetChanged();
        }

        if (!isSuccess){
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server),
                    getContext());
        }
    }

    @Override
    public void sendTaskRefreshBasketContent(boolean isSuccess){
        Log.i("RootLOG_TAG", "BasketHistory: sendTaskRefreshBasketContent");
        message = new Message();
        message.what = PageStates.PS_TASK_REFRESH_BASKET_CONTENT;
        message.obj = new UpdateResult(isSuccess, UpdateResult.ErrorAction.TOAST);
        mRootHandler.sendMessage(message);
    }

    @Override
    public void updateUI(BasketPageAdapter adapter) {
        int selectedItemscount = 0;
        int basketItemsCount = 0;
        for (BasketItem item : adapter.getDataSet()) {
            if (item instanceof BasketItemProduct) {
                BasketItemProduct object = (BasketItemProduct) item;
                basketItemsCount++;
                if (object.isSelected()) {
                    selectedItemscount++;
                }
            }
        }
        boolean isVisible = selectedItemscount != 0;
        UIModificationUtil.setTextOnlyButtonEnabled(isVisible, toBasketBSButton);
        UIModificationUtil.setTextOnlyButtonEnabled(isVisible, deleteBSButton);
        productsCountHeader.setText(BasketPageAdapter.getCountMessage(basketItemsCount, type));
    }
    //endregion
}
