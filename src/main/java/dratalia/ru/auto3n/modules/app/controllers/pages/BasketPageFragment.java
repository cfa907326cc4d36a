/*
 * Shows the shopping basket screen. It lists cart items in a RecyclerView, tracks which items are
 * selected, totals the selected ones, and opens other pages by sending Messages to the root
 * activity handler. Cart contents arrive as BasketEvents on a shared bus that onStart subscribes
 * to. Each event's ECartItem list is mapped to BasketItemProduct rows, their selection is restored
 * from StateUtil's checked list, and the rows are passed to the adapter through showProducts.
 * Checkbox listeners write selection back to StateUtil and then call updateUI, which recomputes
 * totals, and updateWithPreliminary, which recomputes delivery-date estimates. onStart builds
 * fresh use cases and bus subscriptions, and onStop and onDestroy dispose the subscriptions.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperAdapterBasket;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperCallbackBasket;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithUserProfileInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFeedbackClickListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.BasketCallback;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.BasketPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointVariantsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserClearBasket;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.clear.ClearBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.DeleteFromBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent;

/**
 * Besides drawing the page, the fragment is the adapter's BasketCallback and an Observer for
 * HttpTaskUser results. Several of its fields are static or live in StateUtil, so they are shared
 * with other screens and outlive any single instance.
 */
