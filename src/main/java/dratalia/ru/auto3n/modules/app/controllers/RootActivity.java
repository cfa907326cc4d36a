/*
 * Runs the app's root screen: it starts the page layer, relaunches the app when the system
 * recreates it, and turns navigation requests, deep links, push notifications and network results
 * into Message objects posted to a RootActivityHandler that swaps the fragments. Network work runs
 * as HttpUserProvider and HttpNetworkProvider tasks whose results come back through update(),
 * which dispatches by task type to the doTask methods. Tasks started while offline wait in
 * pendingTasks until ConnectivityChangeReceiver sees a connection and replays them. Basket
 * removals, messaging-token retries and the double-back exit window run on static java.util.Timer
 * objects, cancelled in onPause or onDestroy and before each reschedule. Much of the screen's
 * state lives in static holders such as StateUtil and LocalData, which onSaveInstanceState writes
 * as Gson JSON and loadSavedState reads back.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.DataController;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackBasketBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackCabinetBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackShopBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.NewVersionCallback;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LOnBackStackChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.zNotUsedNewVersionDialogClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.zNotUsedNewVersionDialogOnDismissListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.SharedPreferencesManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageFeedbackFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShopPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.payment_page.PaymentFragment;
import dratalia.ru.auto3n.modules.app.controllers.services.LFirebaseMessagingService;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.FirebaseMessagingServiceCallback;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.CategoryType;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.LoadingStates;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.CategoryNode;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BasketPreparedContent;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BasketTask;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationShopCart;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.bus.notifications.EventEmailStatus;
import dratalia.ru.auto3n.modules.app.mvp.bus.notifications.EventPhoneStatus;
import dratalia.ru.auto3n.modules.app.mvp.bus.notifications.NotificationsSubject;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.GetFinesCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestReceiptAuthorizedFines;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FineInfoDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCategoriesTree;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetFeedbackPhone;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetItemsFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserMessagingInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRemoveItemFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleNote;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VehicleNotesUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData;
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus;
import dratalia.ru.auto3n.modules.screens.presentation.base.listener.OnBackPressListener;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appears as root layout at launching of the application, contains base logic including launching of children fragments
 */

