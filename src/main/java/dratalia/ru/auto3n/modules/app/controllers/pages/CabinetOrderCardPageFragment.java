/*
 * Shows one order from the user's cabinet and lets the user pay for it or open its items. The
 * order number, id and balance come from the "ORDER_CARD_DATA" argument array. Two HTTP tasks then
 * fetch the bonus balance and the order card, and each reports back through update(). The card
 * result fills the list adapter and decides whether the pay bar appears. The pay button and row
 * taps become Messages sent to RootActivityHandler for navigation. A payment bus subscription,
 * pause/resume reloading and a Firebase order hook keep the card current.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOrderInfo;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.adapters.order_card.CabinetOrderCardAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemParameter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemSubhead;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationOrder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderBonusBalance;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventOrderPaymentDone;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.PaymentSubject;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetOrderBonusBalance;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserOrderCard;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class CabinetOrderCardPageFragment extends RootFragment implements View.OnClickListener, Observer
        , FragmentWithOrderInfo {

    /**
     * May hold HTML font markup around the number; updateOrderNumber strips it for the header.
     * Filled from the server only when the arguments left it empty.
     */
    private String orderNumber = "";
    private int orderId = 0;
    /**
     * Compared with the rounded pay sum in isValidToPaySum; stays 0 when missing or unparsable.
     */
    private int balance = 0;
    public static final String TRANSACTION_TAG = "CabinetOrdersPageFragment";
    /**
     * Static, so one flag is shared by every instance of this fragment. It blocks a second
     * evaluation or scheme navigation until some instance resumes and clears it.
     */
    public static boolean isSomethingClicked = false;
    private double totalSum;
    private String LOG_TAG = "CabinetOrderCard";

    private RootActivityHandler mRootHandler;
    private HttpUserProvider mHttpUserProvider;
    /**
     * Set in onPause when the progress bar was still visible, meaning a load was cut off. onResume
     * then restarts the load.
     */
    private boolean isLoadingStopped = false;

    private View page;
    private ProgressBar mProgressBar;
    private CabinetOrderCardAdapter adapter;

    private boolean isReadOnlyState;

    private TextView headerText;

    /**
     * Stays null until the bonus task succeeds. It is read as it stands when the card list is
     * built.
     */
    private OrderBonusBalance bonusBalance;

    private LRVContainerTwoBottomBars recyclerview;
    private OffsetsDecoration decoration;

    private ViewGroup orderSummary;
    private Button bottomButton;
    private TextView total;

    private Message mMessage;

    /**
     * True when opened through setIsFromIntent. The lifecycle methods then hide the navigation bar
     * and restore it when leaving.
     */
    private Boolean isFromIntent = false;


    @Override
    public void onResume() {
        super.onResume();
        // The navigation bar is hidden again on each resume because onStop makes it visible.
        if (isFromIntent && mNavigationBar != null) {
            mNavigationBar.setVisibility(View.INVISIBLE);
        }
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());
        if (isSomethingClicked) {
            isSomethingClicked = false;
        }
        // Clearing the flag before reloading keeps the reload to one per interrupted load.
        if (isLoadingStopped) {
            isLoadingStopped = false;
            loadingServerData();
        }
    }

    /**
     * Must be called before onCreateView, because that method picks the back icon once and its
     * view is cached.
     */
    public void setIsFromIntent() {
        isFromIntent = true;
    }

    @Override
    public void onStop() {
        // Restores the navigation bar hidden in onResume, so other screens get it back while this
        // one is stopped.
        if (isFromIntent && mNavigationBar != null) {
            mNavigationBar.setVisibility(View.VISIBLE);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Undoes the forced hiding applied in doTaskUserOrderCard_200, so the shared bottom bar
        // works again for other pages.
        if (isFromIntent && mNavigationBar != null && recyclerview != null) {
            recyclerview.showBottomBar();
            recyclerview.isBottomBarHidingEnable(true);
            recyclerview.setBottomBarAlwaysHidden(false);
            mNavigationBar.setVisibility(View.VISIBLE);
        }
        // Ends the payment bus subscription made in onCreate, so later payment events no longer
        // reach this fragment.
        if (dispOrderPaymentDone != null) {
            dispOrderPaymentDone.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHttpUserProvider != null) {
            // Records whether a load was in progress before stopping the provider. A stopped task
            // may never report, so onResume uses this to reload.
            isLoadingStopped = mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE;
            mHttpUserProvider.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is taken here because every navigation method sends its Message through it.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        subscribe();
    }

    private Disposable dispOrderPaymentDone = null;

    private void subscribe() {
        // Any live earlier subscription is dropped first, so each instance has one listener.
        if (dispOrderPaymentDone != null && !dispOrderPaymentDone.isDisposed()) {
            dispOrderPaymentDone.dispose();
        }
        // Only EventOrderPaymentDone events pass. They are handled on the main thread because the
        // callback touches views.
        dispOrderPaymentDone = PaymentSubject.INSTANCE.getBus()
                .filter(event -> event instanceof EventOrderPaymentDone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                            // Both view checks allow for an event arriving before onCreateView or
                            // before the first card result created the adapter.
                            if (adapter != null) {
                                adapter.bindPaymentDone(orderNumber);
                            }
                            if (orderSummary != null) {
                                orderSummary.setVisibility(View.GONE);
                            }
                        }
                        , error -> error.printStackTrace()
                );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept, so recreating the view reuses it. Argument parsing and the
        // first load run only once per instance.
        if (page != null) {
            return page;
        }

        //navigation bar
        initNavigationBar(container);

        //inflater page
        page = inflater.inflate(R.layout.cabinet_page_fragment__order_card, container, false);
        initErrorPages((ViewGroup) page, false, this);

        //bind components
        ImageButton backButton = page.findViewById(R.id.id_back_button);
        mProgressBar = page.findViewById(R.id.id__cabinet_page_fragment__order_card__progress_bar);
        recyclerview = page.findViewById(R.id.id__cabinet_page_fragment__order_card__recycler_view);
        headerText = page.findViewById(R.id.id_title);
        bottomButton = page.findViewById(R.id.id__order_confirmation_page_fragment__bottom_button);
        orderSummary = page.findViewById(R.id.id__order_confirmation_page_fragment__upper_bottom_bar);
        total = page.findViewById(R.id.id__order_confirmation_page_fragment__upper_bottom_bar__total);

        // public offer
        TextView text_order_confirmation = page.findViewById(R.id.id__order_confirmation_page_fragment__upper_bottom_bar__public_offer);
        text_order_confirmation.setOnClickListener(this);

        // The cancel icon marks the entry through setIsFromIntent; the click still pops the back
        // stack.
        if (isFromIntent)
            backButton.setImageResource(R.drawable.ic_cancel);


        //parse saved parametrs
        Bundle data = getArguments();
        if (data != null) {
            String[] cardData = data.getStringArray("ORDER_CARD_DATA");
            // Expects exactly three strings: number, id, balance; any other length leaves the
            // defaults.
            if (cardData != null && cardData.length == 3) {
                orderNumber = cardData[0]; //номер заказа
                try {
                    // orderId is parsed first. If only the balance is malformed, the id is kept
                    // and the balance stays 0.
                    orderId = Integer.parseInt(cardData[1]);
                    balance = Integer.parseInt(cardData[2]);
                    Log.i(LOG_TAG, "orderId: " + orderId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        UsersManager.User fUs = UsersManager.getInstance().getFocusedUser();
        if (fUs != null) {
            // A read-only user can view the card, but setUpperBottomBar disables its pay button.
            isReadOnlyState = fUs.isReadOnly();
        }

        //prepare header
        updateOrderNumber();

        backButton.setOnClickListener(this);


        //загрузка серверной части
        loadingServerData();

        // The layout manager is set after the load starts; the adapter is only attached once the
        // card task reports.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return page;
    }

    private void updateOrderNumber() {
        // Both tags must be present, or the substring indices below would be wrong. Example:
        // "A<font color=\"#ff7121\">123</font>B" keeps the text before the opening tag, skips its
        // 22 characters, keeps "123", then skips the 7 characters of "</font>", giving "A123B".
        if (orderNumber.contains("<font color=\"#ff7121\">") && orderNumber.contains("</font>")) {
            //убираем тег font из номера заказа
            String s = orderNumber.substring(0, orderNumber.indexOf("<font color=\"#ff7121\">")) +
                    orderNumber.substring(orderNumber.indexOf("<font color=\"#ff7121\">") + 22, orderNumber.indexOf("</font>")) +
                    orderNumber.substring(orderNumber.indexOf("</font>") + 7);

            headerText.setText(String.format(getString(R.string.string__cabinet_page_fragment__order_card__header), s));
            headerText.setVisibility(View.VISIBLE);
        } else {
            if (!orderNumber.isEmpty()) {
                headerText.setText(String.format(getString(R.string.string__cabinet_page_fragment__order_card__header), orderNumber));
                headerText.setVisibility(View.VISIBLE);
            } else headerText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bottom bar is only forced visible when this page is shown and not opened through
        // setIsFromIntent.
        if (isVisibleToUser() && !isFromIntent) {
            recyclerview.showBottomBar();
        }
    }

    private void getOnePageBack() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        // A fresh Message is built per send, since a sent Message belongs to the handler's queue.
        mRootHandler.sendMessage(mMessage);
    }

    private void goToPaymentType() {
        // Carries the order id and the sum computed in setUpperBottomBar to the payment-type page.
        PaymentInitialDataset dataset = new PaymentInitialDataset(false, true, orderId);
        dataset.setOrderSum(totalSum);
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_PAYMENT_TYPE;
        mMessage.obj = dataset;
        mRootHandler.sendMessage(mMessage);
    }

    private void goToEvaluation(View v) {
        // Returns at once while another navigation from this screen is pending. The flag is set
        // only after the tag is read.
        if (isSomethingClicked) return;
        // Each adapter row view carries its OEMItem as the tag; the casts here and below rely on
        // that.
        OEMItem substituteOEMItem = (OEMItem) v.getTag();
        isSomethingClicked = true;

        mMessage = new Message();
        mMessage.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;  // START EVALUATION PAGE (no activity)
        EvaluationInitialDataSet dataSet = new EvaluationInitialDataSet(substituteOEMItem, EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
        mMessage.obj = dataSet;
        mRootHandler.sendMessage(mMessage);
    }

    private void goToUsedInfo(View v) {
        // No isSomethingClicked guard is applied, and the handler is null-checked before sending.
        OEMItem usedOEMItem = (OEMItem) v.getTag();
        ProductInfoDataset productInfoDataset = new ProductInfoDataset(usedOEMItem, null, null, true);
        mMessage = new Message();
        mMessage.what = PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        mMessage.obj = productInfoDataset;
        if (mRootHandler != null) mRootHandler.sendMessage(mMessage);
    }

    private void goToDetailScheme(View v) {
        if (isSomethingClicked) return;
        OEMItem oemItem = (OEMItem) v.getTag();

        // open details scheme
        ItemContextInfo info = oemItem.getContextInfo();
        // Items without context info do nothing, and the shared click flag stays clear.
        if (info != null) {
            isSomethingClicked = true;
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_DETAILS_SCHEME;
            mMessage.obj = DetailsSchemeInitialDataSet.getInstance()
                    .setData()
                    .setVehicleUnit(info.toVehicleUnit())
                    .setVin(info.getVin())
                    .setFrame(info.getFrame())
                    .getSync();
            mRootHandler.sendMessage(mMessage);
        }
    }

    /**
     * public offer
     */
    private void goToWebViewFragment() {
        WebViewFragmentInitialDataSet dataSet = new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PUBLIC_OFFER);
        goToWebViewFragment(mRootHandler, dataSet);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_button:
                getOnePageBack();
                break;
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                // Retry from either error page: shows the list again, hides the error page, then
                // reloads both tasks.
                setMainPageVisibility(true, false);
                loadingServerData();
                break;
            case R.id.id__order_confirmation_page_fragment__bottom_button:
                // The total is rounded up, so a total of 1500.75 is checked as 1501.
                if (isValidToPaySum((int) Math.ceil(totalSum)))
                    goToPaymentType();
                break;
            case R.id.id__order_confirmation_page_fragment__upper_bottom_bar__public_offer:
                goToWebViewFragment();
                break;
        }
    }

    private boolean isValidToPaySum(int sum) {
        // Paying is refused when the balance covers the whole sum. With balance 1501 and totalSum
        // 1500.75, the ceiling 1501 equals the balance, so a snackbar shows and false is returned.
        if (balance >= sum) {//сумма к оплате не больше баланса
            makeRootSnackbar(getString(R.string.string__error_toasts__payable_order_sum_less_than_balance_single_order), 0, true);
            return false;
        }
        return true;
    }

    private void loadingStart() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    private void loadingServerData() {
        loadingStart();
        Log.i(LOG_TAG, "Запускаем подключение к серверу");
        // Stops the previous provider so late results from an older load are not processed
        // alongside the new one.
        if (mHttpUserProvider != null)
            mHttpUserProvider.stop();
        mHttpUserProvider = new HttpUserProvider();
        // Both tasks take this fragment as observer, so their results come back through update().
        mHttpUserProvider.start(new HttpTaskGetOrderBonusBalance(orderId, this),
                new HttpTaskUserOrderCard(orderId, this));
    }

    @Override
    public void update(Object task, Object extra) {

        HttpTaskUser httpTask = (HttpTaskUser) task;
        // Only the order card result hides the progress bar; the bonus balance result leaves it as
        // it is.
        switch (httpTask.getType()) {

            case GET_ORDER_BONUS_BALANCE:
                doTaskGetOrderBonusBalance((HttpTaskGetOrderBonusBalance) task);
                break;

            case USER_ORDER_CARD:
                doTaskUserOrderCard((HttpTaskUserOrderCard) task);
                loadingFinishes();
                break;
        }
    }

    private void doTaskGetOrderBonusBalance(HttpTaskGetOrderBonusBalance task) {
        // An error is shown only while the fragment is attached. On success the balance is only
        // stored for the list built from the card.
        if (isAdded()) {
            if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
                setMainPageVisibility(false, true);
                Log.e(LOG_TAG, "doTaskGetOrderBonusBalance: ResponseCode is " + task.getResponseCode());
            } else {
                bonusBalance = task.getBonusBalance();
            }
        }
    }

    private void doTaskUserOrderCard(HttpTaskUserOrderCard task) {
        // A failed card response shows the error page even when detached. The success path
        // requires isAdded because it uses getContext and getString.
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            setMainPageVisibility(false, true);
            Log.e(LOG_TAG, "doTaskUserOrderCard: ResponseCode is " + task.getResponseCode());
        } else {
            if (isAdded()) {
                doTaskUserOrderCard_200(task);
            }
        }
    }

    private void doTaskUserOrderCard_200(HttpTaskUserOrderCard task) {
        Log.i(LOG_TAG, "doTaskUserOrderCard_200");

        // Made visible first, then setUpperBottomBar may hide it again for orders that cannot be
        // paid.
        orderSummary.setVisibility(View.VISIBLE);

        OrderInfo orderInfo = task.getOrderInfoData();
        setUpperBottomBar(orderInfo);

        //присваиваем, если пришло
        if (orderNumber == null || orderNumber.length() == 0) {
            orderNumber = orderInfo.getOrderNumber();
            updateOrderNumber();
        }

        //инициализируем адаптер
        adapter = new CabinetOrderCardAdapter(
                this::goToEvaluation,
                this::goToDetailScheme,
                this::goToUsedInfo,
                initializeDataSet(orderInfo));

        recyclerview.setAdapter(adapter);
        recyclerview.setBottomBar(mNavigationBar);
        recyclerview.showBottomBar();

        // When opened through setIsFromIntent, the shared bar just attached and shown is hidden
        // and locked, so scrolling cannot reveal it.
        if (isFromIntent) {
            recyclerview.forceHide();
            recyclerview.isBottomBarHidingEnable(false);
            recyclerview.setBottomBarAlwaysHidden(true);
        }
    }

    private void loadingFinishes() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.INVISIBLE);
    }

    private ArrayList<BaseViewHolderItem> initializeDataSet(OrderInfo orderInfo) {
        // проверяем на адекватность
        if (orderInfo == null) return null;
        ArrayList<OEMItem> oemItems = orderInfo.getOemItems();
        if (oemItems == null) return null;

        // An empty comment is turned into null so getOrderParams treats it as absent.
        if (orderInfo.getComment() != null
                && orderInfo.getComment().equals("")) orderInfo.setComment(null);

        ArrayList<BaseViewHolderItem> dataSet = new ArrayList<>();
        // Every entry is assumed to be an OrderCardItemParameter; rows whose value is null are
        // dropped.
        List parameters = orderInfo.getOrderParams(getContext(), bonusBalance);
        for (int i = 0; i < parameters.size(); i++) {
            if (((OrderCardItemParameter) parameters.get(i)).getValue() != null) {
                dataSet.add((BaseViewHolderItem) parameters.get(i));
            }
        }

        // Without items only the parameter rows are returned, with no subhead.
        if (orderInfo.getOemItems().isEmpty()) return dataSet;
        // The subhead carries the order price, and one product row follows for each item.
        dataSet.add(new OrderCardItemSubhead(orderInfo.getPrice()));

        for (OEMItem item : oemItems) {
            dataSet.add(new OrderCardItemProduct(item));
        }
        return dataSet;
    }

    private void setUpperBottomBar(OrderInfo orderInfo) {
        // The pay bar appears only for awaiting-payment, new or needs-confirmation orders, and
        // only when the order is also marked payable.
        boolean hasBar = (orderInfo.getOrderStatus() == OrderInfo.OrderStatus.STATUS_ORDER_PAYMENT_AWAITING
                || orderInfo.getOrderStatus() == OrderInfo.OrderStatus.STATUS_ORDER_NEW_ORDER
                || orderInfo.getOrderStatus() == OrderInfo.OrderStatus.STATUS_ORDER_NEED_TO_CONFIRMATION)
                && orderInfo.isPayableFlag();


        orderSummary.setVisibility(hasBar ? View.VISIBLE : View.INVISIBLE);
        // The old offset decoration is removed before a new one is added, so offsets do not build
        // up over reloads.
        recyclerview.removeItemDecoration(decoration);

        if (hasBar) {
            // The list gets an offset of the bar's current height so that its last rows are not
            // covered.
            decoration =  new OffsetsDecoration(orderSummary.getHeight());
            recyclerview.setUpperBottomBar(orderSummary);

            // Delivery is added to the price. The label truncates while the pay check rounds up:
            // 1500.75 is shown as 1500 and checked as 1501.
            totalSum = orderInfo.getPrice() + orderInfo.getDeliveryCost();
            total.setText(getString(R.string.string__price_currency_int, (int) totalSum));
            bottomButton.setOnClickListener(this);
            // A read-only user sees the total but gets a disabled button.
            UIModificationUtil.setContinueButtonEnabled(!isReadOnlyState, bottomButton);
        } else {
            decoration =  new OffsetsDecoration();
        }
        recyclerview.addItemDecoration(decoration);
    }

    /*
    * вызывается после прихода заказа с Firebase
    * */
    @Override
    public void updateOrderData(FirebaseNotificationOrder firebaseOrder) {
        // Reloads only for a notification about this same order, and only while attached.
        if (firebaseOrder != null && isAdded() && firebaseOrder.getId() == orderId) {
            loadingServerData();
        }
    }

    private void setMainPageVisibility(boolean mainPageVisibility, boolean isSomethingWrong) {
        loadingFinishes();
        // Hiding the list also hides the pay bar. Showing the list leaves the bar for the next
        // card result to decide.
        recyclerview.setVisibility(mainPageVisibility ? View.VISIBLE : View.INVISIBLE);
        if (!mainPageVisibility)
            orderSummary.setVisibility(View.INVISIBLE);
        // An error stops any running tasks before showing the error page, so no late result
        // redraws over it. The early return keeps the error page from being hidden again.
        if (!mainPageVisibility && isSomethingWrong) {
            if (mHttpUserProvider != null)
                mHttpUserProvider.stop();
            showErrorPage();
            return;
        }
        hideErrorPages();
    }
}