public class BasketPageFragment extends RootFragment
        implements View.OnClickListener, BasketCallback,
            Observer, FragmentWithBasketContent, FragmentWithUserProfileInfo, FragmentWithSettlementDependentContent, PickupOnlyDialogUtils.PickupOnlyDialogListener {

    /**
     * Also used as the "from" marker on every BasketEvent this fragment puts on the bus.
     */
    private static final String TAG = "BasketPageFragment";

    /**
     * Read only by refreshBasketContent when a refresh fails. SCREEN leaves the page untouched
     * there, while TOAST chooses between keeping the content with a toast and switching to the
     * error page.
     */
    private UpdateResult.ErrorAction errorAction = UpdateResult.ErrorAction.SCREEN;

    /**
     * Adds an overload that takes the product directly. The CompoundButton variant in the
     * implementation below recovers the product from the button's tag and forwards to it.
     */
    public interface BasketCheckedChangeListener extends CompoundButton.OnCheckedChangeListener {
        void onCheckedChanged(BasketItemProduct product , boolean selected);
    }

    /**
     * Passed to PopupWindow.setElevation, which takes pixels, so the shadow depth does not scale
     * with screen density.
     */
    final int MENU_ELEVATION = 30;
    public static final int DEFAULT_VALUE = -1;
    public static final String TEST = "ReadOnly";

    private ImageButton settingsBtn;
    private ImageButton historyButton;
    private ViewGroup orderSummary;
    private ViewGroup readOnlyStateItem;

    private ProgressBar mProgressBar;

    private LinearLayoutManager manager;

    private LRVContainerTwoBottomBars basketContainer;

    private TextView totalSum;
    private TextView productsCount;
    private TextView subtitle;
    private TextView noItemIsSelected;
    private TextView maxTotalSum;

    private PopupWindow basketPageMenu;

    private BasketBus basketBus;
    private GetBasketCase getBasketCase;
    private AddToShopBasketCase addToBasketCase;
    private DeleteFromBasketCase deleteFromBasketCase;
    private ClearBasketCase clearBasketCase;

    private BasketPageAdapter adapter;
    /**
     * Shared slot for outgoing navigation messages. Each navigation method assigns a new Message
     * here before sending, so a message is never reused after it has been handed to the handler.
     */
    private Message message;

    /**
     * Set when showBottomBar is called while the fragment cannot show the bar yet. onCreateView
     * replays the call once and then clears the flag.
     */
    private boolean shouldShowBottomBar = false;
    /**
     * Guards the popup menu actions against double taps. It is set before clearing or removing and
     * reset on every exit path: offline, success, error, and the end of removal.
     */
    private boolean isMenuItemClicked;

    private Button emptyLayoutButton;

    private boolean isUserLoggedIn = false;
    /**
     * Taken from the focused user in updateReadOnlyState. updateUI keeps the order button disabled
     * while it is true, whatever is selected.
     */
    private boolean isReadOnlyState;

    private Button orderButton;

    /**
     * Adapter position of the row last opened as a product card. onStart and scrollUIIfNeeded
     * scroll back to it, and -1 means nothing has been opened yet.
     */
    private int lastAdapterPosition = -1;
    /**
     * Checkout entry point. It snapshots the chosen products into StateUtil.order, stops with a
     * toast when there are none, and otherwise goes either to shipping or to authorization.
     */
    private View.OnClickListener orderOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // StateUtil.order is replaced even when the new selection turns out empty, and
            // onResume later caches whatever value is left here.
            StateUtil.order = adapter.getProductsChosen();

            isUserLoggedIn = UsersManager.isAuthorized();

            if(StateUtil.order.isEmpty()) {
                UIModificationUtil.showConfirmationToast("Не выбраны товары, подходящие для заказа", getContext());
                return;
            }

            // Only a logged-in user reaches shipping. The scan stops at the first product whose
            // transportation is disabled, so with three items where the second is disabled the
            // loop breaks at the second and the whole order is flagged pickup-only.
            if(isUserLoggedIn) {
                boolean isPickupOnly = false;
                for(OEMItem item: StateUtil.order) {
                    if(item.getProduct().isTransportationDisabled()) {
                        isPickupOnly = true;
                        break;
                    }
                }

                goToOrderProcessing(isPickupOnly);
            } else {
                goToAuthorization();
            }
        }
    };

    /**
     * Static and so shared by all instances. onResume resets it to false.
     */
    public static boolean isGoToBasketItem;



    /**
     * Held so that the bus subscriptions can be disposed in unsubscribe and replaced without
     * stacking on each onStart.
     */
    private Disposable basketDisposable = null;
    private Disposable officeDisposable = null;
    /**
     * The in-flight estimate request. It is kept so that a newer request can dispose and refresh
     * it before replacing it.
     */
    private PreliminaryCase preliminaryCase = null;
    /**
     * Created once. setNormalState removes it before adding it again, so the list never carries
     * two copies of the divider.
     */
    private DividerItemDecoration decoratorLine;

    /**
     * Handles the "select all" box. Checking it selects every product row. Unchecking only clears
     * the rows when every non-expired product was already selected; otherwise the rows keep their
     * state. In both cases the estimates and totals are recomputed afterwards.
     */
    private CompoundButton.OnCheckedChangeListener onCheckAllButtonCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


            if(adapter == null) {
                return;
            }

            boolean allAreChecked = b;

            // Тут кнопка уже поменяла своё состояние и поэтому, нужно узнать, было ли наоборот там
            if(!b) {
                int checkedProductsCount = 0;

                int offers = 0;

                for(BasketItem item: adapter.getDataSet()) {
                    if(!(item instanceof BasketItemProduct)) {
                        continue;
                    }

                    BasketItemProduct product = (BasketItemProduct) item;

                    if(product.getOemItem().getProduct().isExpired()) {
                        continue;
                    }

                    offers++;

                    if(!((BasketItemProduct) item).isSelected()) {
                        continue;
                    }

                    checkedProductsCount++;
                }

                if(checkedProductsCount >= offers) {
                    allAreChecked = true;
                }
            }

            if(allAreChecked) {
                // Переключаем все товары в новое состояние кнопки
                for(BasketItem item: adapter.getDataSet()) {

                    if(!(item instanceof BasketItemProduct)) {
                        continue;
                    }

                    BasketItemProduct product = (BasketItemProduct) item;
                    product.setSelected(b);


                    if (b) {
                        StateUtil.addToCheckedList(product.getOemItem().getServerBasketId());
                    } else {
                        StateUtil.removeFromCheckedList(product.getOemItem().getServerBasketId());
                    }


                    // A deselected row loses its estimate, so only selected rows ever show a
                    // preliminary or max-delivery date.
                    if(!b) {
                        product.setPreliminary(null);
                        product.setMaxDelivery(null);
                    }
                }
            }

            updateWithPreliminary();
            updateUI(adapter);
        }
    };

    /**
     * Per-row checkbox handler. It mirrors the new state into the product and into StateUtil's
     * checked list, clears the row's dates on uncheck, and then refreshes totals and estimates.
     */
    private BasketCheckedChangeListener onCheckedChangedListener = new BasketCheckedChangeListener() {
        @Override
        public void onCheckedChanged(BasketItemProduct product, boolean checked) {
            Log.i(TAG, "Слушатель чекбоксов товаров");
            product.setSelected(checked);

            if(checked) {
                StateUtil.addToCheckedList(product.getOemItem().getServerBasketId());
            } else {
                StateUtil.removeFromCheckedList(product.getOemItem().getServerBasketId());
            }


            if(!checked) {
                product.setPreliminary(null);
                product.setMaxDelivery(null);
            }

            updateUI(adapter);
            updateWithPreliminary();
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean b) {
            // Relies on the adapter having stored the row's BasketItemProduct as the checkbox tag;
            // anything else in the tag fails the cast.
            onCheckedChanged((BasketItemProduct)button.getTag(), b);
        }
    };


    /**
     * Gives the fragment a non-null arguments Bundle from the start.
     */
    public BasketPageFragment() {

        // Required empty public constructor
        setArguments(new Bundle());
    }

    /**
     * Reacts to changes of the selected office. On each emission it resets the cart's agent,
     * reloads the cart, and republishes the result on the shared basket bus.
     */
    private void subscribeToOfficeChange() {
        officeDisposable = OfficeSubject.INSTANCE.getBus().subscribe();
        if(officeDisposable != null && !officeDisposable.isDisposed()) {
            officeDisposable.dispose();
        }


        // Emissions are handled by the subscription stored in officeDisposable, which unsubscribe
        // disposes together with the basket subscription.
        officeDisposable = OfficeSubject.INSTANCE.getBus()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                office -> {
                    // The agent id stays 0 unless the focused user is a guest (no token) with a
                    // suggested office; in that case it is that office's id.
                    Long agentId = 0L;
                    if(UsersManager.getInstance().getFocusedUser().getUserToken() == null && UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null ) {
                        agentId = Long.valueOf(UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId());
                    }

                    CartManager.INSTANCE.setAgentId(agentId);

                    // The reloaded items reach this screen only through the bus, where subscribe()
                    // picks them up. A failed reload is only printed, and the bus gets no event.
                    CartManager.INSTANCE.updateCartWithCompletionBlock(_eCartItems -> {
                        BasketEvent event = new BasketEvent(_eCartItems);
                        event.setFrom(TAG);
                        StateUtil.basketPreparedContent.getBasketBus().sendEvent(event);
                        return null;
                    }, error -> {
                        error.printStackTrace();
                        return null;
                    });
                    // Posted to the list view so that showNav runs on that view's UI thread.
                    basketContainer.post(() -> showNav());
                },
                Throwable::printStackTrace);
    }

    /**
     * Listens for basket contents on the bus and rebuilds the list from each event. Any earlier
     * subscription is disposed first, so repeated onStart calls do not create duplicate handlers.
     */
    private void subscribe() {
        if(basketDisposable != null && !basketDisposable.isDisposed()) {
            basketDisposable.dispose();
        }

        basketDisposable = basketBus.getSubject().subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                event -> basketContainer.post(() -> {
                    List<BasketItemProduct> newItems = new ArrayList<>();
                    setLoading(false);
                    if (!event.getList().isEmpty()) {
                        // Keeps CartManager in step with what the bus delivered before the rows
                        // are rebuilt.
                        CartManager.INSTANCE.updateCartWithItems(event.getList());

                        updateBasketHistoryButton(false);
                        for (ECartItem eCartItem : event.getList()) {

                            BasketItemProduct product = new BasketItemProduct(Mappers.INSTANCE.mapECartItemToOEMItem(eCartItem));
                            // Rows built from a bus event count as known to the server, which lets
                            // removeProductsFromServerBasket act on them.
                            product.setSynchronized(true);
                            // Local selection takes precedence. An id already in the checked list
                            // is selected whatever the server flag says. Otherwise the server flag
                            // decides, and a flagged item's id is added to the checked list so
                            // that later events keep it selected.
                            product.setSelected(StateUtil.checkedBasketItems.contains(product.getOemItem().getServerBasketId()));
                            if(! product.isSelected() ) {
                                product.setSelected(eCartItem.getCartItemSelected());
                                if(product.isSelected()) {
                                    StateUtil.addToCheckedList((int) eCartItem.getId());
                                }
                            }
                            newItems.add(product);
                        }

                        // The normal-state setup (layout manager, divider, office lookup) runs
                        // only when no adapter is attached yet or the adapter holds no products.
                        // Later events just swap in the data.
                        if(basketContainer.getAdapter() == null || adapter.getProductsCount() == 0) {
                            setNormalState();
                        }

                        showProducts(newItems);
                    } else {
                        // An empty event, including the one sent after clearing the basket, shows
                        // the empty page, empties the adapter if one exists, and lets the history
                        // button depend on saved history.
                        setEmptyState();
                        if(adapter != null)
                            adapter.clearBasket();
                        updateBasketHistoryButton(true);
                    }
                }),
                Throwable::printStackTrace
        );
    }

    /**
     * Called from both onStop and onDestroy. The isDisposed checks make the second call harmless.
     */
    private void unsubscribe() {
        if(basketDisposable != null && !basketDisposable.isDisposed()) {
            basketDisposable.dispose();
        }

        if(officeDisposable != null && !officeDisposable.isDisposed()) {
            officeDisposable.dispose();
        }
    }

    /**
     * Recomputes the delivery estimates on each product row from the latest delivery date among
     * the selected rows. Authorized users get no estimates at all. Guests of an isAuto3NOffice
     * office get the max date directly. Other guests get it through a PreliminaryCase request to
     * the server.
     */
    private void updateWithPreliminary() {

        if(!UsersManager.isAuthorized()) {

            if(UsersManager.getInstance().isAuto3NOffice()) {
                // Example: two selected rows with rDates of 1000 ms and 5000 ms give maxDate 5000,
                // so both selected rows get 5000 as their preliminary and max-delivery value and
                // every unselected row gets null.
                Date maxDate = searchMaxDate();


                for(BasketItem item: adapter.getDataSet()) {
                    if(item instanceof BasketItemProduct) {
                        BasketItemProduct product = (BasketItemProduct)item;

                        // Для товаров помеченных галочкой обновляем предварительную дату
                        // для всех остальных обнуляем предварительную дату
                        if(product.isSelected() && maxDate != null) {
                            product.setPreliminary(maxDate.getTime());
                            product.setMaxDelivery(maxDate.getTime());
                        } else {
                            product.setPreliminary(null);
                            product.setMaxDelivery(null);
                        }
                    }
                }
                adapter.notifyDataSetChanged();

                return;
            }

            // The network variant is deferred to the list's message queue and runs on the UI
            // thread after any pending work there.
            basketContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Date maxDate = searchMaxDate();


                        // A request is made only when something is selected and the focused user
                        // has a service office; otherwise the else branch cancels any pending
                        // request and clears the adapter's estimate.
                        if (maxDate != null && UsersManager.getInstance().getFocusedUser().getServiceOffice() != null) {
                            // Disposes and refreshes the previous request first, so a late reply
                            // from an older selection cannot overwrite the newer one.
                            if (preliminaryCase != null) {
                                preliminaryCase.dispose();
                                preliminaryCase.refresh();
                            }
                            preliminaryCase = new PreliminaryCase(
                                    Schedulers.io(),
                                    AndroidSchedulers.mainThread(),
                                    Auto3NApplication.webRepo
                            );

                            preliminaryCase.set(new Date(maxDate.getTime()));
                            preliminaryCase.execute(
                                    dates -> {
                                        for (BasketItem item : adapter.getDataSet()) {
                                            if (item instanceof BasketItemProduct) {
                                                BasketItemProduct product = (BasketItemProduct) item;
                                                // Для товаров помеченных галочкой обновляем предварительную дату
                                                // для всех остальных обнуляем предварительную дату
                                                if (product.isSelected()) {
                                                    // Selected rows get a preliminary value built from
                                                    // maxDate's time plus the response's getDays(), with
                                                    // maxDate itself as max delivery. The response's
                                                    // days and price are also passed to the adapter
                                                    // below.
                                                    product.setPreliminary(maxDate.getTime() + dates.getDate().getDays());
                                                    product.setMaxDelivery(maxDate.getTime());
                                                } else {
                                                    product.setPreliminary(null);
                                                    product.setMaxDelivery(null);
                                                }
                                            }
                                        }

                                        adapter.notifyDataSetChanged();

                                        adapter.updatePreliminary(dates.getDate().getDaysDays(), dates.getDate().getPrice());
                                        return Unit.INSTANCE;
                                    }, error -> {
                                        // On failure the row dates are left as they were and the
                                        // rows are only redrawn: from position 1 to the end when
                                        // the data set has more than one entry, otherwise
                                        // everything.
                                        if(adapter.getDataSet().size() > 1) {
                                            adapter.notifyItemRangeChanged(1, adapter.getItemCount() - 1);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        return Unit.INSTANCE;
                                    }
                            );
                        } else {
                            if(preliminaryCase != null) {
                                preliminaryCase.dispose();
                                preliminaryCase.refresh();
                            }
                            // Clears only the adapter-level estimate. Row dates are left as set
                            // earlier; deselected rows were already nulled by the checkbox
                            // listeners.
                            adapter.notifyDataSetChanged();
                            adapter.updatePreliminary(null, null);
                        }
                    }
                }
            );
        } else {
            // Authorized users never see estimates: every product row is cleared.
            for(BasketItem item: adapter.getDataSet()) {
                if (item instanceof BasketItemProduct) {
                    BasketItemProduct product = (BasketItemProduct) item;
                    product.setPreliminary(null);
                    product.setMaxDelivery(null);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the latest delivery rDate among the selected products, or null when none is later
     * than the epoch. Expired products are not skipped here. Each selected product must have a
     * non-null delivery, because it is dereferenced without a check.
     */
    private Date searchMaxDate() {
        // Epoch zero is the starting value, so an empty selection, or selected rows whose rDate is
        // 0, ends in the null return below.
        Date maxDate = new Date(0);
        for(BasketItem item: adapter.getDataSet()) {
            if(!(item instanceof BasketItemProduct)) {
                continue;
            }

            BasketItemProduct product = (BasketItemProduct)item;
            if(!product.isSelected()) {
                continue;
            }

            Date deliveryDate = new Date(product.getOemItem().getProduct().getDelivery().getRDate());

            if(deliveryDate.after(maxDate)) {
                maxDate = deliveryDate;
            }
        }

        if(maxDate.after(new Date(0))) {
            return maxDate;
        }

        return null;
    }

    /**
     * The bind* setters receive the use cases and bus that onStart creates. They must run before
     * subscribe, retry, or any server call that uses these fields.
     */
    public  void bindGetBasketCase(GetBasketCase getBasketCase) {
        this.getBasketCase = getBasketCase;
    }

    public void bindAddToBasketCase(AddToShopBasketCase addToBasketCase) {this.addToBasketCase = addToBasketCase;}

    public void bindDeleteFromBasketCase(DeleteFromBasketCase deleteFromBasketCase) {this.deleteFromBasketCase = deleteFromBasketCase;}

    public void bindClearBasketCase(ClearBasketCase clearBasketCase) {this.clearBasketCase = clearBasketCase;}


    public void bindBasketBus(BasketBus basketBus) {
        this.basketBus = basketBus;
    }

    @Override
    public void startLoading() {
        setLoading(true);
    }

    @Override
    public void finishLoading() {
        setLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All navigation from this page is sent through this handler as Messages whose what field
        // names the target page.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    /**
     * Inflates the page, wires views and clicks, and keeps the order button disabled until
     * updateUI finds a valid selection.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.basket_page_fragment, container, false);

        Log.i(TAG, "onCreateView");

        // This manager is not yet attached to the list. setNormalState replaces it with a fresh
        // instance and attaches that one, and the visible-position queries use whichever instance
        // is current.
        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        bindViews(container, view);

        UIModificationUtil.setContinueButtonEnabled(false, orderButton);

        bindEvents();

        // Replays a showBottomBar call that arrived before the view existed, then clears the flag
        // so it fires only once.
        if (shouldShowBottomBar) {
            showBottomBar();
            shouldShowBottomBar = false;
        }

        return view;
    }

    /**
     * Looks up all views and registers which of them each page state hides or shows.
     */
    private void bindViews(ViewGroup container, View view) {
        initNavigationBar(container);

        initErrorPages(container, false, errorView -> retry());

        basketContainer = view.findViewById(R.id.id__basket_page_fragment__body_list);

        mProgressBar = (ProgressBar) view.findViewById(R.id.id__id__basket_page_fragment__progress_bar);

        orderSummary = view.findViewById(R.id.id__basket_page_fragment__order_summary);

        settingsBtn = view.findViewById(R.id.id__basket_page_fragment__header__more_vert);
        historyButton = view.findViewById(R.id.id__basket_page_fragment__header__history);

        ViewGroup layout = view.findViewById(R.id.id__basket_page_fragment__empty_cart__root_layout);
        emptyLayoutButton = layout.findViewById(R.id.id_basket_page_fragment__empty_cart_button);
        subtitle = view.findViewById(R.id.id__basket_page_fragment__product_header__count);


        orderButton = orderSummary.findViewById(R.id.id__basket_page_fragment__order_summary__order_button);

        productsCount = orderSummary.findViewById(R.id.id__basket_page_fragment__order_summary__product_count_info);
        totalSum = orderSummary.findViewById(R.id.id__basket_page_fragment__order_summary__order_sum);
        maxTotalSum = orderSummary.findViewById(R.id.id__basket_page_fragment__order_summary__max_order_sum);
        noItemIsSelected = orderSummary.findViewById(R.id.id__basket_page_fragment__order_summary__no_product_chosen);


        readOnlyStateItem = view.findViewById(R.id.id__read_only_state_item);
        // The higher undiscounted total is drawn crossed out. updateUI shows it only when it is
        // positive and differs from the actual total.
        maxTotalSum.setPaintFlags(maxTotalSum.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Must run after readOnlyStateItem and orderButton are bound, because the method reads
        // both.
        updateReadOnlyState();

        // Per-state visibility: OK shows the list, summary, subtitle and menu button; EMPTY shows
        // only the empty-cart layout; LOADING shows only the progress bar; ERROR hides all of
        // these and registers nothing to show here.
        setViewsToHideOn(PageContentState.OK, mProgressBar, layout);
        setViewsToHideOn(PageContentState.EMPTY, mProgressBar, settingsBtn, orderSummary, basketContainer, subtitle);
        setViewsToHideOn(PageContentState.LOADING, layout, orderSummary, basketContainer, settingsBtn);
        setViewsToHideOn(PageContentState.ERROR, mProgressBar, layout, orderSummary, basketContainer, settingsBtn);

        setViewsToShowOn(PageContentState.OK, subtitle, settingsBtn, orderSummary, basketContainer);
        setViewsToShowOn(PageContentState.EMPTY, layout);
        setViewsToShowOn(PageContentState.LOADING, mProgressBar);

        // Adds bottom space under the last row only, so that it can scroll clear of the bars
        // pinned below the list.
        basketContainer.addItemDecoration(
                new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                        super.getItemOffsets(outRect, view, parent, state);

                        if(parent.getChildLayoutPosition(view) == adapter.getItemCount() - 1) {

                            // 40 dp bottom padding under the last item
                            outRect.set(0, 0, 0, (int) (getResources().getDisplayMetrics().density * 40));
                        }
                    }
                }
        );
    }

    /**
     * The history and menu buttons share this fragment's onClick, which dispatches on the view id.
     */
    private void bindEvents() {
        orderButton.setOnClickListener(orderOnClickListener);
        settingsBtn.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        readOnlyStateItem.setOnClickListener(new OnFeedbackClickListener(getContext(), getActivity()));

        emptyLayoutButton.setOnClickListener(view -> goToShop(mRootHandler));
    }

    private void goToDUMMYMAP(RootActivityHandler mRootHandler) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_MAP_FULLSCREEN_DUMMY;
        if (mRootHandler != null) mRootHandler.sendMessage(message);
    }

    /**
     * Rebuilds the bus binding and the four use cases each time the page starts, then subscribes
     * before any reload. The order matters: the reload result arrives as a bus event, and
     * subscribe() needs basketBus already bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");

        bindBasketBus(StateUtil.basketPreparedContent.getBasketBus());
        bindGetBasketCase(
                new GetBasketCase(
                        AndroidSchedulers.mainThread(),
                        Schedulers.io(),
                        MagicPresenterProvider.Companion.getWeb()
                )
        );

        bindAddToBasketCase(
                new AddToShopBasketCase(
                        AndroidSchedulers.mainThread(),
                        Schedulers.io(),
                        MagicPresenterProvider.Companion.getWeb()
                )
        );

        bindDeleteFromBasketCase(
                new DeleteFromBasketCase(
                        AndroidSchedulers.mainThread(),
                        Schedulers.io(),
                        MagicPresenterProvider.Companion.getWeb()
                )
        );

        bindClearBasketCase(
                new ClearBasketCase(
                        AndroidSchedulers.mainThread(),
                        Schedulers.io(),
                        MagicPresenterProvider.Companion.getWeb()
                )
        );

        subscribe();
        subscribeToOfficeChange();

        // The cart is reloaded only while the static requiredReload flag is set. The result
        // reaches the page through the bus subscription made just above.
        if(requiredReload) {
            CartManager.INSTANCE.updateCartWithCompletionBlock(_eCartItems -> {
                BasketEvent event = new BasketEvent(_eCartItems);
                event.setFrom(TAG);
                StateUtil.basketPreparedContent.getBasketBus().sendEvent(event);
                return null;
            }, error -> {
                error.printStackTrace();
                return null;
            });
        }

        // Returns the list to the row opened before leaving for a product card.
        if(basketContainer != null && adapter != null && lastAdapterPosition >= 0) {
            basketContainer.scrollToPosition(lastAdapterPosition);
        }
    }

    /**
     * Subscriptions live only between onStart and onStop, so bus events that arrive while the page
     * is hidden are not applied here.
     */
    @Override
    public void onStop() {
        super.onStop();
        unsubscribe();
    }

    @Override
    public void onDestroy() {
        unsubscribe();
        super.onDestroy();
    }

    /**
     * Besides reporting the screen to analytics, it keeps any previous order in StateUtil's cache
     * and clears the chosen shipping method, so each checkout starts without one.
     */
    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());

        if(isGoToBasketItem) {
            isGoToBasketItem = false;
        }

         if(StateUtil.order != null) {
            StateUtil.cacheOldOrder();
        }

        StateUtil.setShippingMethod(null);
    }

    /**
     * Handles the history button, the overflow button, and the "clear basket" menu item. The menu
     * item is ignored while another menu action is still running.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__basket_page_fragment__header__history:
                message = new Message();
                message.what = PageStates.PS_BASKET_HISTORY_PAGE_FRAGMENT;
                // The flag tells the root handler how to add the history page relative to this
                // one.
                message.obj = FragmentTransactionFlags.ADD_BASKET_PAGE_FRAGMENT;
                mRootHandler.sendMessage(message);
                break;
            case R.id.id__basket_page_fragment__header__more_vert:
                showBasketPageMenu();
                break;
            case R.id.id_basket_page_fragment__menu_first_item:
                if(basketPageMenu != null) {
                    basketPageMenu.dismiss();
                }

                if(isMenuItemClicked) {
                    return;
                }

                isMenuItemClicked = true;

                clearServerBasket();
                break;
        }
    }

    /**
     * Retrying the error page fetches the basket from the server again. The result comes back
     * through the bus like any other update.
     */
    @Override
    public void retry() {
        super.retry();

        getItemsFromServerBasket();
    }

    /**
     * With a non-empty basket the button is always visible; with an empty one it is visible only
     * when history exists. Either way it is dimmed to 0.5 and disabled when there is no history.
     * Example: a non-empty basket with no history shows a visible but dimmed, disabled button.
     */
    private void updateBasketHistoryButton(boolean basketIsEmpty) {
        if(basketIsEmpty) {
            historyButton.setVisibility(!StateUtil.basketHistory.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        } else {
            historyButton.setVisibility(View.VISIBLE);
        }

        historyButton.setAlpha(StateUtil.basketHistory.isEmpty() ? 0.5f : 1.f);
        historyButton.setEnabled(! StateUtil.basketHistory.isEmpty());
    }

    /**
     * Same as the version above, with emptiness read from StateUtil's basket content rather than
     * passed in.
     */
    private void updateBasketHistoryButton() {
        updateBasketHistoryButton(StateUtil.basketPreparedContent.isBasketEmpty());
    }

    @Override
    public void showHistoryButton() {
        updateBasketHistoryButton();
    }

    public void updateUI() {
        updateUI(adapter);
    }

    /**
     * Scrolls back to the last opened row when both the list and the adapter exist.
     */
    @Override
    public void scrollUIIfNeeded() {


        if(basketContainer != null && adapter != null && lastAdapterPosition >= 0) {
            basketContainer.scrollToPosition(lastAdapterPosition);
        }
    }

    /**
     * Recomputes counts and totals from the adapter's product rows and refreshes the summary bar,
     * the select-all box, and the order button. Expired products count toward the subtitle only.
     * Only selected, non-expired products add to the totals and the bonus.
     */
    @Override
    public void updateUI(BasketPageAdapter adapter) {

        if(adapter == null) {
            return;
        }

        double total = 0.0;
        double max_total = 0.0;
        double bonuses = 0;

        int selectedProductsCount = 0;
        int totalProductsCount = 0;
        int availableProductsTotal = 0;

        for(BasketItem item: adapter.getDataSet()) {

            if (!(item instanceof BasketItemProduct)) {
                continue;
            }

            BasketItemProduct basketProduct = (BasketItemProduct) item;

            totalProductsCount++;
            if(basketProduct.getOemItem().getProduct().isExpired()) {
                continue;
            }

            availableProductsTotal++;

            OEMItem product = basketProduct.getOemItem();

            int countInBasket = product.getItems();

            double price = product.getProduct().getPrice();
            double maxPrice = product.getProduct().getMaxPrice();



            if(basketProduct.isSelected()) {
                selectedProductsCount++;

                // Each line adds price × quantity. Example: one row at 100 × 2 with max 120, and
                // one at 50 × 1 with max 50, give total 250 and max_total 290, so the struck-out
                // 290 is shown.
                total += price * countInBasket;
                max_total += maxPrice * countInBasket;
                bonuses += product.getPlannedBonusAcquired() * countInBasket;
            }
        }

        Log.i(TAG, "updateUI: total = " + total + ", totalBonuses = " + bonuses + ", itemsSelected = " + selectedProductsCount + ", itemsCount = " + totalProductsCount);

        adapter.setTotalBonuses(bonuses);

        // The box is checked only when every non-expired product is selected and there is at least
        // one. The second argument tells the adapter whether no non-expired product exists.
        adapter.setCheckAllButtonChecked(
                selectedProductsCount == availableProductsTotal && selectedProductsCount > 0,
                availableProductsTotal == 0
        );


        totalSum.setVisibility(selectedProductsCount > 0 ? View.VISIBLE : View.GONE);
        productsCount.setVisibility(selectedProductsCount > 0 ? View.VISIBLE : View.GONE);

        noItemIsSelected.setVisibility(selectedProductsCount > 0 ? View.GONE : View.VISIBLE);

        maxTotalSum.setVisibility(max_total > 0.0 && max_total != total ? View.VISIBLE : View.GONE);

        subtitle.setVisibility(mPageState == PageContentState.OK ? View.VISIBLE : View.GONE);
        subtitle.setText(BasketPageAdapter.getCountMessage(totalProductsCount, type));
        productsCount.setText(getString(R.string.string__basket_page_fragment_items_count_checkout, BasketPageAdapter.getCountMessage(selectedProductsCount, type)));
        // Totals are cut to int for display, so 199.99 is shown as 199.
        totalSum.setText(getString(R.string.string__price_currency_int, (int) total));
        maxTotalSum.setText(getString(R.string.string__price_currency_int, (int) max_total));

        // Ordering needs a writable user and at least one selected, non-expired product.
        UIModificationUtil.setContinueButtonEnabled(! isReadOnlyState && selectedProductsCount > 0, orderButton);
    }

    /**
     * Builds a new popup menu on each tap and anchors it at the overflow button. Its first item
     * clears the basket through onClick; its second removes the selected rows.
     */
    private void showBasketPageMenu() {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup popupContainer = basketContainer;

        View view = layoutInflater.inflate(R.layout.basket_page_fragment__menu, popupContainer,false);

        Button firstItem = view.findViewById(R.id.id_basket_page_fragment__menu_first_item);
        Button secondItem = view.findViewById(R.id.id_basket_page_fragment__menu_second_item);

        basketPageMenu = new PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        basketPageMenu.setFocusable(true);
        basketPageMenu.setOutsideTouchable(true);
        basketPageMenu.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        basketPageMenu.setElevation(MENU_ELEVATION);

        // The popup content is measured before it is shown, because the x offset below needs its
        // width.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Example: a 300 px menu and a 100 × 100 px button give x = -(300 - 120) = -180 and y =
        // -150, which lines the menu up over the button instead of below it.
        basketPageMenu.showAsDropDown(
                settingsBtn,
                -(view.getMeasuredWidth() - (int) (settingsBtn.getWidth() * 1.2)),
                -(int) (settingsBtn.getHeight() * 1.5)
        );

        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(new RemoveChosenProductsOnClickListener());
    }

    /**
     * Shows the page's bottom bars only when the fragment is added, tab position 1 is current, the
     * root handler exists, and no authorization fragment is on top; otherwise the request is
     * deferred through shouldShowBottomBar.
     */
    @Override
    public void showBottomBar() {
        if (isAdded() && (PagesRootLayer.getCurrentTabPosition() == 1) && mRootHandler != null && !(mRootHandler.isAuthorizationFragmentAdded())) {

            // Before the list has its bottom bar (showProducts sets it), only the navigation bar
            // is slid back into place, over 100 ms.
            if (basketContainer == null || basketContainer.getBottomBar() == null) {
                mNavigationBar.animate().setDuration(100L).translationY(0);
            } else {

                if(mNavigationBar != null) {
                    mNavigationBar.setVisibility(View.VISIBLE);
                }

                Log.i("Bottom_bar_state", "showBottomBar in basket page");
                // Disables hide-on-scroll before showing, so the bars stay visible on this page.
                basketContainer.isBottomBarHidingEnable(false);
                basketContainer.showBottomBar();
            }

        } else {
            shouldShowBottomBar = true;
        }
    }

    /**
     * Both position queries use the manager last stored, which after setNormalState is the one
     * attached to the list.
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
    public ItemTouchHelperAdapterBasket.FragmentTypes getFragmentType() {
        return type;
    }

    @Override
    public void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }

    /**
     * Opens the product card for a tapped row. The row's position is kept for scrolling back, and
     * the cached delivery date is handed over through a static field before the message is sent.
     */
    @Override
    public void goToProductCard(OEMItem product, int itemPosition) {
        lastAdapterPosition = itemPosition;

        prepareDate(StateUtil.basketPreparedContent.getList());

        message = new Message();
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;
        HashMap<String, OEMItem> productToShow = new HashMap<>();
        productToShow.put("ITEM", product);
        // The card reads the product from the map under the key "ITEM", and the FROM_BASKET type
        // marks where it was opened from.
        ProductCardInitialDataSet dataSet = new ProductCardInitialDataSet(productToShow, ProductCardPresenter.FragmentTypes.FROM_BASKET);
        dataSet.setExpired(product.getProduct().isExpired());
        message.obj = dataSet;

        ProductCardPresenter.preliminaryDate = cachedBrandOemDate;

        mRootHandler.sendMessage(message);
    }

    /**
     * Opens the evaluation page for the item in the mode that looks for a replacement to put into
     * the basket.
     */
    public void goToEvaluationPF(OEMItem oemItem) {
        message = new Message();
        message.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        EvaluationInitialDataSet dataSet = new EvaluationInitialDataSet(
                oemItem,
                EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET
        );

        message.obj = dataSet;

        mRootHandler.sendMessage(message);
    }

    /**
     * Opens the info page with the product and its own delivery data.
     */
    @Override
    public void goToUsedInfo(OEMItem basketProduct) {

        ProductInfoDataset dataSet = new ProductInfoDataset(
                basketProduct,
                basketProduct.getProduct().getDelivery(),
                null,
                false
        );

        message = new Message();
        message.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        message.obj = dataSet;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    /**
     * Clears the cached settlement before entering the shipping step, then records the checkout
     * start in analytics with the order snapshot taken by the order button.
     */
    private void goToOrderProcessing(boolean pickupOnly) {
        StateUtil.cachedForShippingMethodsSettlement = null;
        OrderDataSet orderDataSet = new OrderDataSet();
        orderDataSet.setPickupOnly(pickupOnly);
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD;
        message.obj = orderDataSet;

        mRootHandler.sendMessage(message);

        AnalyticsManager.defaultManager.trackBeginCheckout(StateUtil.order);
    }

    private void goToAuthorization() {
        message = new Message();
        message.what = PageStates.PS_PAGE_AUTHORIZATION_ROOT;
        mRootHandler.sendMessage(message);
    }

    /**
     * Filled by prepareDate. It becomes the product card's preliminaryDate and the map page's
     * date.
     */
    private Date cachedBrandOemDate;

    /**
     * Uses the delivery rDate of the last row in the shared basket list. An empty list gives the
     * current time. A last row without a delivery leaves the previous value in place, which is
     * null if nothing was set before.
     */
    private void prepareDate(List<BasketItemProduct> basketItems) {
        if(!basketItems.isEmpty()) {
            Delivery delivery = basketItems.get(basketItems.size() - 1).getOemItem().getProduct().getDelivery();

            if(delivery != null) {
                cachedBrandOemDate = new Date(delivery.getRDate());
            }
        } else {
            cachedBrandOemDate = new Date();
        }
    }

    /**
     * Opens the office map with the cached delivery date, refreshed just before the dataset is
     * built.
     */
    private void goToOfficeSelection() {


        prepareDate(StateUtil.basketPreparedContent.getList());

        Message goToOfficeSelectionMessage = new Message();
        goToOfficeSelectionMessage.what = PageStates.PS_PAGE_NEW_MAP;
        goToOfficeSelectionMessage.obj = new GMapPointVariantsDataset(cachedBrandOemDate, true);


        if (mRootHandler != null) {
            mRootHandler.sendMessage(goToOfficeSelectionMessage);
        }
    }

    /**
     * Only a SimpleItemAnimator has this switch; with any other animator the call does nothing.
     * showProducts turns change animations off so that rows redraw in place without a cross-fade.
     */
    @Override
    public void setSupportsChangeAnimations(boolean supports) {
        RecyclerView.ItemAnimator animator = basketContainer.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(supports);
        }
    }

    @Override
    public void showWarning() {
        makeRootSnackbar(
                getString(R.string.string__error_toasts__product_card_error_exceeds_available_amount),
                0,
                false
        );
    }

    /**
     * After the base class switches views, the history button and bottom bars are refreshed for
     * the new state.
     */
    @Override
    public void setPageState(PageContentState pageState) {
        Log.i(TAG, "setPageState(" + pageState + ");");
        super.setPageState(pageState);

        updateBasketHistoryButton(isBasketEmpty());
        showBottomBar();

        switch (pageState) {
            // EMPTY has no break and falls through into the LOADING/ERROR case; the subtitle ends
            // hidden either way. In LOADING and ERROR it is hidden only when it has no text yet.
            case EMPTY:
                if(subtitle != null) {
                    subtitle.setVisibility(View.GONE);
                }
            case LOADING:
            case ERROR:
                if(subtitle != null && TextUtils.isEmpty(subtitle.getText())) {
                    subtitle.setVisibility(View.GONE);
                }
                break;
            case OK:
                break;
        }
    }

    /**
     * INVISIBLE keeps the bar's layout space, so toggling it does not shift the page. The null
     * check covers callbacks that arrive before the view is bound.
     */
    private void setLoading(boolean isLoading) {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Reads emptiness from StateUtil's shared basket content, not from the adapter.
     */
    private boolean isBasketEmpty() {
        return StateUtil.basketPreparedContent.isBasketEmpty();
    }

    /**
     * Puts the products on screen. When an adapter is already attached it only swaps the data and
     * recomputes the estimates. Otherwise it builds and wires the adapter, the bottom bars, swipe
     * handling and the animator first.
     */
    private void showProducts(List<BasketItemProduct> products) {
        setPageState(PageContentState.OK);
        if (adapter != null && basketContainer.getAdapter() != null) {
            adapter.setData(products);
            updateWithPreliminary();
            return;
        }

        // The adapter starts empty; the products are added by the posted setData below, after the
        // adapter has been attached to the list.
        adapter = new BasketPageAdapter(new ArrayList<>(), this, onCheckedChangedListener, this );

        adapter.setBasketPageListeners(
                onCheckAllButtonCheckedChangedListener,
                view -> goToOfficeSelection(),
                view -> {
                    // The phone row's tag must hold the number as a String; goToPhone ignores a
                    // null tag.
                    goToPhone((String) view.getTag());
                }
        );

        // With ALLOW, the list restores its saved scroll state as soon as the adapter is set.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW);

        basketContainer.setAdapter(adapter);

        basketContainer.post(
                () -> {
                    adapter.setData(products);
                }
        );

        // The order summary and the navigation bar become the list's two pinned bars;
        // showBottomBar below can only reach its full branch after this.
        basketContainer.setUpperBottomBar(orderSummary);
        basketContainer.setBottomBar(mNavigationBar);

        showBottomBar();


        setSupportsChangeAnimations(false);

        // Swipe gestures are handled by the basket callback, which acts on this adapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallbackBasket(adapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(basketContainer);

        // Estimates are computed once more two seconds later. By then the posted setData has
        // already run, so the computation sees the products.
        basketContainer.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    updateWithPreliminary();
                }
            },
                2000
        );
    }

    /**
     * Opens the dialer with the number filled in, without placing the call. The call does nothing
     * without an activity or a number, and only shows a toast when no app handles ACTION_DIAL.
     */
    private void goToPhone(String phone) {
        if (getActivity() == null || phone == null) {
            return;
        }

        final Intent shopPhoneCallIntent = new Intent(Intent.ACTION_DIAL);

        if (!IntentUtil.isImplicitIntentCallable(shopPhoneCallIntent, getActivity())) {
            UIModificationUtil.showConfirmationToast(
                    getActivity().getString(R.string.string__error_toasts__call_is_not_available),
                    getActivity().getApplicationContext()
            );
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The "tel:" scheme is added only when missing: "12345" becomes "tel:12345", and
        // "tel:12345" is left as it is.
        if (!phone.contains("tel:")) {
            stringBuilder.append("tel:");
        }
        stringBuilder.append(phone);
        shopPhoneCallIntent.setData(Uri.parse(stringBuilder.toString()));

        getActivity().startActivity(shopPhoneCallIntent);
    }

    /**
     * Static, so one flag covers every instance. It starts true, which makes the first onStart
     * load the cart.
     */
    private static boolean requiredReload = true;

    private static boolean loadSuccessFlag;

    /**
     * Tells the adapter and its helpers that they are serving the basket, as opposed to another
     * list type.
     */
    private final ItemTouchHelperAdapterBasket.FragmentTypes type = ItemTouchHelperAdapterBasket.FragmentTypes.BASKET;


    /**
     * Prepares the list for content: it attaches a fresh layout manager, ensures a single divider,
     * and for guests refreshes the suggested office's details before hiding the progress bar.
     */
    @Override
    protected void setNormalState() {
        super.setNormalState();
        try {
            manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

            basketContainer.setLayoutManager(manager);
            if (decoratorLine == null) {
                decoratorLine = new DividerItemDecoration(
                        getResources().getDrawable(R.drawable.drawable__figure__devider_line, null)
                );

                basketContainer.addItemDecoration(decoratorLine);
            } else {
                basketContainer.removeItemDecoration(decoratorLine);
                basketContainer.addItemDecoration(decoratorLine);
            }

            setLoading(true);


            // Only guests (no user token) fetch their suggested office, by office id,
            // delivery-point id (0 when there is none) and 0. On success the adapter is told to
            // redraw its office data. On error the office information is cleared. Either way the
            // progress bar is hidden.
            if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {

                ServiceOffice serviceOffice = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
                GetOfficeByIdCase getOfficeCase = Auto3NApplication.createGetOfficeCase();
                RequestOffice requestOffice = new RequestOffice(
                        serviceOffice.getOfficeId(),
                        (serviceOffice.getDeliveryPoint() != null ? serviceOffice.getDeliveryPoint().getId() : 0L ),
                        0L
                );

                getOfficeCase.set(requestOffice);
                getOfficeCase.execute(
                        responseOffice -> {
                            UsersManager.getInstance().getFocusedUser().setNewOfficeInformation(responseOffice);
                            if(adapter != null) {
                                adapter.onOfficeDataUpdated();
                            }
                            setLoading(false);
                            return Unit.INSTANCE;
                        }, (error) -> {
                            UsersManager.getInstance().getFocusedUser().setNewOfficeInformation(null);
                            setLoading(false);
                            return Unit.INSTANCE;
                        }
                );
            } else {
                setLoading(false);
            }
        } catch (NullPointerException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Reload is kept on while no load has succeeded. Example: loadSuccessFlag false and reload
     * false give true; loadSuccessFlag true and reload false give false.
     */
    public static void setRequiredReload(boolean reload) {
        requiredReload = ! loadSuccessFlag || reload;
    }

    public static boolean isRequiredReload() {
        return requiredReload;
    }

    public static void setLoadSuccessFlag(boolean loadSuccessFlag) {
        BasketPageFragment.loadSuccessFlag = loadSuccessFlag;
    }

    /**
     * Fetches the basket directly from the server. Guests with a non-zero selected agent ask for
     * that agent's basket, and everyone else sends 0. Success is broadcast on the bus; failure
     * switches the page to ERROR.
     */
    private void getItemsFromServerBasket() {
        setLoading(true);

        if (!UsersManager.isAuthorized() && UsersManager.getInstance().getSelectedAgentId() != 0L) {
            getBasketCase.setData(new GetBasketData(UsersManager.getInstance().getSelectedAgentId()));
        } else {
            getBasketCase.setData(new GetBasketData(0L));
        }

        getBasketCase.execute(
            events -> {
                BasketEvent _event = new BasketEvent(events);
                _event.setFrom(TAG);
                basketBus.sendEvent(_event);
                return null;
            }, error -> {
                error.printStackTrace();
                setLoading(false);
                setPageState(PageContentState.ERROR);
                return null;
            }
        );
    }

    /**
     * Pushes a product to the server basket with the quantity from product.getItems(); count is
     * written only to the log. The server's returned list is broadcast on the bus, so the page
     * refreshes through subscribe(). Errors are only printed.
     */
    public void sendProductToServerBasket(OEMItem product , int count) {

        Log.i(TAG, product.toString() + " sent to server in quantity " + product.getItems() + ", item quantity is " + count);

        AddToBasketData data = new AddToBasketData(
                Mappers.INSTANCE.mapDetailOfferFromOEMItem(product),
                Mappers.INSTANCE.mapContextInfoFromOEMItem(product),
                product.getItems(),
                UsersManager.getInstance().getRegion(),
                null,
                UsersManager.getInstance().getSettlement(),
                UsersManager.getInstance().getSelectedAgentId(),
                true,
                UsersManager.getInstance().getCountry()
        );

        addToBasketCase.setData(data);

        addToBasketCase.execute(
                result -> {

                    BasketEvent resultEvent = new BasketEvent(result.getList());
                    resultEvent.setFrom(TAG);
                    basketBus.sendEvent(resultEvent);

                    return null;

                }, error -> {
                    error.printStackTrace();
                    return null;
                }
        );
    }

    /**
     * Removes one product from the server cart through CartManager and broadcasts the remaining
     * items. Rows not marked synchronized are skipped, including those left unsynchronized by a
     * failed clear.
     */
    public void removeProductsFromServerBasket(BasketItemProduct product) {
        Log.i(TAG, "removeProductsFromServerBasket: " + product.getOemItem().getProduct().getBrand() + " : " + product.getOemItem().getModelCode() + " : " + product.getOemItem().getProduct().getCatalogItem().getOfferId() + " : " + product.getOemItem().getProduct().getCatalogItem().getPriceListId());

        if(! product.isSynchronized()) {
            return;
        }

        CartManager.INSTANCE.deleteOfferFromCart(
                Mappers.INSTANCE.mapDetailOfferFromOEMItem(product.getOemItem()),
                events -> {
                    BasketEvent event = new BasketEvent(events);
                    event.setFrom(TAG);
                    basketBus.sendEvent(event);
                    return null;
                }, error -> {
                    error.printStackTrace();
                    return null;
                }
        );
    }

    /**
     * Clears the whole basket on the server. It does nothing but show a toast when offline, and it
     * always releases the menu guard.
     */
    private void clearServerBasket() {
        Log.i(TAG, "clearServerBasket");

        if (!StateNetworkUtil.isOnline(getContext())) {
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__no_internet),
                    getContext()
            );
            isMenuItemClicked = false;
            return;
        }

        Log.i(TAG, "clearServerBasket: loading starts");

        setLoading(true);

        clearBasketCase.execute(
                result -> {

                    // On success the cart, StateUtil's local basket and the page are emptied, and
                    // an empty BasketEvent is sent, which also runs subscribe()'s empty branch.
                    if(result) {
                        CartManager.INSTANCE.clear();
                        StateUtil.basketPreparedContent.clearLocalBasket();
                        setEmptyState();
                        BasketEvent event = new BasketEvent();
                        event.setFrom(TAG);
                        basketBus.sendEvent(event);
                    }

                    isMenuItemClicked = false;
                    return null;
                }, error -> {
                    error.printStackTrace();
                    isMenuItemClicked = false;
                    setLoading(false);
                    return null;
                }
        );
    }

    /**
     * Observer callback for HTTP user tasks. Only the clear-basket task is handled, but the
     * progress bar is hidden for every task type.
     */
    @Override
    public void update(final Object observed, Object arg) {
        switch (((HttpTaskUser) observed).getType()) {
            case USER_CLEAR_BASKET:
                doTaskUserClearBasket((HttpTaskUserClearBasket) observed);
                break;
        }
        setLoading(false);
    }

    /**
     * Any response other than HTTP 200 counts as a failure. The menu guard is released in both
     * cases.
     */
    private void doTaskUserClearBasket(HttpTaskUserClearBasket httpTaskUserClearBasket) {
        if (httpTaskUserClearBasket.getResponseCode() != HttpURLConnection.HTTP_OK) {
            Log.e(TAG, "doTaskUserClearBasket ResponseCode: " + httpTaskUserClearBasket.getResponseCode());
            doTaskClearBasket_failure();
        } else {
            clearBasket();
        }


        isMenuItemClicked = false;
    }

    /**
     * Moves the current basket into history and empties it locally. History is capped at 100
     * entries, with the oldest at the head removed first.
     */
    private void clearBasket() {
        StateUtil.basketHistory.addAll(StateUtil.basketPreparedContent.getList());
        if (StateUtil.basketHistory.size() > 100) {
            // Example: 95 entries in history plus 10 from the basket make 105, so the 5 oldest are
            // removed.
            int supernumeraryCounter = StateUtil.basketHistory.size() - 100;
            // Drop the oldest entries, which sit at the head of the list
            for (int removedCount = 0; removedCount < supernumeraryCounter; removedCount++) {
                StateUtil.basketHistory.remove(0);
            }
        }
        StateUtil.basketPreparedContent.clearLocalBasket();

        // An attached page switches itself to EMPTY; a detached one asks the root handler to
        // refresh the basket content instead.
        if (isAdded()) {
            setPageState(PageContentState.EMPTY);
        } else {
            sendTaskRefreshBasketContent(true);
        }

        mRootHandler.refreshTabIcon(Branch.BASKET);
        if (basketPageMenu != null) {
            basketPageMenu.dismiss();
        }

    }

    /**
     * Reports the failure and marks every product row unsynchronized, so
     * removeProductsFromServerBasket skips them until a new bus event rebuilds the rows.
     */
    private void doTaskClearBasket_failure() {
        if (isAdded()) {
            makeRootSnackbar(getString(R.string.string__basket_page_fragment_clearing_basket_failure), 0, false);

            if(adapter != null) {
                for (BasketItem item : adapter.getDataSet()) {
                    if (item instanceof BasketItemProduct) {
                        ((BasketItemProduct) item).setSynchronized(false);
                    }
                }
            }
        }
    }

    /**
     * Called with the outcome of a basket refresh. Success chooses EMPTY or OK from the shared
     * content. Failure is handled according to errorAction.
     */
    @Override
    public void refreshBasketContent(boolean result) {

        Log.i("RootLOG_TAG", "BasketPageFragment: refreshBasketContent");

        if (result) {
            setPageState(isBasketEmpty() ? PageContentState.EMPTY : PageContentState.OK);
        } else {
            Log.i("RootLOG_TAG", "BasketPageFragment: errorAction: " + errorAction + ", CurrentBranch is " + PagesRootLayer.getCurrentBranch());

            switch (errorAction) {
                case TOAST:
                    // With TOAST, a visible list keeps its content state, and the toast appears
                    // only while the basket branch is current; a hidden list switches to the error
                    // page.
                    if (basketContainer != null && basketContainer.isShown()) {
                        setPageState(isBasketEmpty() ?
                                PageContentState.EMPTY :
                                PageContentState.OK
                        );
                        if (PagesRootLayer.getCurrentBranch() == Branch.BASKET) {
                            UIModificationUtil.showConfirmationToast(
                                    getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server),
                                    getContext()
                            );
                        }
                    } else {
                        setPageState(PageContentState.ERROR);
                    }
                    break;
                case SCREEN:
                    break;
            }
        }
    }

    public void setErrorAction(UpdateResult.ErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    /**
     * Asks the root handler to run a basket refresh. The result is always wrapped with the TOAST
     * error action.
     */
    public void sendTaskRefreshBasketContent(boolean result) {

        Log.i("RootLOG_TAG", "BasketPageFragment: refreshBasketContent");

        message = new Message();
        message.what = PageStates.PS_TASK_REFRESH_BASKET_CONTENT;

        UpdateResult updateResult = new UpdateResult(result, UpdateResult.ErrorAction.TOAST);

        message.obj = updateResult;

        mRootHandler.sendMessage(message);


    }


    /**
     * Only a change of auxiliary user can change the read-only state, so other refreshes are
     * ignored.
     */
    @Override
    public void refreshUserData(boolean auxiliaryUserHasBeenChanged) {
        if(auxiliaryUserHasBeenChanged) {
            updateReadOnlyState();
        }
    }

    /**
     * Applies the focused user's read-only flag: it shows or hides the banner and disables the
     * order button until updateUI re-evaluates it. It runs only while the banner view exists and
     * the fragment is added. The adapter is told only when the state becomes read-only.
     */
    public void updateReadOnlyState() {
        if(readOnlyStateItem != null && isAdded()) {
            isReadOnlyState = UsersManager.getInstance().getFocusedUser().isReadOnly();
            readOnlyStateItem.setVisibility(isReadOnlyState ? View.VISIBLE : View.GONE);

            UIModificationUtil.setContinueButtonEnabled(false, orderButton);

            if (adapter != null && isReadOnlyState) {
                adapter.setReadOnlyState();
            }
        }
    }

    /**
     * Forces the next onStart to reload the cart and shows the loading state meanwhile.
     */
    @Override
    public void visualizeDataLoad() {
        requiredReload = true;
        setPageState(PageContentState.LOADING);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Log.i(TAG, "onRefresh");
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());
    }

    /**
     * Only recomputes the page state from the shared content by calling
     * refreshBasketContent(true); nothing is fetched here.
     */
    @Override
    public void reloadSettlementDependentContent() {
        Log.i(TAG, "reloadSettlementDependentContent");
        refreshBasketContent(true);

    }

    /**
     * Menu action that removes every selected product row through the adapter's dismiss path, with
     * the same double-tap guard as the clear action.
     */
    private class RemoveChosenProductsOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(isMenuItemClicked) {
                return;
            }

            isMenuItemClicked = true;

            if(basketPageMenu != null) {
                basketPageMenu.dismiss();
            }

            // Walks from the end so that removing a row does not shift the rows not yet visited.
            // With selected rows at 2 and 4, row 4 goes first and row 2 is still at index 2. The
            // loop bound comes from getItemCount but indexes getDataSet, so both must have the
            // same size.
            for(int i = adapter.getItemCount() - 1; i >= 0; i--) {
                BasketItem item = adapter.getDataSet().get(i);

                if(!(item instanceof BasketItemProduct)) {
                    continue;
                }

                BasketItemProduct product = (BasketItemProduct) item;

                if(product.isSelected()) {
                    adapter.onItemDismiss(i);
                }
            }

            isMenuItemClicked = false;
        }
    }
}