public class RootActivity extends AppCompatActivity implements Observer,
        FirebaseMessagingServiceCallback,
        FragmentCallbackBasketBranch,
        FragmentCallbackShopBranch,
        FragmentCallbackCabinetBranch,
        zNotUsedNewVersionDialogClickListener.Callback,
        zNotUsedNewVersionDialogOnDismissListener.Callback,
        NewVersionCallback, RootNavigator {

    //project final TAG
    public static final String TAG = "RootLOG_TAG: RootActivity";
    /**
     * LOG_TAG is used by the network result handlers, the connectivity receiver, the Remote Config
     * code and the static category parser, while the lifecycle logs in onCreate, onResume and
     * onPause use TAG_ROOT_ACTIVITY.
     */
    public static final String LOG_TAG = "RootLOG_TAG";
    public static final String GOOGLE_DIALOG_ERROR = "dialog_error";
    public static final String LOG_TAG_NB = "Bottom_bar_state";
    //app preferences file name
    public static final String APP_PREFERENCES = "APP_PREFERENCES";
    //Tag for RootActivity;
    public static final String TAG_ROOT_ACTIVITY = "ROOT_ACTIVITY";
    //right write permission request code
    public static final int REQUEST_APP_PERMISSION_ROOT = 42;
    /**
     * Cap given to each pending basket item before every removal round; an item whose attempt
     * count has reached it is dropped from the pending list instead of being sent again, so an
     * item that keeps failing stops being resent.
     */
    private static final int MAX_REMOVE_ATTEMPTS = 10;
    /**
     * Delay in milliseconds before a retry round of basket removals: 1000 * 60 = 60000 ms, one
     * minute. It applies only when startRemovingItemsInBackground gets withDelay true, as
     * repeatIfExecuted passes; the connectivity receiver and state restore start at once.
     */
    private static final int DELAY_REMOVE_ITEMS_FROM_BASKET = 1000 * 60;
    /**
     * Used as both the read timeout and the connection timeout of the feedback phone request, so
     * that request waits at most 5000 ms to connect and 5000 ms for data.
     */
    private static final int GET_FEEDBACK_PHONE_TIMEOUT = 5000;
    private static final int DELAY_GET_ITEMS_FROM_BASKET = 1000;
    /**
     * Starting delay of the messaging-token retry; doTaskUserMessagingInfo_failure doubles it
     * before each retry, so the first retry waits 1000 ms, the second 2000 ms and the third 4000
     * ms.
     */
    private static final int DELAY_MESSAGING_INFO = 500;
    /**
     * Bundle keys for the Gson JSON of StateUtil.basketHistory and
     * StateUtil.shippingMethodsHistory, written in onSaveInstanceState and read back in
     * loadSavedState.
     */
    private static final String BASKET_HISTORY = "BASKET_HISTORY";
    private static final String SHIPPING_METHODS_HISTORY = "SHIPPING_METHODS_HISTORY";
    /**
     * Length of the double-back exit window: after a first delayed back press, a second press
     * within 2000 ms runs the default back action; otherwise the timer clears isWaitingToExit.
     */
    private static final int DELAY_WAITING_TO_EXIT_TIMER = 2000;
    /**
     * Bundle key of the handler's current transaction flag. The per-listener flags use the
     * different literal prefix "FRAGMENT_TRANSACTION_FLAG" plus an index, so the two kinds of key
     * never collide.
     */
    private static final String FRAGMENT_TRANSACTION_FLAG = "FragmentTransactionFlags";
    private static final String ORDER = "ORDER";
    /**
     * Bundle key for HttpAuthorizationProvider.mDeviceToken; loadSavedState reads it only while
     * that static field is still null.
     */
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    //timer for several tasks in RootLayer
    private static Timer timerRemoveItems, timerGetItems, timerMessagingInfo, timerWaitingToExit;
    /**
     * Static, so it is shared by every instance; it is true only inside the window opened by
     * setIsWaitingToExit(true, ...), and onBackPressedS runs the default back action at once while
     * it is set.
     */
    private static boolean isWaitingToExit;
    /**
     * One shared provider slot: each start of user tasks creates a new HttpUserProvider and stores
     * it here, so stop() in interruptAllBackgroundThreads and clearAllTasks reaches only the
     * provider stored last.
     */
    private static HttpUserProvider mHttpUserProvider;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    private HttpTaskUserGetItemsFromBasket taskUserGetItemsFromBasket;
    /**
     * Cleared in onSaveInstanceState and set again in onCreate and onResumeFragments;
     * onBackPressedS does nothing while it is false, because popping the back stack after the
     * state is saved throws IllegalStateException.
     */
    public boolean isCommitAllowed;
    /**
     * Guards startTaskUserGetProfileInfo against starting a second request while one is
     * STATUS_IN_PROGRESS; finishTaskUserGetProfileInfo moves it to success or fail.
     */
    private LoadingStates taskGetProfileInfo = LoadingStates.STATUS_UNDEFINED;
    /**
     * delays for network error
     */
    private int delayGetItemsMultiplied = DELAY_GET_ITEMS_FROM_BASKET;
    /**
     * Doubled on each failed messaging-token upload and not reset in this class, so later failures
     * in the same instance keep waiting longer.
     */
    private int delayMessagingInfoMultiplied = DELAY_MESSAGING_INFO;


    //this message used as a holder of message from network/background threads
    private Message mMessage;
    //pending tasks which should be started at first opportunity
    private ArrayList<HttpTaskUser> pendingTasks = new ArrayList<>();
    //SharedPreferences local data manager
    private SharedPreferencesManager sharedPreferencesManager;
    //network provider for an Http requests
    private HttpNetworkProvider networkProvider;

    /**
     * Remote Config defaults, built once by getDefaultConfig and reused on later calls.
     */
    private Map<String, Object> mDefaultConfig;

    private GetBasketCase getBasketCase;
    /**
     * A new receiver is created and registered in each onStart and the current one is unregistered
     * in onStop, so registration and unregistration stay paired.
     */
    private ConnectivityChangeReceiver mConnectivityChangeReceiver;

    /**
     * True after setOrderItemReplaced received a non-null item, false after it received null.
     */
    private boolean isOrderItemReplaced;

    /**
     * Set directly by setDetailVariantSelected and also by setSelectedVariantSSD, which makes it
     * true exactly when the stored SSD is non-null.
     */
    private boolean isDetailVariantSelected;

    //case to load saved office for user
    private GetSelectedOfficeCase officeCase = null;

    /**
     * Created during construction from the support fragment manager. Every page change in this
     * class is a Message posted here with a PageStates code in what and the payload in obj; the
     * null checks before sendMessage guard those calls.
     */
    private RootActivityHandler mRootHandler = RootActivityHandler.newInstance(getSupportFragmentManager());


    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG_ROOT_ACTIVITY, "onResume");

        // A link is handled once: the RootActivity started for it has taken it by now (onStart) and clears it,
        // so a RootActivity started later (from a notification, say) does not replay it.
        if (DataController.getInstance().getData().getValue() != null) DataController.getInstance().setDataIntoLiveData(null);

        // When PaymentFragment.loadSraniiTag returns true, an indefinite snackbar with a close
        // button says that funds from a successful payment arrive within 15 minutes. The close
        // action saves the tag as false, so the message reappears on each resume until the user
        // dismisses it.
        if (PaymentFragment.loadSraniiTag(getActivity())) {
            SnackBar.INSTANCE.show(
                    findViewById(android.R.id.content),
                    "В случае успешной оплаты, средства поступят в течение 15 минут",
                    "Закрыть",
                    56,
                    true, SnackBar.Duration.INDEFINITE,
                    () -> {
                        PaymentFragment.saveSraniiTag(getActivity(), false);

                        return null;
                    }
            );

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Refreshes the handler's credentials and buses, then sends REFRESH_CACHE to the catalogs bus
     * that BusFactory returns for the web repository from MagicPresenterProvider. Without a
     * handler nothing is refreshed.
     */
    private void catalogs() {
        RootActivityHandler handler = mRootHandler;
        if (handler == null) {
            return;
        }

        handler.refreshCredentialsAndBuses();
        ((CatalogsBus) BusFactory.INSTANCE.sender("CatalogsBus", MagicPresenterProvider.Companion.getWeb()))
                .sendCommand(CatalogsBus.Command.REFRESH_CACHE);
    }

    /**
     * loaded in the very first moment of launching of the application; a restored instance restarts the application
     */
    @SuppressWarnings("NullableProblems")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A non-null bundle means the system recreated this activity. Instead of restoring, the
        // app is relaunched from its launch intent as a fresh task and the process exits with
        // status 0, so super.onCreate is not reached on this path.
        if (savedInstanceState != null) {

            Log.i(TAG_ROOT_ACTIVITY, "onCreate RESTART");
            savedInstanceState.clear();

            PackageManager pm = getApplicationContext().getPackageManager();
            Intent startActivity = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
            Intent mainIntent = Intent.makeRestartActivityTask(startActivity.getComponent());

            getApplicationContext().startActivity(mainIntent);

            // exit(0) ends the whole process; the restart intent has already been handed to the
            // system, which starts the new task.
            Runtime.getRuntime().exit(0);

            return;
        }

        Log.i(TAG_ROOT_ACTIVITY, "onCreate START");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.root_activity);

        catalogs();

        // A fresh instance may commit fragment transactions and starts outside any double-back
        // window.
        isCommitAllowed = true;

        isWaitingToExit = false;
        // Created before the Remote Config fetch and the loaders, because checkAppVersion,
        // loadSavedState and onPause all read it.
        sharedPreferencesManager = new SharedPreferencesManager(getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE));

        AnalyticsManager analyticsManager = AnalyticsManager.defaultManager;
        analyticsManager.configure(getApplication(), getApplicationContext());

        // Starts the Remote Config fetch, whose completion may post a new-version warning, then
        // checks whether the launch intent came from a penalty notification.
        fetchRemoteConfig();
        penaltyHandler();

        // Authorized users first load their saved service office and run loaders from either the
        // success or the error callback, so the page layer starts once the office is known or its
        // load has failed; guests run loaders straight away.
        if (UsersManager.isAuthorized()) {
            // если авторизован
            loadOffice(savedInstanceState);

        } else {
            // если не авторизован
            loaders(savedInstanceState);
        }

        // Links arriving through DataController are observed with this activity's lifecycle, so
        // they are handled only while it is started; the null value that onResume sets after
        // handling is ignored.
        DataController.getInstance().getData().observe(this, new androidx.lifecycle.Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (intent != null) handleLinksIfNeeded(intent);
            }
        });
    }

    private void loadOffice(Bundle savedInstanceState) {

        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {

            // One GetSelectedOfficeCase is reused; dispose and then refresh clear any earlier
            // subscription before the new execute. A found office is stored on the focused user.
            if (officeCase == null) {
                officeCase = new GetSelectedOfficeCase(
                        Schedulers.io(), AndroidSchedulers.mainThread(),
                        DocumentsService.Factory.create()
                );
            }

            officeCase.dispose();
            officeCase.refresh();

            officeCase.execute(
                    serviceOffice -> {
                        UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(serviceOffice);

                        loaders(savedInstanceState);
                        return Unit.INSTANCE;
                    },
                    throwable -> {

                        loaders(savedInstanceState);
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * Opens the order page as a root child. The payload is a three-element array with the order
     * number as text in the middle, so 15 gives {"NUMBER", "15", "NUM"}; a null number becomes
     * "null" through string concatenation.
     */
    private void goToOrder(Integer orderNumber) {

        String[] extra = {"NUMBER", orderNumber + "", "NUM"};

        Message message = new Message();
        message.what = PageStates.PS_ORDER_PAGE_AS_ROOT_CHILD;
        message.obj = extra;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }


    /**
     * Go to target branch on page layer
     *
     * @param page target branch
     */
    @Override
    public void switchTo(RootNavigator.Branch page) {


        // Maps the navigator's branch to the app's Branch enum, MAIN becoming SHOP, and posts it
        // as a PS_SWITCH_SCENARIO message; a value without a case here leaves branch null and
        // nothing is sent.
        dratalia.ru.auto3n.modules.app.enums.Branch branch = null;

        switch (page) {
            case MAIN: {
                branch = dratalia.ru.auto3n.modules.app.enums.Branch.SHOP;
                break;
            }
            case OTHER: {
                branch = dratalia.ru.auto3n.modules.app.enums.Branch.OTHER;
                break;
            }
            case BASKET: {
                branch = dratalia.ru.auto3n.modules.app.enums.Branch.BASKET;
                break;
            }
            case CABINET: {
                branch = dratalia.ru.auto3n.modules.app.enums.Branch.CABINET;
                break;
            }
        }

        if (branch != null) {

            Message mbranch = new Message();
            mbranch.what = PageStates.PS_SWITCH_SCENARIO;
            mbranch.obj = branch;

            if (mRootHandler != null) {
                mRootHandler.sendMessage(mbranch);
            }

        }
    }


    private void handleLinksIfNeeded(Intent intent) {

        // The link travels as a nested Intent under the "deepLinkIntent" extra; a missing nested
        // intent or one without a data URI is ignored.
        Intent recivedIntent = intent.getParcelableExtra("deepLinkIntent");

        if (recivedIntent == null) {
            return;
        }

        if (recivedIntent.getData() == null) {
            return;
        }

        // Category links open the shop branch directly; all other links go through
        // prepareDeepLinks, which may ask the user to log in first.
        DeepLinksUtils.DeepLinkCategoryType type = DeepLinksUtils.INSTANCE.getLinkCategoryType(recivedIntent);

        if (type == DeepLinksUtils.DeepLinkCategoryType.NONE) {
            // это не ссылка по категориис

            DeepLinksUtils.INSTANCE.check(recivedIntent);

            // тут обработка ссылок
            prepareDeepLinks(recivedIntent);

        } else {

            // в любом случае переходим на экран категорий.
            switchTo(RootNavigator.Branch.MAIN);
        }
    }

    /**
     * Unlike switchTo, the message object here is an android Pair of the navigator branch and a
     * payload rather than a Branch value, so the handler receives a different obj type under the
     * same PS_SWITCH_SCENARIO code.
     */
    public void switchToAndGo(RootNavigator.Branch page, Object obj) {

        Message mbranch = new Message();
        mbranch.what = PageStates.PS_SWITCH_SCENARIO;

        Pair<Object, Object> pair = new Pair<>(page, obj);
        mbranch.obj = pair;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mbranch);
        }
    }

    /**
     * Starts the page layer, or restores saved state when given a bundle, then fetches the
     * feedback phone without calling it and makes sure StateUtil.basketPreparedContent exists,
     * since startTaskGetItemsFromBasket and the shop-cart notification path read it.
     */
    private void loaders(Bundle savedInstanceState) {

        //load last saved user authorization data
        if (savedInstanceState != null) loadSavedState(savedInstanceState);
        else {
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGES_ROOT_LAYER;
            mRootHandler.sendMessage(mMessage);
        }

        getFeedbackPhone(false);

        if (StateUtil.basketPreparedContent == null) {
            StateUtil.basketPreparedContent = new BasketPreparedContent();
        }
    }

    /**
     * Back handling is tried in order: an overlay fragment other than authorization closes through
     * onBackPressedS; an open authorization fragment pops its own child; a current fragment
     * implementing OnBackPressListener handles it; then any fragment with custom back behavior;
     * otherwise the handler pops the back stack.
     */
    @Override
    public void onBackPressed() {

        FragmentWithCustomBackButtonBehavior fragment;
        Fragment topFragment = mRootHandler.getTopFragment();
        Fragment currentFragment = mRootHandler.getCurrentFragment();
        //Если есть активный фрагмент поверх всего, то возвращаемся к фрагменту подложке (корзина или доставка)
        if (topFragment != null && topFragment.isAdded() && !(topFragment instanceof AuthorizationFragment) ) {
            onBackPressedS(false);
        } else {
            if (mRootHandler.isAuthorizationFragmentAdded()) {
                AuthorizationFragment mAuthorizationFragment = mRootHandler.getAuthorizationFragment();
                if (mAuthorizationFragment != null) {
                    mAuthorizationFragment.popBackChildFragment();
                }
            } else if (currentFragment instanceof OnBackPressListener) {

                // onBackPressed returning false means the fragment had nothing left to pop
                // internally, so the fragment manager pops instead.
                boolean stackEmpty = !((OnBackPressListener) currentFragment).onBackPressed();
                if (stackEmpty) {
                    mRootHandler.getFragmentManager().popBackStack();
                }

            } else if ((fragment = mRootHandler.getFragmentWithCustomBackButtonBehaviorAdded()) != null) {
                fragment.onBackPressedR();
            } else {
                mMessage = new Message();
                mMessage.what = PageStates.PS_POP_BACK_STACK;
                mRootHandler.sendMessage(mMessage);
            }
        }
    }

    /**
     * method alternative to super's(androidx.appcompat.app.AppCompatActivity) onBackPressed()
     *
     * @param isFinishDelayed whether application needs to be closed immediately (false) or if there
     *                        is a necessity to double tap anywhere to the assign the last command
     *                        (true))
     */
    public void onBackPressedS(boolean isFinishDelayed) {
        // Skipped entirely once the state is saved. With isFinishDelayed false, or on a second
        // press inside the exit window, the default back action runs; otherwise the first press
        // opens the two-second window and shows the hint.
        if (isCommitAllowed) {
            if (isWaitingToExit || !isFinishDelayed) {
                super.onBackPressed();
            } else setIsWaitingToExit(true, this);
        }
    }

    /**
     * Only the messaging retry timer is cancelled here, because the other timers are cancelled in
     * onPause; the handler is told to release its resources before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        Log.d("restoreTag", "destroy");

        if (timerMessagingInfo != null) {
            timerMessagingInfo.cancel();
            timerMessagingInfo = null;
        }

        mRootHandler.onDestroy();

        super.onDestroy();
    }

    /**
     * Blocks further fragment commits first, then writes the device token, basket history,
     * back-stack listeners, transaction flag, shipping history, order, helper utilities' state,
     * contract and user flags and VIN requests into the bundle as Gson JSON or primitives.
     */
    @SuppressWarnings("NullableProblems")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        isCommitAllowed = false;

        //save local data
        //save last user authorization data
        Gson gson = new Gson();
        String lastAuthTokenHash = HttpAuthorizationProvider.mDeviceToken;
        outState.putString(DEVICE_TOKEN, lastAuthTokenHash);
        String basketHistory = gson.toJson(StateUtil.basketHistory);
        outState.putString(BASKET_HISTORY, basketHistory);

        // Each listener is saved under keys numbered from 1: "key i" holds its target back-stack
        // count, "FRAGMENT_TRANSACTION_FLAG" + i its flags as JSON and "BRANCH" + i its branch as
        // an int. loadSavedState reads while "key i" exists, so the numbers must stay contiguous;
        // two listeners give "key 1" and "key 2".
        if (!mRootHandler.getOnBackStackChangedListeners().isEmpty()) {
            int i = 1;
            for (LOnBackStackChangedListener lOnBackStackChangedListener : mRootHandler.getOnBackStackChangedListeners()) {
                Log.i(LOG_TAG, "onSaveInstanceState, saving listener " + lOnBackStackChangedListener);
                outState.putInt("key " + i, lOnBackStackChangedListener.getTargetBackStackCount());// getting TargetBackStackCount from listeners
                outState.putString("FRAGMENT_TRANSACTION_FLAG" + i, gson.toJson(lOnBackStackChangedListener.getFragmentTransactionFlags()));
                outState.putInt("BRANCH" + i, lOnBackStackChangedListener.getBranch().toInt());
                i++;
            }
        }
        outState.putInt(FRAGMENT_TRANSACTION_FLAG, mRootHandler.getCurrentTransactionFlag().toInt());

        //saving states
        if (StateUtil.shippingMethodsHistory != null && !StateUtil.shippingMethodsHistory.isEmpty()) {
            // Null or empty shipping histories and orders are not written, so loadSavedState finds
            // no key and leaves the matching static lists untouched.
            String shippingHistory = gson.toJson(StateUtil.shippingMethodsHistory);
            outState.putString(SHIPPING_METHODS_HISTORY, shippingHistory);
        }

        if (StateUtil.order != null && !StateUtil.order.isEmpty()) {
            String order = gson.toJson(StateUtil.order);
            outState.putString(ORDER, order);
        }

        LocalData.onSaveInstanceState(outState, gson);
        GarageUtil.onSaveInstanceState(outState);
        VinFrameUtil.onSaveInstanceState(outState, gson);

        // These two flags are read back with getBoolean, which gives false when the key is absent.
        outState.putBoolean("IS_ACTIVE_CONTRACT", UsersManager.getInstance().getFocusedUser().isActiveContract());
        outState.putBoolean("IS_ACTIVE_USER", UsersManager.getInstance().getFocusedUser().isActiveUser());

        VinRequestManager.getInstance().saveTo(outState);

        super.onSaveInstanceState(outState);
    }

    /**
     * this method used ONLY for state restoring(onCreate)
     */
    private void loadSavedState(Bundle savedState) {
        Log.i(LOG_TAG, "ReadOnly, RootActivity loadSavedState()");

        // A non-null device token means the process kept its static state, so nothing is restored
        // over live data.
        if (HttpAuthorizationProvider.mDeviceToken != null) return;
        //needs to restore previous authorization user credentials
        Gson gson = new Gson();
        HttpAuthorizationProvider.mDeviceToken = savedState.getString(DEVICE_TOKEN);

        //загружаем данные пользователей
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // The user token comes from shared preferences, not from the bundle; only the contract and
        // active-user flags come from the bundle.
        user.setUserToken(sharedPreferencesManager.loadUserToken());
        user.setActiveContract(savedState.getBoolean("IS_ACTIVE_CONTRACT"));
        user.setActiveUser(savedState.getBoolean("IS_ACTIVE_USER"));


        // Basket history is restored only into an empty list, so items already held in memory win
        // over saved ones.
        if (savedState.getString(BASKET_HISTORY) != null && StateUtil.basketHistory.isEmpty()) {
            Type basketHistoryType = new TypeToken<ArrayList<BasketItemProduct>>() {
            }.getType();
            StateUtil.basketHistory = gson.fromJson(savedState.getString(BASKET_HISTORY), basketHistoryType);
        }
        if (savedState.getString(SHIPPING_METHODS_HISTORY) != null) {
            Type basketHistoryType = new TypeToken<ArrayList<ItemSMInfo>>() {
            }.getType();
            StateUtil.shippingMethodsHistory = gson.fromJson(savedState.getString(SHIPPING_METHODS_HISTORY), basketHistoryType);
        }

        // Rebuilds each saved back-stack listener in key order and attaches it to the handler with
        // its branch, target count and flags; a missing branch int reads as -1 before
        // Branch.byInt.
        int i = 1;
        while (savedState.containsKey("key " + i)) {
            int targetFragCount = savedState.getInt("key " + i);
            FragmentTransactionFlags flags[] = gson.fromJson(savedState.getString("FRAGMENT_TRANSACTION_FLAG" + i), FragmentTransactionFlags[].class);
            dratalia.ru.auto3n.modules.app.enums.Branch branch = dratalia.ru.auto3n.modules.app.enums.Branch.byInt(savedState.getInt("BRANCH" + i, -1));
            LOnBackStackChangedListener.newInstance(mRootHandler).setBranch(branch).setTargetBackStackCount(targetFragCount).attach(flags);
            i++;
        }

        // A missing flag key reads as 0 before FragmentTransactionFlags.byInt.
        mRootHandler.setCurrentTransactionFlag(FragmentTransactionFlags.byInt(savedState.getInt(FRAGMENT_TRANSACTION_FLAG)));

        if (savedState.getString(ORDER) != null) {
            Type listType = new TypeToken<List<OEMItem>>() {
            }.getType();
            StateUtil.order = gson.fromJson(savedState.getString(ORDER), listType);
        }


        // Saved items still to remove are taken out of the prepared basket at once and the basket
        // page is flagged for reload, then queued for removal with no delay.
        if (savedState.getString("ITEMS_TO_REMOVE") != null) {
            if (StateUtil.basketPreparedContent == null) StateUtil.basketPreparedContent = new BasketPreparedContent();
            Type arrayType = new TypeToken<BasketItemProduct[]>() {
            }.getType();
            BasketItemProduct[] sendArray = gson.fromJson(savedState.getString("ITEMS_TO_REMOVE", null), arrayType);
            if (sendArray.length > 0) {
                BasketPageFragment.setRequiredReload(true);
                for (BasketItemProduct tmp : sendArray) StateUtil.basketPreparedContent.removeItem(tmp.getOemItem());
            }
            startRemovingItemsInBackground(false, sendArray);
        }

        GarageUtil.onRestoreInstanceState(savedState);
        VinFrameUtil.onRestoreInstanceState(savedState, gson);
        VinRequestManager.getInstance().restoreFrom(savedState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG_ROOT_ACTIVITY, "onPause");
        AnalyticsManager analyticsManager = AnalyticsManager.defaultManager;
        analyticsManager.pauseSession();

        // Cancels the timers and network work started by this screen; onStart and the connectivity
        // receiver start the basket, token and vehicle-note work again later.
        interruptAllBackgroundThreads();

        sharedPreferencesManager.saveData();

        UIModificationUtil.hideKeyboard(this);
    }

    public void updateSettlementAndOffice() {

        sharedPreferencesManager.updateSettlementAndOffice();
    }

    public void saveAuthToken() {
        sharedPreferencesManager.saveAuthToken();
    }

    /**
     * Cancels and clears the basket removal, basket reload and exit timers so a later start
     * creates fresh ones, stops the last stored user provider and interrupts the vehicle-notes
     * thread. The messaging retry timer keeps running until onDestroy.
     */
    private void interruptAllBackgroundThreads() {
        if (timerRemoveItems != null) {
            timerRemoveItems.cancel();
            timerRemoveItems = null;
        }
        if (timerGetItems != null) {
            timerGetItems.cancel();
            timerGetItems = null;
        }
        if (timerWaitingToExit != null) {
            timerWaitingToExit.cancel();
            timerWaitingToExit = null;
        }
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }
        VehicleNotesUtil.interruptThread();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On every start this sends the Firebase token, resumes persisted removals, registers the
        // connectivity receiver and this activity as messaging client, reloads the basket when a
        // page flagged it, and pushes pending vehicle-note changes.
        sendFirebaseToken();
        loadItemsToRemove();

        mConnectivityChangeReceiver = new ConnectivityChangeReceiver();
        // Registered on the application context, so onStop must unregister through that same
        // context.
        getApplicationContext().registerReceiver(mConnectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LFirebaseMessagingService.registerClient(this);

        if (BasketPageFragment.isRequiredReload()) {
            startTaskGetItemsFromBasket();
        }

        VehicleNotesUtil.pushChanges(this, mHttpUserProvider);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Commits become allowed again once fragments resume after any earlier
        // onSaveInstanceState.
        isCommitAllowed = true;

        AnalyticsManager analyticsManager = AnalyticsManager.defaultManager;

        analyticsManager.resumeSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getApplicationContext().unregisterReceiver(mConnectivityChangeReceiver);
    }

    @Override
    public void updateUI(FirebaseNotification notification) {
        // Balance, vehicle, order and profile notifications go to the handler as
        // PS_TASK_UPDATE_DATA; profile notifications also refetch the profile info.
        switch (notification.getType()) {
            case BALANCE_HISTORY_NOTIFICATION:
            case BALANCE_NOTIFICATION:
            case VEHICLE_NOTIFICATION:
            case ORDER_NOTIFICATION:
                sendTaskUpdateData(notification);
                break;
            case SHOP_CART_NOTIFICATION:
                // The cast relies on every SHOP_CART_NOTIFICATION being a
                // FirebaseNotificationShopCart. The work is posted to the UI thread because it
                // touches the shared basket content and the handler, and it is skipped once this
                // activity is destroyed.
                FirebaseNotificationShopCart notifShopCart = (FirebaseNotificationShopCart) notification;
                if (!isDestroyed()) {
                    runOnUiThread(() -> {
                        // A deletion of an item still held locally is applied in place and only
                        // refreshes the basket view; any other change, or a deletion of an item
                        // not found locally, forwards the notification and refetches the whole
                        // basket.
                        if (notifShopCart.isDeleted() && StateUtil.basketPreparedContent != null) {
                            if (StateUtil.basketPreparedContent.removeItemById(notifShopCart.getItemId())) {
                                sendTaskUpdateBasketContent(true);
                                return;
                            }
                        }
                        sendTaskUpdateData(notifShopCart);
                        startTaskGetItemsFromBasket();
                    });
                }
                break;
            case PERSON_PROFILE_NOTIFICATION:
                sendTaskUpdateData(notification);
                startTaskUserGetProfileInfo();
                break;
        }
    }

    private void sendFirebaseToken() {
        // Only a successful token lookup reaches sendRegistrationToServer; a failed lookup is not
        // retried here.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(RootActivity.this::sendRegistrationToServer);
    }

    private void loadItemsToRemove() {
        // Persisted removal items are resumed only when no removal task exists in memory, so an
        // existing task is not started a second time with the same items.
        if (LocalData.isBasketTaskRemoveNull()) {
            BasketItemProduct[] itemsToRemove = sharedPreferencesManager.loadItemsToRemove();
            if (itemsToRemove != null) {
                startRemovingItemsInBackground(false, itemsToRemove);
            }
        }
    }

    @Override
    public void sendRegistrationToServer(String token) {
        HttpTaskUserMessagingInfo httpTaskUserMessagingInfo = new HttpTaskUserMessagingInfo(this);
        httpTaskUserMessagingInfo.setRequestData(token);
        startTaskMessagingInfo(httpTaskUserMessagingInfo);
    }

    private void startTaskMessagingInfo(HttpTaskUserMessagingInfo httpTaskUserMessagingInfo) {
        // Online, the task starts at once on a new provider. Offline, it is queued once in
        // pendingTasks, guarded by the list's own lock, and the connectivity receiver starts it
        // later.
        if (StateNetworkUtil.isOnline(getApplicationContext())) {
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(httpTaskUserMessagingInfo);
        } else {
            synchronized (pendingTasks) {
                if (!pendingTasks.contains(httpTaskUserMessagingInfo)) pendingTasks.add(httpTaskUserMessagingInfo);
            }
        }
    }

    /**
     * Each cast must match the task class of its task type.
     */
    @Override
    public void update(Object observable, Object data) {
        if (observable instanceof HttpTaskUser) {
            HttpTaskUser observer = (HttpTaskUser) observable;

            switch (observer.getType()) {
                case USER_REMOVE_ITEM_FROM_BASKET:
                    doTaskUserRemoveItemFromBasket((HttpTaskUserRemoveItemFromBasket) observable);
                    break;
                case USER_GET_PROFILE_INFO:
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) observable);
                    break;
                case USER_MESSAGING_INFO:
                    doTaskUserMessagingInfo((HttpTaskUserMessagingInfo) observable);
                    break;
                case USER_ADD_VEHICLE_NOTE:
                case USER_CHANGE_VEHICLE_NOTE:
                case USER_DELETE_VEHICLE_NOTE:
                    doTaskUserVehicleNote((HttpTaskUserVehicleNote) observer);
                    break;
            }
        } else if (observable instanceof HttpTask) {
            HttpTask observer = (HttpTask) observable;

            switch (observer.getType()) {
                case GET_FEEDBACK_PHONE:
                    doTaskGetFeedbackPhone((HttpTaskGetFeedbackPhone) observable);
                    break;
            }
        }
    }

    private void doTaskUserVehicleNote(HttpTaskUserVehicleNote taskUserVehicleNote) {

        int id = taskUserVehicleNote.getId();

        VehicleNoteWrapper currentNote = LocalData.getById(id);

        int responseCode = taskUserVehicleNote.getResponseCode();
        switch (responseCode) {
            case 200://ok
            case 404: {//no content

                // A 404 on an edit means the note is absent on the server, so the edit is turned
                // into a create and marked not executed for the next push. Any other 200 or 404
                // counts as done and the page is told about the note.
                if (currentNote != null && taskUserVehicleNote.getResponseCode() == 404 && currentNote.getAction() == Action.EDIT) {
                    currentNote.setAction(Action.CREATE);
                    VehicleNotesUtil.setExecuted(false, id);
                } else {
                    VehicleNotesUtil.setExecuted(true, id);
                    updateUI(currentNote);
                }

                scheduleRemainingNotes();
                break;
            }
            // On other codes the note stays not executed; online, the remaining notes are
            // rescheduled, offline, the task waits in pendingTasks for the connectivity receiver.
            default: {
                VehicleNotesUtil.setExecuted(false, id);

                if (StateNetworkUtil.isOnline(this)) {
                    scheduleRemainingNotes();
                } else {
                    synchronized (pendingTasks) {
                        pendingTasks.add(taskUserVehicleNote);
                    }
                }
            }
        }
    }

    /**
     * Schedules a delayed push only when VehicleNotesUtil reports its current round executed and
     * LocalData still holds pending notes.
     */
    private void scheduleRemainingNotes() {
        if (VehicleNotesUtil.isExecuted() && !LocalData.getPendingNotes().isEmpty()) {
            VehicleNotesUtil.scheduleDelayedPush(this, mHttpUserProvider);
        }
    }

    private void doTaskUserMessagingInfo(HttpTaskUserMessagingInfo task) {
        if (task.getResponseCode() != 200) {
            doTaskUserMessagingInfo_failure(task);
            Log.e(LOG_TAG, "doTaskUserMessagingInfo: ResponseCode = " + task.getResponseCode());
        }
    }

    /**
     * Doubles the delay before each retry, so 500 becomes 1000 ms on the first failure. On the
     * twenty-third doubling the int overflows, 500 * 2^23 wrapping to -100663296, and the positive
     * check then stops further retries.
     */
    private void doTaskUserMessagingInfo_failure(final HttpTaskUserMessagingInfo task) {
        if (timerMessagingInfo != null) timerMessagingInfo.cancel();
        timerMessagingInfo = new Timer();
        delayMessagingInfoMultiplied *= 2;
        if (delayMessagingInfoMultiplied > 0) {
            // The TimerTask runs on the timer's own thread, not the UI thread, when it restarts
            // the upload.
            timerMessagingInfo.schedule(new TimerTask() {
                @Override
                public void run() {
                    startTaskMessagingInfo(task);
                }
            }, delayMessagingInfoMultiplied);
        }
    }

    private void sendTaskUpdateData(FirebaseNotification notification) {
        Message message = new Message();
        message.what = PageStates.PS_TASK_UPDATE_DATA;
        message.obj = notification;
        mRootHandler.sendMessage(message);
    }

    /**
     * Posts the version string from Remote Config to the handler as the new-version warning
     * payload.
     */
    private void setNewVersionWarning(String playMarketVersion) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_SET_NEW_VERSION_WARNING;
        mMessage.obj = playMarketVersion;
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Cancels without clearing the field, so the cancelled Timer stays referenced until
     * interruptAllBackgroundThreads sets it to null.
     */
    public void cancelTimerGetItems() {
        if (timerGetItems != null) timerGetItems.cancel();
    }

    /**
     * Asks the handler to refresh the basket content; the UpdateResult carries the flag with
     * SCREEN as its error action.
     */
    private void sendTaskUpdateBasketContent(boolean flag) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_TASK_REFRESH_BASKET_CONTENT;
        mMessage.obj = new UpdateResult(flag, UpdateResult.ErrorAction.SCREEN);
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * updates the feedback phone and, if requested, starts a call to it
     *
     * @param task HttpTaskGetFeedbackPhone
     */
    private void doTaskGetFeedbackPhone(HttpTaskGetFeedbackPhone task) {
        // On failure the cached phone is cleared, and a caller that asked for a call gets an error
        // toast instead. On success the phone is cached and, if requested, a call activity is
        // started with it.
        if (task.getResponseCode() != 200) {
            StateUtil.feedbackPhone = null;
            if (task.shouldCallAfterExecuting())
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__get_phone_for_feedback_server_error), this.getApplicationContext());
        } else {
            StateUtil.feedbackPhone = task.getPhone();
            if (task.shouldCallAfterExecuting())
                IntentUtil.startActivityToCall(this, StateUtil.feedbackPhone);
        }

        // Only a call request started the progress in makeCall, so only such a request stops it
        // here.
        if (task.shouldCallAfterExecuting()) {
            if (mRootHandler != null) mRootHandler.stopLoadingProgress();
        }
    }

    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo task) {

        if (task.getResponseCode() != 200) {
            finishTaskUserGetProfileInfo(false);
        } else {
            doTaskUserGetProfileInfo_200(task);
        }
    }

    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo taskGetProfileInfo) {
        UsersManager.User user = taskGetProfileInfo.getUser();
        // The response user replaces the focused user, so the token and avatar held by the current
        // focused user are copied onto it first; StateUtil.bufferUserData receives the same
        // object.
        user.setUserToken(UsersManager.getInstance().getFocusedUser().getUserToken());
        user.setAvatar(UsersManager.getInstance().getFocusedUser().getAvatar());
        UsersManager.getInstance().setFocusedUser(user);
        StateUtil.bufferUserData = user;
        finishTaskUserGetProfileInfo(true);

        // Publishes whether phone and email are confirmed: each event is true when the user
        // carries a non-null confirmed value.
        NotificationsSubject.INSTANCE.getBus().onNext(
                new EventPhoneStatus(user.getConfirmedPhone() != null)
        );
        NotificationsSubject.INSTANCE.getBus().onNext(
                new EventEmailStatus(user.getConfirmedEmail() != null)
        );

        // Afterwards the feedback phone is refreshed and the selected office is reloaded with a
        // new case; a failed office load is ignored.
        getFeedbackPhone(false);

        GetSelectedOfficeCase selectedOfficeCase = new GetSelectedOfficeCase(
                Schedulers.io(), AndroidSchedulers.mainThread(), DocumentsService.Factory.create()
        );
        selectedOfficeCase.execute(
                office -> {

                    UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(office);

                    return Unit.INSTANCE;
                },
                t -> {
                    return Unit.INSTANCE;
                }
        );
    }

    private void finishTaskUserGetProfileInfo(boolean flag) {

        // Records success or failure, which lets startTaskUserGetProfileInfo run again, and posts
        // the boolean result to the handler.
        taskGetProfileInfo = flag ? LoadingStates.STATUS_SUCCESS : LoadingStates.STATUS_FAIL;

        mMessage = new Message();
        mMessage.what = PageStates.PS_TASK_REFRESH_USER_DATA;
        mMessage.obj = flag;
        mRootHandler.sendMessage(mMessage);
    }

    private void doTaskUserRemoveItemFromBasket(HttpTaskUserRemoveItemFromBasket taskRemoveItemFromBasket) {
        // The result is matched to a pending item by its OEM item; a result for an item no longer
        // pending is ignored.
        BasketItemProduct item = LocalData.getBasketTaskRemove().getPendingItemByOEM(taskRemoveItemFromBasket.getItem());
        if (item == null) return;

        if (taskRemoveItemFromBasket.getResponseCode() != 200) {
            Log.i(LOG_TAG, "doTaskUserRemoveItemFromBasket ResponseCode: " + taskRemoveItemFromBasket.getResponseCode());
            doTaskUserRemoveItemFromBasket_failure(LocalData.getBasketTaskRemove());

        } else {
            doTaskUserRemoveItemFromBasket_200(LocalData.getBasketTaskRemove(), item);
        }
    }

    private void doTaskUserRemoveItemFromBasket_200(BasketTask basketTask, BasketItemProduct item) {
        // A success flags the basket page for reload and marks that item done in the task before
        // checking whether the round has finished.
        BasketPageFragment.setRequiredReload(true);
        Log.i(LOG_TAG, "doTaskUserRemoveItemFromBasket_200 " + item + " successfully removed from server");
        if (basketTask != null) {
            basketTask.setExecutedSuccessfully(item);
            repeatIfExecuted(basketTask);
        }
    }

    private void doTaskUserRemoveItemFromBasket_failure(BasketTask basketTask) {
        if (basketTask != null) {
            basketTask.setExecutedWithError();
            repeatIfExecuted(basketTask);
        }
    }

    private void repeatIfExecuted(BasketTask basketTask) {
        // Once the task reports isExecuted, the remaining pending items are resent after the
        // one-minute delay when online; offline, the task is only marked not started.
        if (basketTask.isExecuted()) {
            if (StateNetworkUtil.isOnline(getApplicationContext())) {
                startRemovingItemsInBackground(true, basketTask.getPendingItemsArray());
            } else basketTask.setStarted(false);
        }
    }

    @Override
    public boolean isOrderItemReplaced() {
        return isOrderItemReplaced;
    }

    @Override
    public void setOrderItemReplaced(OEMItem oemItem) {
        // A null item only clears the flag and leaves StateUtil.order as it is; a non-null item
        // sets the flag and is appended, the list being created on first use.
        isOrderItemReplaced = (oemItem != null);
        if (oemItem != null) {
            if (StateUtil.order == null)
                StateUtil.order = new ArrayList<>();
            StateUtil.order.add(oemItem);
        }
    }

    @Override
    public boolean isDetailVariantSelected() {
        return isDetailVariantSelected;
    }

    @Override
    public void setDetailVariantSelected(boolean detailVariantSelected) {
        isDetailVariantSelected = detailVariantSelected;
    }

    @Override
    public void setSelectedVariantSSD(String SSD) {
        // The SSD is stored per branch, keyed by the current branch from PagesRootLayer, so each
        // branch keeps its own selection.
        StateUtil.putDSSelectedDetailVariantSsd(getCurrentBranch(), SSD);
        isDetailVariantSelected = (SSD != null);
    }

    @Override
    public String getSelectedVariantSSD() {
        return StateUtil.getDSSelectedDetailVariantSsd(getCurrentBranch());
    }

    public dratalia.ru.auto3n.modules.app.enums.Branch getCurrentBranch() {
        return PagesRootLayer.getCurrentBranch();
    }

    @Override
    public void setProductListFilters() {
        if (mRootHandler != null) {
            mRootHandler.setProductListFilters();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public static void removeItemFromBasketTask(BasketTask.Types type, BasketItemProduct basketItemProduct) {
        // Cancels the pending removal timer and, for REMOVE, marks the item done in the removal
        // task; any other task type only cancels the timer.
        if (timerRemoveItems != null) timerRemoveItems.cancel();
        switch (type) {
            case REMOVE:
                LocalData.getBasketTaskRemove().setExecutedSuccessfully(basketItemProduct);
                break;
        }
    }

    @Override
    public void pushPendingVehicleNotesChanges(boolean isImmediate) {
        // An immediate push interrupts the running notes thread, resets the delay and pushes now;
        // otherwise the delay is reset and a delayed push is scheduled.
        if (isImmediate) {
            VehicleNotesUtil.interruptThread();
            VehicleNotesUtil.resetDelay();
            VehicleNotesUtil.pushChanges(this, mHttpUserProvider);
        } else {
            VehicleNotesUtil.resetDelay();
            VehicleNotesUtil.scheduleDelayedPush(this, mHttpUserProvider);
        }
    }

    @Override
    public void setDoNotAskAgain() {
        sharedPreferencesManager.setDoNotAskAgain();
    }

    @Override
    public void skipVersion(String version) {
        sharedPreferencesManager.skipVersion(version);
    }

    /**
     * The root layer that holds all pages; snackbars shown over every page go into it.
     */
    public View getRootCoordinator() {
        return findViewById(R.id.id__root_layer);
    }

    @Override
    public void setPhotoLoadingWarningShown() {
        sharedPreferencesManager.setPhotoLoadingWarningShown();
    }

    @Override
    public boolean isPhotoLoadingWarningShown() {
        return sharedPreferencesManager.isPhotoLoadingWarningShown();
    }

    public static void parseCategoriesTreeJSON(JSONObject jsonCatalog) {

        try {
            // Builds a three-level category tree from ListInfo.data, where each entry's
            // ProductGroup holds a name, id, code, optional images and either nested groups or a
            // productTypeId. isInitiating stays true while parsing and is reset after the try,
            // also after an error.
            StateUtil.categoriesContainer.isInitiating = true;

            JSONObject jsonListInfo = jsonCatalog.getJSONObject("ListInfo");
            final JSONArray jsonFirstLvlCatArray = jsonListInfo.getJSONArray("data");

            //1 level
            StateUtil.categoriesContainer.getRootCategories().clear();
            // The root list cleared just above is refilled by this loop; a JSONException at the
            // first or second level leaves a partial list and skips backup.
            for (int i = 0; i < jsonFirstLvlCatArray.length(); i++) {

                JSONObject jsonCategoryReal = jsonFirstLvlCatArray.getJSONObject(i).getJSONObject("ProductGroup");
                String categoryName = jsonCategoryReal.getString("name");
                CategoryType categoryType = CategoryType.NO_CAT_TYPE;
                int catID = jsonCategoryReal.getInt("id");
                Category category = new Category(categoryName, R.drawable.engine_icon, categoryType, catID);
                if (jsonCategoryReal.has("images")) {
                    JSONObject jsonImages = jsonCategoryReal.getJSONObject("images");
                    category.setImage(parseImages(jsonImages));
                }
                String categoryId = jsonCategoryReal.getString("code");
                CategoryNode categoryNode = new CategoryNode(categoryId, category);
                //second level
                if (jsonCategoryReal.has("groups")) {
                    final JSONArray jsonSecondLvlCatArray = jsonCategoryReal.getJSONArray("groups");

                    for (int j = 0; j < jsonSecondLvlCatArray.length(); j++) {
                        JSONObject jsonSecondReal = jsonSecondLvlCatArray.getJSONObject(j).getJSONObject("ProductGroup");
                        String nodeName = jsonSecondReal.getString("name");
                        CategoryType nodeType = CategoryType.NO_CAT_TYPE;
                        int id = jsonSecondReal.getInt("id");
                        Category node = new Category(nodeName, R.drawable.engine_icon, nodeType, id);

                        if (jsonSecondReal.has("images")) {
                            JSONObject jsonImages = jsonSecondReal.getJSONObject("images");
                            node.setImage(parseImages(jsonImages));
                        }

                        String keySecLvlCat = jsonSecondReal.getString("code");
                        categoryNode.addSubCategory(keySecLvlCat, node);
                        //third level
                        if (jsonSecondReal.has("groups")) {
                            final JSONArray jsonThirdLevelCatArray = jsonSecondReal.getJSONArray("groups");

                            for (int k = 0; k < jsonThirdLevelCatArray.length(); k++) {
                                String nodeProductName = null;
                                // Each third-level item has its own try, so one bad product is
                                // logged and skipped while its siblings still load; a product
                                // needs productTypeId and is attached under the second-level node
                                // with the matching code.
                                try {
                                    JSONObject jsonThird = jsonThirdLevelCatArray.getJSONObject(k).getJSONObject("ProductGroup");
                                    nodeProductName = jsonThird.getString("name");
                                    CategoryType nodeProductType = CategoryType.NO_CAT_TYPE;
                                    int productId = jsonThird.getInt("id");
                                    Category product = new Category(nodeProductName, R.drawable.engine_icon, nodeProductType, productId);

                                    if (jsonThird.has("images")) {
                                        JSONObject jsonImages = jsonThird.getJSONObject("images");
                                        product.setImage(parseImages(jsonImages));
                                    }

                                    product.setProductTypeId(jsonThird.getInt("productTypeId"));
                                    // If no second-level node is found for that code, the product
                                    // is dropped.
                                    CategoryNode subCategoryRoot = categoryNode.getSubCategoryNode(jsonSecondReal.getString("code"));
                                    if (subCategoryRoot != null)
                                        subCategoryRoot.addSubCategory(jsonThird.getString("code"), product);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e(LOG_TAG, "parseCategoriesTreeJSON, parse jsonThirdLevelCatArray at ProductGroup " +
                                            nodeProductName + ", JSONException: " + e.getLocalizedMessage());
                                }
                            }
                        } else if (jsonSecondReal.has("productTypeId")) {
                            // Second-level nodes without groups take their productTypeId directly;
                            // a node lacking both is still kept and only logged.
                            node.setProductTypeId(jsonSecondReal.getInt("productTypeId"));
                        } else {
                            Log.e(LOG_TAG, "parseCategoriesTreeJSON, parse jsonSecondLvlCatArray at ProductGroup " +
                                    nodeName + ", JSONException: " + "No value for productTypeId");
                        }
                    }
                } else if (jsonCategoryReal.has("productTypeId")) {
                    category.setProductTypeId(jsonCategoryReal.getInt("productTypeId"));
                } else {
                    // A top-level category with neither groups nor productTypeId is logged and
                    // skipped, never added to the container.
                    Log.e(LOG_TAG, "parseCategoriesTreeJSON, parse jsonSecondLvlCatArray at ProductGroup " +
                            categoryName + ", JSONException: " + "No value for productTypeId");
                    continue;
                }
                StateUtil.categoriesContainer.addCategoryNode(categoryNode);
            }
            // backup runs only after the whole list parsed without a first- or second-level error.
            StateUtil.categoriesContainer.backup();

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "parseCategoriesTreeJSON JSONException: " + e.getLocalizedMessage());
        }
        StateUtil.categoriesContainer.isInitiating = false;
    }

    public static String parseImages(JSONObject jsonImages) {

        // Returns the value at Images.original, or null when the object is null or that path is
        // missing.
        if (jsonImages != null) {
            String images = null;
            try {
                JSONObject jsonImagesInner = jsonImages.getJSONObject("Images");
                images = jsonImagesInner.getString("original");
                return images;
            } catch (JSONException e) {
                Log.e(LOG_TAG, "parseImages: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    public static void clearAllTasks() {
        // Cancels the removal timer, stops the last stored user provider, interrupts vehicle-note
        // pushes and wipes LocalData; the timer field keeps its cancelled Timer.
        if (timerRemoveItems != null) timerRemoveItems.cancel();
        if (mHttpUserProvider != null) mHttpUserProvider.stop();
        VehicleNotesUtil.interruptThread();
        LocalData.clearLocalData();
    }

    public void startTaskUserGetProfileInfo() {
        // A request already in progress makes this call do nothing; otherwise the state is set
        // before starting, so a repeated call before the result arrives starts nothing.
        if (taskGetProfileInfo != LoadingStates.STATUS_IN_PROGRESS) {
            taskGetProfileInfo = LoadingStates.STATUS_IN_PROGRESS;
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(new HttpTaskUserGetProfileInfo(this));
        }
    }

    public void startTaskGetItemsFromBasket() {
        synchronized (pendingTasks) {
            pendingTasks.remove(taskUserGetItemsFromBasket);
        }

        // The web repository is refreshed before the case reads it through getWeb.
        MagicPresenterProvider.Companion.refreshWebRepository();
        GetBasketCase basketCase = new GetBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());

        // A guest with a selected agent loads that agent's basket; authorized users and guests
        // without an agent send 0.
        if (!UsersManager.isAuthorized() && UsersManager.getInstance().getSelectedAgentId() != 0)
            basketCase.setData(new GetBasketData(UsersManager.getInstance().getSelectedAgentId()));
        else
            basketCase.setData(new GetBasketData(0L));

        // The result is wrapped in a BasketEvent marked as coming from RootActivity and sent on
        // the prepared content's basket bus, which loaders creates beforehand; errors are only
        // printed.
        basketCase.execute(getBasketResult -> {
            BasketEvent event = new BasketEvent(getBasketResult);
            event.setFrom("RootActivity");
            StateUtil.basketPreparedContent.getBasketBus().sendEvent(event);
            return null;
        }, throwable -> {
            throwable.printStackTrace();
            return null;
        });
    }

    /**
     * Starting all pending tasks with this mHttpUserProvider
     */
    private void startAllPendingTasks() {
        // Vehicle-note tasks are counted as in progress before they start, then the whole queue
        // starts on one new provider and is emptied, all under the pendingTasks lock so no task is
        // added between the start and the clear.
        mHttpUserProvider = new HttpUserProvider();
        synchronized (pendingTasks) {
            for (HttpTaskUser httpTaskUser : pendingTasks) {
                if (httpTaskUser instanceof HttpTaskUserVehicleNote) VehicleNotesUtil.addTaskInProgress();
            }
            mHttpUserProvider.start(pendingTasks.toArray(new HttpTaskUser[pendingTasks.size()]));
            pendingTasks.clear();
        }
    }

    public void loadCategories() {
        // Each call replaces networkProvider with a new provider for the categories tree request.
        networkProvider = new HttpNetworkProvider();
        HttpTaskCategoriesTree taskGetTree = new HttpTaskCategoriesTree(this);
        networkProvider.start(taskGetTree);
    }

    public void getFeedbackPhone(boolean shouldCallAfterExecution) {
        networkProvider = new HttpNetworkProvider();
        networkProvider.setReadTimeout(GET_FEEDBACK_PHONE_TIMEOUT);
        networkProvider.setConnectionTimeout(GET_FEEDBACK_PHONE_TIMEOUT);
        HttpTaskGetFeedbackPhone taskGetFeedbackPhone = new HttpTaskGetFeedbackPhone(this);
        // The flag travels on the task and decides in doTaskGetFeedbackPhone whether a call or an
        // error toast follows the response.
        taskGetFeedbackPhone.setCallAfterExecuting(shouldCallAfterExecution);
        networkProvider.start(taskGetFeedbackPhone);
    }

    /**
     * check app version by comparing the version from Firebase Remote Config
     * with current version of the installed application
     */
    private void checkAppVersion() {
        Log.i(LOG_TAG, "checkAppVersion: canShowNewVersionWarning = " + sharedPreferencesManager.canShowNewVersionWarning());
        // Runs only after a successful fetch and activate; the warning is posted when preferences
        // allow it and isNewVersion accepts the remote APP_VERSION.
        if (sharedPreferencesManager.canShowNewVersionWarning() && mFirebaseRemoteConfig != null) {
                String appVersion = mFirebaseRemoteConfig.getString("APP_VERSION");
                Log.i(LOG_TAG, "checkAppVersion: playMarketVersion is " + appVersion);
            if (isNewVersion(appVersion)) setNewVersionWarning(appVersion);
        }
    }

    private boolean isNewVersion(String playMarketVersion) {
        double parsedVersion, currentVersion;
        boolean isVersionNew;
        //Here we can compare simple mark-up version, or version code
        try {
            // Versions are compared as doubles when both parse. "5.2.1" has two dots and cannot
            // parse, so the catch path applies and any different string, compared ignoring case,
            // counts as newer: "5.3" does, "5.2.1" does not.
            currentVersion = Double.parseDouble("5.2.1");
            parsedVersion = Double.parseDouble(playMarketVersion);
            isVersionNew = parsedVersion > currentVersion;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            //Here we can compare only strings for equality
            isVersionNew = !"5.2.1".equalsIgnoreCase(playMarketVersion);
        }

        // An empty remote value or a version the user chose to skip never triggers the warning.
        boolean isNewVersion = !TextUtils.isEmpty(playMarketVersion)
                && isVersionNew
                && !sharedPreferencesManager.isSkippedVersion(playMarketVersion);

        return isNewVersion;
    }

    public void makeCall() {
        // Online, the phone is requested with the call flag and progress shows until
        // doTaskGetFeedbackPhone stops it. Offline, the click guards of the shop and feedback
        // screens are released and a no-internet toast is shown.
        if (StateNetworkUtil.isOnline(this.getApplicationContext())) {
            getFeedbackPhone(true);//request to update feedback phone and making a call from callback 'doTaskGetFeedbackPhone'
            mRootHandler.startLoadingProgress();
        } else {
            ShopPageFragment.setClickable(true);
            OtherPageFeedbackFragment.setSomethingClickedS(false);
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), this.getApplicationContext());
        }
    }

    /**
     * go to OtherPageFeedbackFragment
     *
     * @param shouldCallAfterExecution boolean passed to the feedback initial data set
     */
    public void goToFeedBack(boolean shouldCallAfterExecution) {
        Message message = new Message();
        message.what = PageStates.PS_PAGE_FEEDBACK;
        // The feedback page starts from an initial data set holding the flag and an empty string.
        message.obj = new FeedbackInitialDataSet(shouldCallAfterExecution, "");
        if (mRootHandler != null) mRootHandler.sendMessage(message);
    }

    /**
     * broadcast receiver, based on android.net.conn.CONNECTIVITY_CHANGE. Used to monitor network
     * availability (Internet, wi-fi, e.t.c)
     */
    public class ConnectivityChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StateNetworkUtil.isOnline(getApplicationContext())) {
                Log.i(LOG_TAG, "CONNECTED");
            } else {
                Log.i(LOG_TAG, "DISCONNECTED");
            }

            // Only CONNECTIVITY_ACTION broadcasts act: on connection, removals restart with no
            // delay and queued tasks are replayed; the handler gets the connection state either
            // way.
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isConnected = StateNetworkUtil.isOnline(getApplicationContext());
                if (isConnected) {
                    startRemovingItemsInBackground(false);
                    startAllPendingTasks();
                }
                if (mRootHandler != null) {
                    mMessage = new Message();
                    mMessage.what = PageStates.PS_TASK_ON_CONNECTIVITY_CHANGE;
                    mMessage.obj = isConnected;
                    mRootHandler.sendMessage(mMessage);
                }
            }
        }
    }

    public static void setIsWaitingToExit(boolean flag, Context context) {
        isWaitingToExit = flag;
        // The previous window's timer is cancelled first. true shows the press-again toast and
        // schedules the reset after 2000 ms; the reset call passes a null context, which the false
        // branch does not use.
        if (timerWaitingToExit != null) timerWaitingToExit.cancel();
        if (flag) {
            UIModificationUtil.showConfirmationToast("Нажмите еще раз, чтобы выйти", context);
            timerWaitingToExit = new Timer();
            timerWaitingToExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    setIsWaitingToExit(false, null);
                }
            }, DELAY_WAITING_TO_EXIT_TIMER);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("restoreTag", "trim memory");
    }

    @Override
    public void startRemovingItemsInBackground(boolean withDelay, final BasketItemProduct... items) {
        if (timerRemoveItems != null) timerRemoveItems.cancel();
        // New items are merged into the task's pending list, skipping ones already present by
        // equals; with nothing pending the method returns after cancelling the old timer.
        final ArrayList<BasketItemProduct> unitedList = LocalData.getBasketTaskRemove().getPendingItems();
        if (items != null) {
            for (BasketItemProduct item : items) if (!unitedList.contains(item)) unitedList.add(item);
        }
        if (unitedList.isEmpty()) return;  //nothing to remove

        LocalData.getBasketTaskRemove().setPendingItems(unitedList);
        // Removal runs on the timer thread, after one minute for retries or at once otherwise.
        int delay = withDelay ? DELAY_REMOVE_ITEMS_FROM_BASKET : 0;
        timerRemoveItems = new Timer();
        timerRemoveItems.schedule(new TimerTask() {
            @Override
            public void run() {
                final ArrayList<HttpTaskUser> taskUserArray = new ArrayList<>(unitedList.size());
                // Walks backwards so removing an index does not shift items not yet visited. With
                // three items where the last has reached the attempt cap, that item is dropped and
                // two requests are built.
                for (int i = unitedList.size() - 1; i >= 0; --i) {
                    HttpTaskUserRemoveItemFromBasket taskItem = new HttpTaskUserRemoveItemFromBasket(RootActivity.this);
                    // Each item gets the cap before its count is checked, then newAttempt counts
                    // this round.
                    unitedList.get(i).setMaxAttempts(MAX_REMOVE_ATTEMPTS);
                    if (unitedList.get(i).isMaxAttemptsCount())
                        unitedList.remove(i);
                    else {
                        unitedList.get(i).newAttempt();
                        taskItem.setRequestData(unitedList.get(i).getOemItem());
                        taskItem.setBasketTaskId(LocalData.getBasketTaskRemove().getTaskId());
                        taskUserArray.add(taskItem);
                    }
                }
                // Pending items are saved back only when some request was built; offline, the
                // requests are not sent and the items stay pending for a later start.
                if (!taskUserArray.isEmpty()) {
                    LocalData.getBasketTaskRemove().setPendingItems(unitedList);
                    if (StateNetworkUtil.isOnline(getApplicationContext())) {
                        LocalData.getBasketTaskRemove().setStarted(true);
                        mHttpUserProvider = new HttpUserProvider();
                        mHttpUserProvider.start(taskUserArray.toArray(new HttpTaskUser[taskUserArray.size()]));
                    }
                }
            }
        }, delay);
    }

    private void updateUI(VehicleNoteWrapper data) {
        mMessage = new Message();
        // Posts the note to the handler so the page showing it can update.
        mMessage.what = PageStates.PS_UPDATE_VEHICLE_NOTE;
        mMessage.obj = data;
        mRootHandler.sendMessage(mMessage);
    }

    private void fetchRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The defaults make APP_VERSION equal the installed version when nothing is fetched, so
        // isNewVersion returns false and no warning appears.
        mFirebaseRemoteConfig.setDefaultsAsync(getDefaultConfig());

        // The setting allows a fetch every 6 hours, 21600 seconds, but the fetch call below passes
        // its own interval of 7200 seconds, two hours, which Remote Config uses for that fetch
        // instead.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(6))
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        mFirebaseRemoteConfig.fetch(7200)
                .addOnCompleteListener(this, task -> {
                    // The listener is bound to this activity, so it is removed when the activity
                    // stops; only a successful fetch activates the values and checks the version.
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig.activate();
                        checkAppVersion();
                    } else {
                        Log.e(LOG_TAG, "Firebase fetch Failed. " + task.getException());
                    }
                });
    }

    private Map<String, Object> getDefaultConfig() {
        if (mDefaultConfig == null) {
            mDefaultConfig = new HashMap<>();

            mDefaultConfig.put("APP_VERSION", "5.2.1");
            mDefaultConfig.put("RATING_HELLO_MESSAGE", "Default msg");

        }

        return mDefaultConfig;
    }

    public void penaltyHandler() {
        System.out.println("PENALTY_HANDLER." + "    " + "Зашел в penaltyHandler");


        // Reads the launch intent: when its "type" extra is "PenaltyNotification", the "stringId"
        // extra is passed to tryGetFine to open that fine; any other intent leaves this method
        // without effect.
        Intent mIntent = getIntent();

        if (mIntent == null) return;

        System.out.println("PENALTY_HANDLER." + "    " + "Готовлюсь достать type");
        String type = mIntent.getStringExtra("type");
        System.out.println("PENALTY_HANDLER." + "    " + "type = " + type);


        if (type != null && type.equals("PenaltyNotification")) {

            System.out.println("PENALTY_HANDLER." + "    " + "Готовлюсь достать stringId");
            String stringId = mIntent.getStringExtra("stringId");
            System.out.println("PENALTY_HANDLER." + "    " + "stringId = " + stringId);


            tryGetFine(stringId);

        }

    }

    private void tryGetFine(String stringId) {
        ProgressBar pb = (ProgressBar) this.findViewById(R.id.centerRootProgress);
        GetFinesCase getFinesCase = new GetFinesCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Auto3NApplication.webRepo
        );

        // dispose and refresh reset the new case before its request is set and executed.
        getFinesCase.dispose();
        getFinesCase.refresh();

        getFinesCase.set(
                new RequestReceiptAuthorizedFines(stringId)
        );

        // The centre progress bar shows while loading and is hidden on both success and error.
        if (pb != null) pb.setVisibility(View.VISIBLE);
        getFinesCase.execute(
                fineTypes -> {

                    EFine fineInfo = null;

                    // The first unpaid fine is preferred, then the first paid one; with both lists
                    // empty nothing is opened.
                    if (fineTypes.getFines().size() > 0) fineInfo = fineTypes.getFines().get(0);
                    else if (fineTypes.getPaid().size() > 0) fineInfo = fineTypes.getPaid().get(0);

                    if (fineInfo != null) {
                        FinesForm finesForm = new FinesForm(
                                FinesForm.FinesState.FINE_INFO,
                                new FineInfoDataset(
                                        fineInfo,
                                        fineTypes.getType()
                                )
                        );
                        if (mRootHandler != null) {
                            Message message = new Message();
                            message.what = PageStates.PS_FINE_INFO_AS_CHILD;
                            message.obj = finesForm;

                            mRootHandler.sendMessage(message);
                        }
                    }

                    if (pb != null) pb.setVisibility(View.INVISIBLE);
                    return Unit.INSTANCE;
                },
                throwable -> {
                    throwable.printStackTrace();
                    if (pb != null) pb.setVisibility(View.INVISIBLE);
                    return Unit.INSTANCE;
                }
        );

    }

    /**
     * Пауза для корневой ссылки. Чтобы проверить любые диплинки ссылки.
     *
     * @param linkPair - пара - ссылка и тип
     */
    private void deepLinkHandler(final kotlin.Pair<DeepLinksUtils.DeepLinkVariant, Object> linkPair) {
        // Waits 2000 ms on the calling thread's looper, then stores the link in
        // StateUtil.deepLinkPair for the target page and switches branch.
        new Handler().postDelayed(
                () -> {
                    StateUtil.deepLinkPair = linkPair;
                    Message message = new Message();

                    switch (linkPair.getFirst()) {
                        case MAIN:
                        case CATEGORIES: {
                            switchTo(RootNavigator.Branch.MAIN);
                            break;
                        }
                        case CHANGE_PASSWORD:
                        case VIN_REQUEST_REVIEW:
                        case ORDERS:
                        case ORDER: {
                            // Cabinet links first ask the handler for its default cabinet
                            // scenario, then switch to the cabinet.
                            message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
                            if (mRootHandler != null) mRootHandler.sendMessage(message);
                            // заходим в кабинет
                            switchTo(RootNavigator.Branch.CABINET);
                            break;
                        }
                        case BASKET: {

                            switchTo(RootNavigator.Branch.BASKET);
                            break;
                        }
                        case NEW_SHOP_REVIEW: {

                            // Shop review links go to the other branch for authorized users;
                            // guests are sent to the cabinet scenario instead.
                            if (UsersManager.isAuthorized()) {
                                // если авторизован
                                switchTo(RootNavigator.Branch.OTHER);

                            } else {
                                //если не авторизован
                                message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
                                if (mRootHandler != null) mRootHandler.sendMessage(message);
                                switchTo(RootNavigator.Branch.CABINET);
                            }

                            break;
                        }
                    }
                },
                2000
        );

    }

    public void prepareDeepLinks(Intent deepLinkIntent) {
        try {
            final kotlin.Pair<DeepLinksUtils.DeepLinkVariant, Object> linkPair = DeepLinksUtils.INSTANCE.check(deepLinkIntent);
            // Guests following any link other than categories, main or basket get a snackbar
            // asking them to log in, and its action runs deepLinkHandler with the stored pair;
            // everyone else goes straight to deepLinkHandler.
            if (!UsersManager.isAuthorized() && linkPair.getFirst() != DeepLinksUtils.DeepLinkVariant.CATEGORIES
                    && linkPair.getFirst() != DeepLinksUtils.DeepLinkVariant.MAIN && linkPair.getFirst() != DeepLinksUtils.DeepLinkVariant.BASKET) {

                StateUtil.deepLinkPair = linkPair;

                SnackBar.INSTANCE.show(findViewById(R.id.id__root_layer),
                        "Авторизуйтесь, чтобы продолжить",
                        "Авторизоваться",
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> {
                            deepLinkHandler(linkPair);
                            return null;
                        }
                );
            } else {
                deepLinkHandler(linkPair);
            }
        } catch (Throwable ignore) {
            // Any failure while reading or routing the link is printed and does not propagate from
            // this method.
            ignore.printStackTrace();
        }
    }

}
