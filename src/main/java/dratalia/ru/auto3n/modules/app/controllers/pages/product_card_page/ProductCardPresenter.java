/*
 * Runs a product card page, shown either as a full page or as a bottom-sheet dialog. It binds the
 * toolbar, image pager and card list, loads fresh product data and reviews, and keeps the
 * add-to-basket counter in step with the server and with the shared basket in StateUtil.
 * onCreateView needs initViews to have bound the views and mProductItem to be set; initData reads
 * that item from a Bundle. Network tasks report back through update, which hands each result to a
 * doTask method. Every quantity change (tap, hold or typed value) records a baseline in
 * prevQuantity, shows the new count at once and sends the difference, while isSynchronized blocks
 * further changes until the answer arrives.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FloatingButtonCallback;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackBasketBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFeedbackClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnItemTouchListenerEnableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallback;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.helpers.TreeHelper;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardBottomButtonViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardImageFullscreenViewHolder;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ImageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.product_card.ProductCardAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BasketPreparedContent;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderPrice;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ProductCard;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPreliminaryDates;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAnalogIsInCorrect;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetBonusSystemEnabled;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskProductCard;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddItemToBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRemoveItemFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkCreate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.scenario.RootFragment;
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO;
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.ProductStoryCase;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyReviewTransferable;
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryTransferable;
import dratalia.ru.auto3n.modules.app.utils.BonusesUtil;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;
import dratalia.ru.auto3n.modules.screens.UIMessageObject;
import dratalia.ru.auto3n.modules.screens.UIMessages;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Network task results arrive in update, and getObserver returns this instance for them. The class
 * also receives keyboard events, bottom-button offsets, captcha and analog-report callbacks, and
 * the price-block clicks handled in onClick.
 */
public class ProductCardPresenter implements
        Observer,
        OnKeyboardStateChangedListener,
        FloatingButtonCallback,
        A3NCallback,
        CaptchaCallback,
        HttpTaskHandler,
        View.OnClickListener,
        PickupOnlyDialogUtils.PickupOnlyDialogListener
{
    public static final String TAG = "ProductCardPageFragment";
    /**
     * Debounce window in milliseconds. startTimerForServerQuery waits this long after the last tap
     * and then sends one request for the whole change.
     */
    private static final int DELAY = 1000;
    /**
     * Signs applied to the expand width in getExpandAnimation. This one (+1) widens a side button
     * when leaving the in-basket state; MODIFIER_INCREMENT (-1) narrows it when entering that
     * state.
     */
    private static final int MODIFIER_DECREMENT = 1;
    private static final int MODIFIER_INCREMENT = -1;
    private static final float ALPHA_VISIBLE = 1F;
    private static final float ALPHA_INVISIBLE = 0F;
    /**
     * Durations in milliseconds for the expand and fade animations. ANIMATION_EXPAND_TENSION is
     * the overshoot tension used only when entering the in-basket state.
     */
    private static final int ANIMATION_EXPAND_DURATION = 125;
    private static final int ANIMATION_EXPAND_TENSION = 1;
    private static final int ANIMATION_ALPHA_DURATION = 250;
    /**
     * Expand distance in density-independent units. getExpandAnimation multiplies it by
     * StateUtil.density, so at density 2 the full change is 70 pixels.
     */
    public static final int ANIMATION_EXPAND_WIDTH = 35;

    /**
     * Reused slot for outgoing navigation messages. Each navigation builds a fresh Message here
     * before sending it to mRootHandler.
     */
    private Message mMessage;
    private RootActivityHandler mRootHandler;

    /**
     * Host page, either a fragment or a bottom-sheet variant. The presenter reaches views,
     * strings, context and navigation only through it.
     */
    private IProductCardPage view;

    /**
     * Bottom add-to-basket bar. The data of its product card holds the shown quantity, which every
     * quantity handler reads and writes. It is built in restoreData, so most handlers check it for
     * null first.
     */
    ProductCardBottomButtonViewHolder addToBasketVH;
    private ProductCardImageFullscreenViewHolder imageFullscreenViewHolder;

    private AppBarLayout appBarLayout;

    /**
     * Set through setCallbackBasketBranch. It carries the photo-warning-shown flag, the replaced
     * order item and the background removal started after a failed remove request.
     */
    private FragmentCallbackBasketBranch callbackBasketBranch;

    private ImageButton mBackButton;
    private ToggleButton mBookmarkButton;
    private TextView mTitle;
    private Toolbar mToolbar;
    private ImageButton mShareButton;

    private ProductCardAdapter mProductCardAdapter;
    private LRVContainerTwoBottomBars mProductCardList;

    /**
     * Card model built from the current item, its cheap and fast alternatives, and the view's
     * stock list, settlement and minimum price. It is rebuilt whenever a fresh item replaces the
     * current one.
     */
    private ProductCard mProductCard;

    private ProgressBar mProgressBar;
    private FrameLayout mErrorPlaceholder;
    private LinearLayout mDownloadImageLayout;
    private ImageView mDownloadImageButton;
    private ViewPager mImageViewPager;
    private TabLayout mTabLayout;
    private FrameLayout fullscreenImageItemView;

    private CoordinatorLayout snackBarLayout;
    private Snackbar snackbar;

    private HttpNetworkProvider mHttpNetworkProvider;
    /**
     * Provider used only for the analog-report request. a3nCallback cancels it before starting a
     * new one, so this presenter runs at most one such report at a time.
     */
    private HttpUserProvider mUProvider;
    /**
     * Static, so all presenter instances share it. Each loadingServerData and startTask call
     * replaces it with a new provider.
     */
    private static HttpUserProvider mHttpUserProvider;

    private OnAddItemClickListener onAddItemClickListener;
    private OnRemoveItemClickListener onRemoveItemClickListener;
    private OnKeyListener onKeyListener;
    private OnAddingCardClickListener onAddingCardClickListener;
    private ReplaceWithAnalogClickListener replaceWithAnalogClickListener;
    private OnCallToShopClickListener onCallToShopClickListener;


    /**
     * Brand and part number the card was opened from. restoreData compares them with the shown
     * item to tell the adapter whether the part number changed; a null value skips that
     * comparison.
     */
    private String srcBrand;
    private String srcOem;

    /**
     * Id taken from the shared BookmarksUtil counter when a bookmark is requested, and handed to
     * doTaskBookmarkCreate together with the create result.
     */
    private int bookmarkAddRequestId;

    /**
     * Item shown on the card. mFastItem and mCheapItem are the alternatives passed to the card,
     * and mItemToReplace is the basket or order item this product may replace. initData reads all
     * four from the Bundle.
     */
    private OEMItem mProductItem;
    private OEMItem mFastItem;
    private OEMItem mCheapItem;
    private OEMItem mItemToReplace;

    public static Date preliminaryDate;

    /**
     * Passed to the bottom button holder in restoreData, so setFrom must run before onCreateView
     * to take effect.
     */
    private IProductCardPage.From from = IProductCardPage.From.NONE;

    /**
     * Action of the product-added snackbar. It leads to the basket at most once, through the
     * isLeavingFragment guard in goToBasket.
     */
    private View.OnClickListener onBuyButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToBasket();
        }
    };

    /**
     * Handles the download button shown when image loading is off in settings. Marking the images
     * as downloaded makes setImageViewPager load them anyway. The photo-loading hint is shown only
     * while the keyboard is hidden and only if the basket branch has not yet recorded it as shown.
     */
    private View.OnClickListener imageDownloadClickListener = v -> {
        ProductCardPresenter.this.isImageDownloaded = true;
        setImageViewPager(getImagesArray());
        if(view.isKeyboardHidden() && !callbackBasketBranch.isPhotoLoadingWarningShown()) {
            show().photoLoadingMessage();
        }
    };

    /**
     * Opens the fullscreen viewer only once the tapped page has loaded, meaning the ImageView
     * stored under R.id.tag_image has a drawable. Any open snackbar is dismissed first.
     */
    private View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageView imageView = ((ImageView)view.getTag(R.id.tag_image));
            if(imageView != null && imageView.getDrawable() != null) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                ProductCardPresenter.this.view.goToImageViewer();
            }
        }
    };

    /**
     * Press-and-hold handler for the plus and minus buttons. ACTION_DOWN starts timers that step
     * the quantity on timer threads and post UI changes through uiHandler; ACTION_UP or
     * ACTION_CANCEL stops them and sends the result. It always returns false, so the view's own
     * touch handling still runs.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        // valueTimer steps the count every speed milliseconds, and speedTimer halves speed and
        // restarts valueTimer. uiHandler is bound to the looper of the thread that built the
        // presenter. eventAction records the last handled action, so an UP is acted on only after
        // this listener saw the DOWN.
        private Timer valueTimer;
        private Timer speedTimer;
        private Handler uiHandler = new Handler();
        private int speed;
        private int eventAction = -1;

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (addToBasketVH == null) return false;
            // Touches are dropped while a basket request is in flight, while offline
            // (checkInternetConnection then shows a toast) and while the page progress bar is
            // visible.
            if (isSynchronized && checkInternetConnection() && !mProgressBar.isShown()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        eventAction = event.getAction();

                        // List scrolling is switched off for the hold, so finger movement does not
                        // scroll the card.
                        layoutManager.setScrollEnabled(false);

                        // The first change records the amount held before it as the baseline.
                        // sendProductToServerBasket later sends the difference from it, and the
                        // response handlers reset it to -1.
                        if (prevQuantity == -1) {
                            prevQuantity = addToBasketVH.getProductCard().getData().getItems();
                        }

                        // Starting period of valueTimer in milliseconds. The release branch also
                        // reads 512 as meaning that no speed-up has happened yet.
                        speed = 512;

                        if(valueTimer != null) { valueTimer.cancel(); }
                        if(speedTimer != null) { speedTimer.cancel(); }

                        // while the button is held, the quantity changes faster every 2 seconds
                        speedTimer = new Timer();
                        // speedTimer first fires after 1000 ms and then every 2000 ms. Each firing
                        // halves speed while it is at least 2 and restarts valueTimer at once, so
                        // the period goes 256, then 128 two seconds later, and so on down to 1. A
                        // hold shorter than one second therefore never starts valueTimer.
                        speedTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (speed >= 2) {speed /= 2;}
                                if (valueTimer != null) {valueTimer.cancel();}
                                valueTimer = new Timer();
                                valueTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Runs on valueTimer's thread. getCurrentAmount first
                                            // takes in any typed counter text, adjusted to the
                                            // minimum order amount.
                                            int currentAmount = getCurrentAmount();

                                            switch (v.getId()) {
                                                case R.id.id__product_card__bottom_button__minus_button:

                                                    // When the captured event reports ACTION_UP, the
                                                    // hold is over: both timers stop, the decrement is
                                                    // sent and the UI is updated. The step below still
                                                    // runs in this same tick.
                                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                                        cancelTimers();
                                                        sendProductToServerBasket(mProductItem, ServerTaskType.DECREMENT);
                                                        postQuantityChangesToTheUIThread();
                                                    }

                                                    int minOrderAmount = addToBasketVH.getProductCard().getData().getProduct().getMinOrderAmount();

                                                    boolean completedTheDecrement = false;

                                                    if (currentAmount > 0) {
                                                        // Steps down by the minimum order amount and never
                                                        // goes below zero. With a minimum of 4, 10 becomes
                                                        // 6, and 3 becomes 0 because it is less than one
                                                        // step.
                                                        int newAmount = currentAmount < minOrderAmount ? 0 : currentAmount - minOrderAmount;
                                                        addToBasketVH.getProductCard().getData().setItems(newAmount);
                                                    }

                                                    // Landing exactly one step below the adjusted
                                                    // maximum means the count has just left the top, so
                                                    // the plus button is enabled again and the new count
                                                    // is shown. completedTheDecrement then skips the
                                                    // generic UI post. Example: adjusted maximum 20 and
                                                    // minimum 4, with the count reaching 16.
                                                    if (addToBasketVH.getProductCard().getData().getItems() == StateUtil.getAdjustedMaxAmount(minOrderAmount) - minOrderAmount) {
                                                        completedTheDecrement = true;
                                                        uiHandler.post(() -> {
                                                            addToBasketVH.setAddButtonEnabled(true);
                                                            setNewQuantity();
                                                        });
                                                    }

                                                    // A tick that starts at zero means the count has
                                                    // already reached zero. The product is added to
                                                    // basket history once. The return to the add button,
                                                    // with its removal request, runs once per hold,
                                                    // guarded by isBackToStartAnimationPlayed, which the
                                                    // release branch reads and clears.
                                                    if (currentAmount == 0) {
                                                        BasketItemProduct product = new BasketItemProduct(addToBasketVH.getProductCard().getData());
                                                        if (!StateUtil.basketHistory.contains(product)) {
                                                            StateUtil.basketHistory.add(product);
                                                        }

                                                        if (!isBackToStartAnimationPlayed) {
                                                            backToStartAddingState();
                                                            completedTheDecrement = true;
                                                        }
                                                        isBackToStartAnimationPlayed = true;

                                                    }

                                                    if (!completedTheDecrement) {
                                                        postQuantityChangesToTheUIThread();
                                                    }

                                                    break;

                                                case R.id.id__product_card__bottom_button__plus_button:

                                                    // Same finishing step as for minus, with the
                                                    // over-availability warning check added before the
                                                    // increment is sent.
                                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                                        cancelTimers();
                                                        possiblyShowWarning();
                                                        sendProductToServerBasket(mProductItem, ServerTaskType.INCREMENT);
                                                        postQuantityChangesToTheUIThread();
                                                    }

                                                    int minOrderAmount1 = addToBasketVH.getProductCard().getData().getProduct().getMinOrderAmount();

                                                    // Steps up by the minimum order amount while the
                                                    // count is below the adjusted maximum. A count under
                                                    // one minimum jumps straight to the minimum: with a
                                                    // minimum of 4, 0 becomes 4 and 6 becomes 10.
                                                    if (currentAmount < StateUtil.getAdjustedMaxAmount(minOrderAmount1)) {
                                                        currentAmount = currentAmount < minOrderAmount1 ? minOrderAmount1 : currentAmount + minOrderAmount1;
                                                        addToBasketVH.getProductCard().getData().setItems(currentAmount);
                                                    }

                                                    // At or above the adjusted maximum, the hold ends by
                                                    // itself. On the UI thread the plus button is
                                                    // disabled, the timers stop and the increment is
                                                    // sent.
                                                    if (addToBasketVH.getProductCard().getData().getItems() >= StateUtil.getAdjustedMaxAmount(minOrderAmount1)) {
                                                        uiHandler.post(() -> {
                                                            addToBasketVH.setAddButtonEnabled(false);
                                                            cancelTimers();
                                                            possiblyShowWarning();
                                                            sendProductToServerBasket(mProductItem, ServerTaskType.INCREMENT);
                                                            setNewQuantity();
                                                        });
                                                    } else {
                                                        postQuantityChangesToTheUIThread();
                                                    }

                                                    break;
                                            }
                                        }

                                        private void cancelTimers() {
                                            if (valueTimer != null) {valueTimer.cancel();}
                                            if (speedTimer != null) {speedTimer.cancel();}
                                        }

                                        /** Обновляет поле с текущим количеством элементов в списке. */
                                        private void postQuantityChangesToTheUIThread() {

                                            // Each tick's count is shown through uiHandler,
                                            // because these ticks run on timer threads.
                                            uiHandler.post(() -> {
                                                layoutManager.setScrollEnabled(false);
                                                setNewQuantity();
                                            });

                                        }

                                        // Shows the current count, or returns to the add-button
                                        // state when the count is zero.
                                        private void setNewQuantity() {
                                            if (addToBasketVH != null) {
                                                int items = addToBasketVH.getProductCard().getData().getItems();
                                                if (items != 0) {
                                                    addToBasketVH.setQty(addToBasketVH.getProductCard().getData().getItems());
                                                } else {
                                                    backToStartAddingState();
                                                }
                                            }
                                        }

                                        // On the UI thread, removes the product from the local
                                        // prepared basket and fades the add button back in. The
                                        // removal request is sent from this timer thread, with the
                                        // amount held before the hold began.
                                        private void backToStartAddingState() {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (StateUtil.basketPreparedContent != null && addToBasketVH != null) {
                                                        StateUtil.basketPreparedContent.removeItem(addToBasketVH.getProductCard().getData());
                                                    }
                                                    startAnimation(false);
                                                }
                                            });
                                            removeProductFromServerBasket(addToBasketVH.getProductCard().getData(), ServerTaskType.DECREMENT);
                                            cancelTimers();
                                        }
                                    },
                                        0,
                                        speed);
                            }
                        }, 1000, 2000);
                        break;
                    // Release: hides the keyboard and stops both timers before deciding what to
                    // send.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        addToBasketVH.hideKeyboard();
                        if(valueTimer != null) { valueTimer.cancel(); }
                        if(speedTimer != null) { speedTimer.cancel(); }

                        int itemsInBasket = addToBasketVH.getProductCard().getData().getItems();
                        // If the hold already drove the count to zero and sent the removal,
                        // nothing more is sent, and the flag is cleared for the next press.
                        if (itemsInBasket == 0 && isBackToStartAnimationPlayed) {
                            isBackToStartAnimationPlayed = false;
                            return false;
                        }

                        // Only an UP that follows a DOWN seen here is handled. Storing UP in
                        // eventAction makes a repeated UP or a CANCEL do nothing.
                        if (eventAction != MotionEvent.ACTION_DOWN) {
                            return false;
                        }
                        eventAction = event.getAction();

                        switch (v.getId()) {
                            case R.id.id__product_card__bottom_button__plus_button:
                                // speed still at 512 means the first speed tick never fired. The
                                // press then counts as a single tap and goes through the click
                                // listener and its debounce. Otherwise the held change, already on
                                // screen, is sent directly.
                                if (speed == 512)
                                    onAddItemClickListener.onClick(v);
                                else {
                                    possiblyShowWarning();
                                    sendProductToServerBasket(mProductItem, ServerTaskType.INCREMENT);
                                }

                                break;
                            case R.id.id__product_card__bottom_button__minus_button:
                                // The same rule applies to minus, where a tap goes through
                                // OnRemoveItemClickListener.
                                if (speed == 512)
                                    onRemoveItemClickListener.onClick(v);
                                else
                                    sendProductToServerBasket(mProductItem, ServerTaskType.DECREMENT);
                                break;
                        }

                        break;
                }
            }
            return false;
        }
    };

    /**
     * When the counter field loses focus, the typed quantity is committed through onEditFinished.
     * OnKeyListener and onKeyboardHidden clear focus to trigger it.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) onEditFinished();
        }
    };

    /**
     * When the finger lifts over the counter, the counter switches to edit mode after the snackbar
     * behavior is detached and any visible snackbar is dismissed. Returns false so the field still
     * receives the touch.
     */
    private View.OnTouchListener onCounterTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if(addToBasketVH != null) {
                    addToBasketVH.removeSnackbarBehavior();
                    if(snackbar != null && snackbar.isShownOrQueued()) snackbar.dismiss();
                    addToBasketVH.setCounterState(true);
                }
            }
            return false;
        }
    };

    /**
     * Opens another product card for the tapped analog, whose item is the view's tag. The
     * replacement target and this page's fragment type travel with it, so a replacement flow
     * continues on the new card. isLeavingFragment blocks a second tap until onStart clears it.
     */
    private View.OnClickListener onAnalogItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isLeavingFragment) return;
            isLeavingFragment = true;
            OEMItem item = (OEMItem) view.getTag();
            mMessage = new Message();
            mMessage.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;

            HashMap<String, OEMItem> map = new HashMap<>();
            map.put("ITEM", item);

            if(mItemToReplace != null) {
                map.put("ITEM_TO_REPLACE", mItemToReplace);
            }
            mMessage.obj = new ProductCardInitialDataSet(map, fragmentType);

            mRootHandler.sendMessage(mMessage);
        }
    };

    /**
     * Only a HashSet tag is passed on to the map; any other tag is ignored.
     */
    private View.OnClickListener mOnMapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(tag instanceof HashSet) {
                view.goToMap((HashSet) tag);
            }
        }
    };

    /**
     * Added in onStart and removed in onPause, so it is attached only while the page is visible.
     */
    private RecyclerView.OnItemTouchListener onItemTouchListener = new OnItemTouchListenerEnableScroll();

    /**
     * The fragment layout manager.
     */
    private LLLManagerSmoothScrolling layoutManager;

    /**
     * Where the card was opened from. This selects the bottom button mode, the replacement flow
     * and the navigation targets, and the int codes let the type pass through a Bundle.
     */
    public enum FragmentTypes {
        FROM_BASKET(1),
        FROM_HISTORY(2),
        FROM_EVALUATION(3),
        GET_REPLACEMENT_TO_ORDER(4),
        FROM_PRODUCT_LIST(5),
        GET_REPLACEMENT_TO_BASKET(6),
        FROM_CABINET(7),
        FROM_EVALUATION_N(8),
        UNDEFINED(0);

        private final int value;


        FragmentTypes(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Turns a stored code back into a type. Any unknown code, 0 included, gives UNDEFINED; for
         * example, 6 gives GET_REPLACEMENT_TO_BASKET.
         */
        public static FragmentTypes byInt(int value) {
            switch (value) {
                case 1:
                    return FROM_BASKET;
                case 2:
                    return FROM_HISTORY;
                case 3:
                    return FROM_EVALUATION;
                case 4:
                    return GET_REPLACEMENT_TO_ORDER;
                case 5:
                    return FROM_PRODUCT_LIST;
                case 6:
                    return GET_REPLACEMENT_TO_BASKET;
                case 7:
                    return FROM_CABINET;
                case 8:
                    return FROM_EVALUATION_N;
                default:
                    return UNDEFINED;
            }

        }
    }

    /**
     * Kind of basket request in flight, stored in serverTaskType. The response handlers use it to
     * choose the rollback on failure and the follow-up on success, such as the add animation for
     * FIRST_ADD or the basket swap for REPLACEMENT.
     */
    enum ServerTaskType {
        FIRST_ADD,
        DECREMENT,
        INCREMENT,
        INPUT_FIELD,
        REPLACEMENT,
        NONE
    }



    private FragmentTypes fragmentType = FragmentTypes.UNDEFINED;

    /**
     * Last reported keyboard height, set to zero when the keyboard hides, and passed to the view's
     * onKeyboardStateChanged.
     */
    private int keyboardHeight;
    /**
     * isWarningShown limits the over-availability warning to once per request, because each send
     * clears it. postponedWarning holds a warning that is shown once the keyboard hides.
     */
    private boolean isWarningShown;
    private boolean postponedWarning;
    private boolean isBottomSheet = false;
    /**
     * Set by updateWith once the product request answers, even when it returns no item. initData
     * and onCreateView use it to skip reloading.
     */
    private boolean isDataLoaded;

    /**
     * Quantity before the change in progress, or -1 when no change is pending. Handlers set it
     * only when it is -1, so a burst of taps keeps the first value. For example, at 4, three taps
     * with a minimum of 2 show 10 and send one request for +6.
     */
    private int prevQuantity = -1;

    /**
     * False from the moment a basket change is sent until its response arrives. It is volatile
     * because the timer threads read it too.
     */
    private volatile boolean isSynchronized = true;
    /**
     * Debounce timer for tap changes; startTimerForServerQuery replaces it on each call.
     */
    private Timer timer = new Timer();

    /**
     * Set once a hold at zero has returned to the add button and sent the removal. Cleared by the
     * release branch and by the first-add listener.
     */
    private boolean isBackToStartAnimationPlayed = false;
    /**
     * Guards every navigation away from this page against double taps; onStart resets it when the
     * page becomes visible again.
     */
    private boolean isLeavingFragment = false;
    /**
     * True once images have been loaded, either through the download button or because settings
     * allow it. It is saved in the Bundle so a recreated page does not ask again.
     */
    private boolean isImageDownloaded = false;

    /**
     * Vehicle profile the card belongs to, read from the Bundle. The value -1 keeps the bookmark
     * button unwired.
     */
    private int vehicleProfileId = -1;

    private ServerTaskType serverTaskType = ServerTaskType.NONE;

    /**
     * Handles the price-block buttons and tells them apart by view id. Their data rides on the
     * view tag: an ItemPCHeaderPrice for the promotion and price-card used-info buttons, and an
     * OEMItem for the other-card used-info button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliveryStatisticBtn:
                view.openDeliveryStatisticDialog();
                break;
            case R.id.deliveryDateBtn:
                view.openDeliveryDateDialog();
                break;
            case R.id.discountByPromotion:
                // The marketing action id is narrowed to int for the promotions page.
                goToPromotions((int) ((ItemPCHeaderPrice)v.getTag()).getMarketingInfo().getMarketingActionId());
                break;
            case R.id.id__view__product_card_page_fragment__other_card_item__used_info:
                view.openUsedInfoPage((OEMItem) v.getTag(), onAddingCardClickListener);
                break;
            case R.id.id__view__product_card_page_fragment__price_card_item__usedInfoBtn:
                view.openUsedInfoPage((((ItemPCHeaderPrice)v.getTag()).getOemItem()), onAddingCardClickListener);
                break;
        }
    }

    private void goToPromotions(int id) {
        view.goToPromotions(id);
    }

    @Override
    public void onCaptchaCallback() {
        if(view != null) view.showSheet();
    }

    /**
     * Latest reviews response, set by doGetReviews.
     */
    private StoryEntity rev;

    /**
     * Chooses where the reviews button leads. With reviews loaded and none present, a user with a
     * token goes to writing a review and a user without one goes to authorization. In every other
     * case the reviews list opens, and the bottom bar is shown again before leaving.
     */
    private View.OnClickListener onGoToCommentsClickListener = v ->
    {
        Message message = new Message();
        Object obj;

        if (canWriteReview() && rev != null) {

            if (rev.getReviews().size() == 0) {

                if (view != null) {
                    view.showBottomBar();
                }

                // A token on the focused user decides between the review form, which receives the
                // part number, brand, title and ids, and the authorization page in its review
                // mode.
                if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                    message.what = PageStates.PS_CREATE_MY_REVIEW;
                    obj = new MyReviewTransferable(mProductItem.getModelCode(),
                            mProductItem.getProduct().mBrand, mProductItem.getProduct().mTitle,
                            mProductItem.getProduct().getProductId(), mProductItem.getProduct().getDetailId());
                } else {
                    message.what = PageStates.PS_PAGE_AUTHORIZATION_CHILD;
                    obj = AuthorizationSUKAEntranceFragment.Type.AS_AUTH_REVIEWS;
                }
            } else {

                if (view != null) {
                    view.showBottomBar();
                }
                message.what = PageStates.PS_REVIEWS;
                obj = new StoryTransferable(mProductItem.getModelCode(),
                        mProductItem.getProduct().mTitle != null ? mProductItem.getProduct().mTitle : "",
                        mProductItem.getProduct().mBrand, canWriteReview(), mProductItem.getProduct().getProductId(),
                        mProductItem.getProduct().getDetailId(), fragmentType);

                // Coming from evaluation, the reviews list also receives the whole item.
                if (fragmentType == FragmentTypes.FROM_EVALUATION) {
                    ((StoryTransferable) obj).setOem(mProductItem);
                }
            }

        } else {

            if (view != null) {
                view.showBottomBar();
            }

            message.what = PageStates.PS_REVIEWS;
            obj = new StoryTransferable(mProductItem.getModelCode(),
                    mProductItem.getProduct().mTitle != null ? mProductItem.getProduct().mTitle : "",
                    mProductItem.getProduct().mBrand, canWriteReview(), mProductItem.getProduct().getProductId(),
                    mProductItem.getProduct().getDetailId(), fragmentType);

            if (fragmentType == FragmentTypes.FROM_EVALUATION) {

                ((StoryTransferable) obj).setOem(mProductItem);
            }
        }

        message.obj = obj;

        if (mRootHandler != null) mRootHandler.sendMessage(message);


        // A bottom sheet closes itself after handing off, so it does not cover the reviews page.
        if (isBottomSheet) {
            back();
        }
    };

    /**
     * Estimated delivery days from preliminaries: null when unknown or not applicable, and -1 for
     * a negative answer. It is passed to each rebuilt ProductCard.
     */
    private Long preliminary = null;

    /**
     * sheet marks the bottom-sheet variant, which closes itself after navigating to reviews.
     */
    ProductCardPresenter(IProductCardPage view, boolean sheet) {
        this.view = view;
        this.isBottomSheet = sheet;
    }

    public void setFrom(IProductCardPage.From from) {
        this.from = from;
    }

    public void setSrcValues(String srcBrand, String srcOem) {
        this.srcBrand = srcBrand;
        this.srcOem = srcOem;
    }

    /**
     * Both hooks only toggle the progress bar and the bookmark button through setLoading.
     */
    @Override
    public void startLoading() {
        setLoading(true);
    }

    @Override
    public void finishLoading() {
        setLoading(false);
    }

    @Override
    public void a3nCallback(A3NNotification mes, Object ...info) {
        switch (mes) {
            case A3NN_ANALOG_IS_IN_CORRECT_RES:

                // A report that is still running is cancelled before the new one starts.
                if (mUProvider != null) { mUProvider.cancel(true); }
                mUProvider = new HttpUserProvider();
                HttpTaskAnalogIsInCorrect task = new HttpTaskAnalogIsInCorrect(this);
                task.setRequestData((String) info[0], (String) info[1], (OEMItem) info[2], (String) info[3]);
                mUProvider.start(task);
                break;

            default:
                break;
        }
    }



    /**
     * Does nothing until both the view and the current item exist.
     */
    private void showAnalogIsInCorrectDialog(View v) {
        if (view != null && mProductItem != null) view.showAnalogIsInCorrectDialog(mProductItem);
    }

    /**
     * Opens a new evaluation search for this item. It is wired to the other-variants buttons in
     * the card and in the bottom bar.
     */
    private void onOtherVariantsClick(View v) {
        Log.i(TAG, "onOtherVariantsClick: ");
        goToEvaluationPF(EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
    }


    private void onBookmarkCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

        // Reacts only to the user's own presses. isPressed is false for changes made in code, such
        // as setChecked in setBookmark, so those send nothing.
        if (!buttonView.isPressed()) return;

        if (isChecked) {

            // The button stays disabled while the create request runs, and it is handed to
            // doTaskBookmarkCreate with the result.
            buttonView.setEnabled(false);

            String brand = mProductItem.getProduct().getBrand();
            String oem = mProductItem.getModelCode();

            String name = mProductItem.getProduct().mTitle;
            // The bookmark name falls back to the brand when the title is empty.
            if (TextUtils.isEmpty(name)) {
                name = mProductItem.getProduct().getBrand();
            }

            // The pre-increment takes a fresh id from the shared counter, and that id is kept for
            // the matching create result.
            bookmarkAddRequestId = ++BookmarksUtil.requestId;

            BookmarksUtil.addBookmark(this, vehicleProfileId).forEvaluation(brand, oem, name);

        } else {
            // Deletion needs the VehicleBookmark that setBookmark stored on the button's tag;
            // without it the change is only logged.
            if (buttonView.getTag() instanceof VehicleBookmark) {
                BookmarksUtil.deleteBookmark((VehicleBookmark) buttonView.getTag(), this);
            } else {
                Log.e(TAG, "buttonView.getTag() is " + buttonView.getTag());
            }
        }
    }

    /**
     * Saves whether the fullscreen viewer is open and whether images were downloaded; restoreData
     * and onCreateView read both keys back.
     */
    void onSaveInstanceState(Bundle out) {
        if (imageFullscreenViewHolder != null) {
            out.putBoolean("IS_FRAGMENT_SHOWN", imageFullscreenViewHolder.isShown());
        }

        out.putBoolean("IS_IMAGE_DOWNLOADED", isImageDownloaded);

        BookmarksUtil.onSaveInstanceState(out, mBookmarkButton);
    }


    /**
     * The download flag is restored first because restoreData, through setImageViewPager, uses it
     * to decide whether to load images.
     */
    void onCreateView(Bundle savedInstanceState) {

        if(savedInstanceState != null) {
            isImageDownloaded = savedInstanceState.getBoolean("IS_IMAGE_DOWNLOADED");
        }

        bindViews();

        restoreData(mProductItem, savedInstanceState);

        // A page restored after a successful load does not request the product again.
        if(!isDataLoaded) {
            loadingServerData();
        }

        // Reviews are requested at once when data is already loaded or the price is not positive.
        // This includes FROM_PRODUCT_LIST cards whose price restoreData set to zero.
        // doTaskProductCard requests them again after each successful load.
        if (isDataLoaded || mProductItem.getProduct().getPrice() <= 0) {
            doGetReviews();
        }

        // The delivery estimate is computed only when the user is not authorized. With a user
        // token and the office check in UsersManager false, the selected office is fetched and
        // stored on the user first. If that fetch fails, preliminaries still runs with null and
        // uses the stored office.
        if(!UsersManager.isAuthorized()) {
            if(UsersManager.getInstance().getFocusedUser().getUserToken() != null && !UsersManager.getInstance().isAuto3NOffice()) {
                GetSelectedOfficeCase selectedOfficeCase = new GetSelectedOfficeCase(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        DocumentsService.Factory.create()
                );

                selectedOfficeCase.execute(
                        serviceOffice -> {
                            UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(serviceOffice);
                            preliminaries(serviceOffice);
                            return Unit.INSTANCE;
                        },
                        t -> {
                            preliminaries(null);
                            return Unit.INSTANCE;
                        }
                );
            }
            else{
                preliminaries(null);

            }
        }




    }

    /**
     * Requests an estimated delivery date for the item's ready date. Nothing happens when that
     * date is 0 or when the chosen office has no delivery point.
     */
    private void preliminaries(ServiceOffice serviceOffice) {
        if(mProductItem.getProduct().getDelivery().getRDate() == 0) return;

        PreliminaryDatesCase preliminaryDatesCase = new PreliminaryDatesCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Auto3NApplication.webRepo
        );

        preliminaryDatesCase.dispose();
        preliminaryDatesCase.refresh();

        // An office passed in takes precedence over the one stored on the focused user.
        ServiceOffice office = serviceOffice == null ? UsersManager.getInstance().getFocusedUser().getServiceOffice() : serviceOffice;
        if(office !=null && office.getDeliveryPoint() != null) {
            // The request carries the delivery point and its transport company, the office, the
            // ready date read as epoch milliseconds, and the point's coordinates.
            preliminaryDatesCase.set(
                    new RequestPreliminaryDates(
                            office.getDeliveryPoint().getId(),
                            office.getDeliveryPoint().getTransportCompanyId(),
                            office.getOfficeId(),
                            new Date((long) mProductItem.getProduct().getDelivery().getRDate()),
                            office.getDeliveryPoint().getLatitude(),
                            office.getDeliveryPoint().getLongitude()
                    )
            );

            preliminaryDatesCase.execute(
                    resp -> {
                        // The user state is checked again when the answer arrives. The estimate is
                        // bound to the card and the list refreshed only when there is no token and
                        // the office check is false; otherwise, and on error, the estimate is
                        // cleared to null.
                        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null && !UsersManager.getInstance().isAuto3NOffice()) {
                            Long tmp = resp.getDate().getDays();
                            // Negative day counts collapse to -1: -3 gives -1, while 5 stays 5.
                            preliminary = tmp < 0 ? -1 : tmp;
                            mProductCard.bindPreliminary(preliminary);
                            mProductCardAdapter.updateData(mProductCard);
                        } else {
                            preliminary = null;
                        }
                        return Unit.INSTANCE;
                    },
                    e -> {
                        preliminary = null;
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    void onResume() {

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());

        // Links the tab dots to the image pager on every resume.
        mTabLayout.setupWithViewPager(mImageViewPager, true);
    }

    void onPause() {

        // Stops and drops the product request provider. The list touch listener added in onStart
        // is detached, and any snackbar is dismissed.
        if(mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
            mHttpNetworkProvider = null;
        }

        mProductCardList.removeOnItemTouchListener(onItemTouchListener);

        if(snackbar != null) {
            snackbar.dismiss();
        }
    }

    void onStop() {
        // Calls dismiss on the call-to-shop listener, so restoreData must have created it.
        onCallToShopClickListener.dismiss();
    }

    /**
     * Shows the bottom bar again unless the fullscreen viewer is open, allows navigation again,
     * and reattaches the list touch listener that onPause removed.
     */
    void onStart() {
        if(imageFullscreenViewHolder != null && !imageFullscreenViewHolder.isShown()) {
            view.showBottomBar();

        }
        isLeavingFragment = false;

        mProductCardList.setNestedScrollingEnabled(true);
        mProductCardList.addOnItemTouchListener(onItemTouchListener);
    }


    void setRootHandler(RootActivityHandler handler) {
        mRootHandler = handler;
    }

    /**
     * Page variant: binds the views from the inflated layout and tells the view which of them to
     * show or hide for each content state. For example, LOADING shows only the progress bar.
     */
    void initViews(View view) {
        mProgressBar = view.findViewById(R.id.id__product_card_page_fragment__list__progress_bar);
        mBookmarkButton = view.findViewById(R.id.id__product_card_page_fragment__toolbar__favorite);
        mShareButton = view.findViewById(R.id.id__product_card_page_fragment__toolbar__share);
        mToolbar = view.findViewById(R.id.id__product_card_page_fragment__toolbar);
        mBackButton = view.findViewById(R.id.id__product_card_page_fragment__toolbar__back_button);

        mProductCardList = view.findViewById(R.id.id__product_card_page_fragment__container);

        mTitle = view.findViewById(R.id.id__product_card_page_fragment__toolbar__title);


        mErrorPlaceholder = view.findViewById(R.id.id__view__product_card_page_fragment__error_image_placeholder);
        mDownloadImageButton = view.findViewById(R.id.id__view__product_card_page_fragment__download_image_button);
        mDownloadImageLayout = view.findViewById(R.id.id__view__product_card_page_fragment__download_image_layout);
        mImageViewPager = view.findViewById(R.id.id__view__product_card_page_fragment__product_image_view_pager);
        mTabLayout = view.findViewById(R.id.id__view__product_card_page_fragment__product_image_tab_layout);
        fullscreenImageItemView = view.findViewById(R.id.id__product_card_image_fullscreen_view);
        appBarLayout = view.findViewById(R.id.id__product_card_page_fragment__app_bar_layout);
        snackBarLayout = view.findViewById(R.id.id__product_card_page_fragment__root_layout);


        this.view.setViewsToHideOn(PageContentState.ERROR, mProductCardList, appBarLayout, mProgressBar);
        this.view.setViewsToShowOn(PageContentState.LOADING, mProgressBar);
        this.view.setViewsToHideOn(PageContentState.LOADING, mProductCardList, appBarLayout);
        this.view.setViewsToShowOn(PageContentState.OK, mProductCardList, appBarLayout);
        this.view.setViewsToHideOn(PageContentState.OK, mProgressBar);
        // Static setting on the fullscreen viewer: true for the page variant, false for the dialog
        // variant.
        ProductCardImageFullscreenViewHolder.setLeftBtn(true);
    }

    /**
     * Dialog variant: hides the toolbar back button and uses the close button in its place, so
     * back() is wired to the close button. Snackbars attach to the dialog's coordinator, and no
     * content-state views are registered.
     */
    void initViews(final AppCompatDialog dialog) {
        mProgressBar = dialog.findViewById(R.id.id__product_card_page_fragment__list__progress_bar);
        mBookmarkButton = dialog.findViewById(R.id.id__product_card_page_fragment__toolbar__favorite);
        mShareButton = dialog.findViewById(R.id.id__product_card_page_fragment__toolbar__share);
        mToolbar = dialog.findViewById(R.id.id__product_card_page_fragment__toolbar);
        ImageButton imageButton = dialog.findViewById(R.id.id__product_card_page_fragment__toolbar__back_button);
        if (imageButton != null) {
            imageButton.setVisibility(View.GONE);
        }
        mBackButton = dialog.findViewById(R.id.id__product_card_page_fragment__toolbar__close_button);
        if (mBackButton != null) {
            mBackButton.setVisibility(View.VISIBLE);
        }

        mProductCardList = dialog.findViewById(R.id.id__product_card_page_fragment__container);

        mTitle = dialog.findViewById(R.id.id__product_card_page_fragment__toolbar__title);

        mErrorPlaceholder = dialog.findViewById(R.id.id__view__product_card_page_fragment__error_image_placeholder);
        mDownloadImageButton = dialog.findViewById(R.id.id__view__product_card_page_fragment__download_image_button);
        mDownloadImageLayout = dialog.findViewById(R.id.id__view__product_card_page_fragment__download_image_layout);
        mImageViewPager = dialog.findViewById(R.id.id__view__product_card_page_fragment__product_image_view_pager);
        mTabLayout = dialog.findViewById(R.id.id__view__product_card_page_fragment__product_image_tab_layout);
        fullscreenImageItemView = dialog.findViewById(R.id.id__product_card_image_fullscreen_view);
        appBarLayout = dialog.findViewById(R.id.id__product_card_page_fragment__app_bar_layout);
        snackBarLayout = dialog.findViewById(R.id.coordinator);
        ProductCardImageFullscreenViewHolder.setLeftBtn(false);
    }

    private void setBookmarkState() {

        // The bookmark toggle is shown and wired only for a card tied to a vehicle profile, and
        // its touch area is enlarged.
        if (vehicleProfileId != -1) {

            mBookmarkButton.setVisibility(View.VISIBLE);
            mBookmarkButton.setOnCheckedChangeListener(this::onBookmarkCheckedChanged);

            UIModificationUtil.addTouchDelegate(mBookmarkButton);
        }
    }

    /**
     * Checks the toggle and keeps the bookmark on its tag for a later delete. setChecked here
     * sends nothing, because onBookmarkCheckedChanged ignores changes that were not pressed.
     */
    public void setBookmark(VehicleBookmark bookmark) {
        if (mBookmarkButton != null && bookmark != null) {
            mBookmarkButton.setTag(bookmark);
            mBookmarkButton.setChecked(true);
        }
    }

    /**
     * Hooks the toolbar into the list's hide-on-scroll handling, sets the title from the
     * description and wires the back button. A null view or item stops the remaining steps, and
     * the exception is only logged.
     */
    private void bindViews() {
        try {

            mProductCardList.setTopBar(mToolbar);
            mProductCardList.setAppBarLayout(appBarLayout);

            mTitle.setText(mProductItem.getProduct().getDescription());
            mBackButton.setOnClickListener(v -> back());

            setBookmarkState();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the items as JSON from the Bundle. Nothing is read without a Bundle or once data has
     * loaded. A parse error leaves the page through back(), but the fragment type and profile id
     * are still read.
     */
    void initData(Bundle savedInstanceState) {

        if(savedInstanceState == null || isDataLoaded) return;

        try {
            if(savedInstanceState.containsKey("ITEM")) {
                mProductItem = new Gson().fromJson(savedInstanceState.getString("ITEM"), OEMItem.class);
            }

            if(savedInstanceState.containsKey("FAST_ITEM")) {
                mFastItem = new Gson().fromJson(savedInstanceState.getString("FAST_ITEM"), OEMItem.class);
            }

            if(savedInstanceState.containsKey("CHEAP_ITEM")) {
                mCheapItem = new Gson().fromJson(savedInstanceState.getString("CHEAP_ITEM"), OEMItem.class);
            }

            if(savedInstanceState.containsKey("ITEM_TO_REPLACE")) {
                mItemToReplace = new Gson().fromJson(savedInstanceState.getString("ITEM_TO_REPLACE"), OEMItem.class);
            }
        }
        catch (JsonSyntaxException | ParseException e) {
            back();
        }

        if(savedInstanceState.containsKey("FRAGMENT_TYPE")) {
            fragmentType = FragmentTypes.byInt(savedInstanceState.getInt("FRAGMENT_TYPE"));
        }

        // Defaults to -1 when the key is absent, which leaves the bookmark button unwired.
        vehicleProfileId = savedInstanceState.getInt("VEHICLE_PROFILE_ID", -1);

        // Must follow reading the item, so the basket's copy can take its place.
        restoreProductItemLink();
    }

    /**
     * When the prepared basket holds an equal item, that basket instance becomes the shown item.
     * It first takes over the bonus, discount and maximum price of the item just read, so later
     * quantity changes act on the basket's own object. An expired basket item ends the scan and
     * keeps the item as read.
     */
    private void restoreProductItemLink() {
        if(StateUtil.basketPreparedContent == null) {
            return;
        }

        for(BasketItemProduct item : StateUtil.basketPreparedContent.getList()) {
            if(item.getOemItem().equals(mProductItem)) {

               if(item.getOemItem().getProduct().isExpired()) return;

               item.getOemItem().setBonusAcquired(mProductItem.getBonusAcquired());
               item.getOemItem().getProduct().setDiscountInfo(mProductItem.getProduct().getDiscountInfo());
               item.getOemItem().getProduct().setMaxPrice(mProductItem.getProduct().getMaxPrice());
               mProductItem = item.getOemItem();
            }
        }
    }

    /**
     * Builds the listeners, card, bottom bar, adapter, list setup and image pager from item. It is
     * called from onCreateView, and from updateWith with a fresh item and no Bundle when the
     * adapter or card is missing.
     */
    private void restoreData(OEMItem item, Bundle savedInstanceState) {

        initializeListeners();

        // A card opened from a product list shows no price until the server answers. The zero
        // price also makes onCreateView fetch reviews at once.
        if(fragmentType == FragmentTypes.FROM_PRODUCT_LIST && !isDataLoaded) {
            item.getProduct().setPrice(0);
        }

        mProductCard = new ProductCard(
                item,
                mCheapItem,
                mFastItem,
                onAnalogItemClickListener,
                this::onOtherVariantsClick,
                mOnMapClickListener,
                view.getStocksList(),
                view.getSettlement(),
                view.getMinPrice());

        mProductCard.bindPreliminary(preliminary);

        // The bottom bar receives every quantity listener: onTouchListener for holds, the click
        // listeners, and the counter's key, touch and focus listeners.
        addToBasketVH = new ProductCardBottomButtonViewHolder(
                view.getBottomButtonViewHolderItemView(),
                fragmentType,
                mProductCard,
                onTouchListener,
                onAddingCardClickListener,
                onKeyListener,
                onCounterTouchListener,
                onFocusChangeListener,
                this::onOtherVariantsClick,
                view.getToEval(),
                replaceWithAnalogClickListener,
                from

        );

        // True when a known source brand or part number differs from the shown item's. Opened from
        // brand A while showing brand B gives true; both sources null gives false.
        boolean isChangeOem = (srcBrand != null && !srcBrand.equals(mProductItem.getProduct().getBrand()))
                || (srcOem != null && !srcOem.equals(mProductItem.getModelCode()));


        mProductCardAdapter = new ProductCardAdapter(
                onCallToShopClickListener,
                replaceWithAnalogClickListener,
                this::showAnalogIsInCorrectDialog,
                this::goToDetailScheme,
                onGoToCommentsClickListener,
                this,
                this,
                isChangeOem,
                item
        );

        mProductCardAdapter.setOnLoyaltyPolicyClicked(this::goToLoyaltyPolicy);
        mProductCardAdapter.setOnSelfOrderClicked(this::goToSelfOrderDocument);

        mProductCardAdapter.setFragmentType(fragmentType);
        mProductCardAdapter.setProductCard(mProductCard);

        // A new layout manager is created each time; the quantity handlers switch its scrolling
        // off.
        layoutManager = new LLLManagerSmoothScrolling(view.getContext());

        mProductCardList.setLayoutManager(layoutManager);
        mProductCardList.setAdapter(mProductCardAdapter);

        // The navigation bar does not hide on scroll here, and the bottom button bar sits above
        // it.
        mProductCardList.setBottomBar(view.getNavigationBar());
        mProductCardList.isBottomBarHidingEnable(false);
        mProductCardList.setUpperBottomBar(addToBasketVH.getView());

        mProductCardList.setVisibility(View.VISIBLE);

        setImageViewPager(getImagesArray());

        // Reopens the fullscreen viewer if it was open when state was saved.
        // imageFullscreenViewHolder exists here because setImageViewPager has just built it.
        if(savedInstanceState != null) {
            imageFullscreenViewHolder.setState(savedInstanceState.getBoolean("IS_FRAGMENT_SHOWN"));
        }

        BookmarksUtil.onRestoreInstanceState(savedInstanceState, mBookmarkButton);
    }

    /**
     * Loads the pager when there is an image and loading is either allowed by settings or already
     * done; otherwise only the download button is shown. Every call builds a fresh fullscreen
     * holder, and the old holder's page listener is removed first so listeners do not stack.
     */
    private void setImageViewPager(String[] urls) {
        boolean isImagePresent = hasImage();
        boolean isLoadAllowed = StateSettings.isLoadAllowed(view.getContext());

        if(isImagePresent) {
            if (isLoadAllowed || isImageDownloaded) {
                ImageAdapter imageAdapter = new ImageAdapter(view.getContext(), urls, false);
                imageAdapter.setOnImageClickListener(onImageClickListener);

                if (mImageViewPager.getAdapter() != null) {
                    mImageViewPager.setAdapter(null);
                }
                mImageViewPager.setAdapter(imageAdapter);
                mImageViewPager.setVisibility(View.VISIBLE);

                mDownloadImageLayout.setVisibility(View.GONE);

                // Later calls, such as after a data refresh, then load without asking again.
                isImageDownloaded = true;
            }
            else{
                mDownloadImageLayout.setVisibility(View.VISIBLE);
                mDownloadImageButton.setOnClickListener(imageDownloadClickListener);
            }

        }


        // With no image, the placeholder replaces the pager whatever the branch above did.
        mImageViewPager.setVisibility(isImagePresent ? View.VISIBLE : View.GONE);
        mErrorPlaceholder.setVisibility(isImagePresent ? View.GONE : View.VISIBLE);

        // Tab dots appear only for two or more urls, and INVISIBLE keeps their space, so a single
        // image url hides them.
        boolean isTabLayoutNeeded = urls != null && urls.length > 1;
        mTabLayout.setVisibility(isTabLayoutNeeded ? View.VISIBLE : View.INVISIBLE);
        if (imageFullscreenViewHolder != null) {
            mImageViewPager.removeOnPageChangeListener(imageFullscreenViewHolder.getOnThumbsViewPagerPageChangeListener());
        }
        imageFullscreenViewHolder = new ProductCardImageFullscreenViewHolder(
                fullscreenImageItemView,
                urls,
                mToolbar,
                mImageViewPager,
                mTabLayout,
                mProductCardList,
                this
        );

        mImageViewPager.addOnPageChangeListener(imageFullscreenViewHolder.getOnThumbsViewPagerPageChangeListener());
    }

    /**
     * Used items look at their condition photos, other items at the image list. A list is scanned
     * only when it has at least two entries, and then any non-null entry counts. A one-entry list,
     * or an empty condition list, falls through to the main image uri. Examples: {null, url} gives
     * true and {null, null} gives false.
     */
    private boolean hasImage() {
        if (mProductItem.getProduct().isUsed() && mProductItem.getProduct().getUsedInfoImages() != null) {
            if(mProductItem.getProduct().getUsedInfoImages().length > 0) {
                String[] images = mProductItem.getProduct().getUsedInfoImages();
                if (images != null && images.length > 1) {
                    for (int i = 0; i < images.length; i++) {
                        if (images[i] != null) return true;
                    }
                    return false;
                }
            }
        } else {
            String[] images = mProductItem.getProduct().getImages();
            if (images != null && images.length > 1) {
                for (int i = 0; i < images.length; i++) {
                    if (images[i] != null) return true;
                }
                return false;
            }
        }
        return mProductItem.getProduct().getMainImageUri() != null ? true : false;
    }

    /**
     * The listener objects are recreated on every restoreData, and onCallToShopClickListener keeps
     * the view's context and activity.
     */
    private void initializeListeners() {
        onAddingCardClickListener = new OnAddingCardClickListener();
        onAddItemClickListener = new OnAddItemClickListener();
        onRemoveItemClickListener = new OnRemoveItemClickListener();
        onKeyListener = new OnKeyListener();
        replaceWithAnalogClickListener = new ReplaceWithAnalogClickListener();
        onCallToShopClickListener = new OnCallToShopClickListener(view.getContext(), view.getActivity());
    }

    /**
     * Commits a typed quantity when the counter loses focus. It needs no request in flight, a
     * connection and the in-basket state; otherwise the counter just leaves edit mode.
     */
    private void onEditFinished() {
        if (isSynchronized && checkInternetConnection() && addToBasketVH.isInBasketState()) {
            int quantity = addToBasketVH.getCounterText();
            if (prevQuantity == -1) { prevQuantity = addToBasketVH.getProductCard().getData().getItems(); }
            addToBasketVH.setQty(quantity);
            addToBasketVH.setCursorVisible(false);
            addToBasketVH.hideKeyboard();
            // Only a changed count is sent, as an INPUT_FIELD request carrying the difference; an
            // unchanged count drops the baseline.
            if (prevQuantity != quantity) {
                // While the keyboard is up, a due warning is kept for onKeyboardHidden. With the
                // keyboard hidden and no warning due, the flag is cleared.
                if (!view.isKeyboardHidden() || !shouldShowWarning()) {
                    postponedWarning = shouldShowWarning();
                }

                sendProductToServerBasket(mProductItem, ServerTaskType.INPUT_FIELD);
            }
            else { prevQuantity = -1; }
        } else if (addToBasketVH != null) {
            addToBasketVH.setCounterState(false);
        }
    }

    /**
     * Requests fresh product data, and the answer reaches update as PRODUCT_CARD_TASK. Cards from
     * a product list or the cabinet set the task flag and show the loading state with the bottom
     * bar invisible; for product lists this happens only when the product is valid.
     */
    void loadingServerData() {

        boolean fromListOrCabinet;

        switch (fragmentType) {
            case FROM_PRODUCT_LIST:
            case FROM_CABINET:
                fromListOrCabinet = true;
                break;
            default:
                fromListOrCabinet = false;
        }

        if(addToBasketVH != null) {
            if(addToBasketVH.isValidProduct()) {
                mHttpUserProvider = new HttpUserProvider();
                switch (fragmentType) {
                    case FROM_PRODUCT_LIST:
                        view.setPageState(PageContentState.LOADING);
                        addToBasketVH.itemView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }

        switch (fragmentType) {
            case FROM_CABINET:
                view.setPageState(PageContentState.LOADING);
                addToBasketVH.itemView.setVisibility(View.INVISIBLE);
                break;
        }

        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(new HttpTaskProductCard(mProductItem, this, fromListOrCabinet));

    }

    /**
     * Fetches the item's reviews without sorting, keyed by part number, brand, product id and
     * detail id. The response also feeds the comments listener through rev.
     */
    private void doGetReviews() {
        ProductStoryCase productStoryCase = RootFragment.Companion.dummyProductStoryCase();
        productStoryCase.dispose();
        productStoryCase.refresh();

        productStoryCase.set(
                new ProductStoryDTO(
                        mProductItem.getModelCode(),
                        mProductItem.getProduct().mBrand,
                        mProductItem.getProduct().getProductId(),
                        mProductItem.getProduct().getDetailId(),
                        null,
                        ProductStoryDTO.SortType.NONE
                )
        );

        productStoryCase.execute(
                dd-> {
                    // rev holds this presenter's latest response.
                    // Without an own review the button offers to write one; otherwise it opens the
                    // list.
                    rev = dd;
                    if(!TreeHelper.INSTANCE.hasOwnReview(rev.getReviews())) {
                        mProductCardAdapter.reviewsButtonAs(
                                ProductCardAdapter.ReviewsType.AS_TO_WRITE,
                                rev.getReviews().size(),
                                rev.getScore()
                        );
                    } else {
                        mProductCardAdapter.reviewsButtonAs(
                                ProductCardAdapter.ReviewsType.AS_TO_LOOK,
                                rev.getReviews().size(),
                                rev.getScore()
                        );
                    }
                    return Unit.INSTANCE;
                },
                error -> {
                    // A failed fetch only shows a snackbar; the reviews button is not changed.
                    show().commentsFailedByTimeout();
                    System.out.println();
                    return Unit.INSTANCE;
                },
                () -> {
                    System.out.println();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * State 0 means enabled, and any other value except 2 means disabled. For state 2, the server
     * answer arrives through update as GET_BONUS_SYSTEM_ENABLED.
     */
    private void getBonusSystemEnabledState() {
        int state = BonusesUtil.getBonusSystemEnabledState();

        // state 2 requires a loyalty check on the server
        if (state != 2) {
            onBonusSystemEnabledStateReceived(state == 0);
        } else {
            BonusesUtil.checkIsLoyal(this);
        }
    }

    /**
     * Only turns bonuses on; a disabled answer leaves the adapter untouched.
     */
    private void onBonusSystemEnabledStateReceived(boolean isEnabled) {
        if (isEnabled && mProductCardAdapter != null) { mProductCardAdapter.setBonusSystemEnabled(isEnabled); }
    }

    /**
     * The task's type selects the handler, and the task is cast to its class. Bookmark results
     * also go to the view, with the new bookmark or null after a deletion. The casts to Fragment
     * require the view to be one.
     */
    @Override
    public void update(Object observable, Object data) {

        if(observable instanceof HttpTaskUser) {

            switch (((HttpTaskUser)observable).getType()) {
                case USER_ADD_ITEM_TO_BASKET:
                    doTaskAddItemToBasket((HttpTaskUserAddItemToBasket)observable);
                    break;
                case USER_REMOVE_ITEM_FROM_BASKET:
                    doTaskUserRemoveItemFromBasket((HttpTaskUserRemoveItemFromBasket)observable);
                    break;
                case PRODUCT_CARD_TASK:
                    doTaskProductCard((HttpTaskProductCard)observable);
                    break;
                case ANALOG_IS_IN_CORRECT_TASK:
                    // The report result is ignored once the page is detached.
                    if (view.isAdded()) {
                        doTaskAnalogIsInCorrect((HttpTaskAnalogIsInCorrect)observable);
                    }
                    break;

                case BOOKMARK_CREATE:

                    HttpTaskUserVehicleBookmarkCreate bookmarkCreate = (HttpTaskUserVehicleBookmarkCreate) observable;
                    BookmarksUtil.doTaskBookmarkCreate(
                            bookmarkCreate,
                            (Fragment) view,
                            mBookmarkButton,
                            this,
                            bookmarkAddRequestId
                    );

                    view.setVehicleBookmark(bookmarkCreate.getVehicleBookmark());

                    break;
                case BOOKMARK_DELETE:

                    HttpTaskUserVehicleBookmarkDelete bookmarkDelete = (HttpTaskUserVehicleBookmarkDelete) observable;
                    BookmarksUtil.doTaskBookmarkDelete(bookmarkDelete, (Fragment) view, mBookmarkButton, this);

                    view.setVehicleBookmark(null);

                    break;
                case GET_BONUS_SYSTEM_ENABLED:
                    doTaskGetBonusSystemEnabled((HttpTaskGetBonusSystemEnabled) observable);
                    break;

            }
        }
    }

    private void doTaskGetBonusSystemEnabled(HttpTaskGetBonusSystemEnabled task) {
        // Only a 200 answer counts, and only while the page is attached.
        if (!view.isAdded()) return;

        int code = task.getResponseCode();

        if (code == 200) {
            onBonusSystemEnabledStateReceived(task.isEnabled());
        }
    }

    /**
     * Success confirms the report. On failure, captcha-required and missing-device-token codes
     * pass true to the error handler, and every other code passes false.
     */
    private void doTaskAnalogIsInCorrect(HttpTaskAnalogIsInCorrect task) {
        if (task.getResponseCode() == 200) {
            view.analogIsInCorrectOK();
        } else {
            switch (task.getMessageCode()) {
                case CAPTCHA_REQUIRED:
                case DEVICE_TOKEN_NOT_FOUND: view.analogIsInCorrectError(true);
                    break;
                default: view.analogIsInCorrectError(false);
                    break;
            }
        }
    }

    /**
     * The response is dropped when the page is detached or the code is not 200. On success the
     * card is refreshed and reviews are loaded again.
     */
    private void doTaskProductCard(HttpTaskProductCard task) {
        if(view.isAdded() && task.getResponseCode() == 200) {
            updateWith(task.getItem());
            doGetReviews();
        }
    }

    /**
     * Replaces the current item for cards from a product list or the cabinet. The helper calls
     * here take the fresh item first, so it receives the edited attributes and images already on
     * the current item before replacing it. The card and bottom bar are then rebuilt, the page
     * shows OK, the delivery estimate is requested again and the basket page is marked for reload.
     */
    private void updateWithOO(OEMItem item) {

        updateAttributes(item, mProductItem);

        updateImages(item, mProductItem);

        mProductItem = item;

        mProductCard = new ProductCard(
                mProductItem,
                mCheapItem,
                mFastItem,
                onAnalogItemClickListener,
                this::onOtherVariantsClick,
                mOnMapClickListener, view.getStocksList(),
                view.getSettlement(),
                view.getMinPrice()
        );

        mProductCard.bindPreliminary(preliminary);

        addToBasketVH.setProductCard(mProductCard);

        mProductCardAdapter.setProductCard(mProductCard);

        // A card that replaces a basket item keeps its bottom bar as it was set up.
        if (fragmentType != FragmentTypes.GET_REPLACEMENT_TO_BASKET) {
            addToBasketVH.updateUI();
            addToBasketVH.updateAddButton(onAddingCardClickListener, this::onOtherVariantsClick);
        }

        view.setPageState(PageContentState.OK);

        if(addToBasketVH != null) {
            addToBasketVH.itemView.setVisibility(View.VISIBLE);
        }

        if(!UsersManager.isAuthorized()) {

            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null && !UsersManager.getInstance().isAuto3NOffice()){

                GetSelectedOfficeCase selectedOfficeCase = new GetSelectedOfficeCase(Schedulers.io(), AndroidSchedulers.mainThread(), DocumentsService.Factory.create());

                selectedOfficeCase.execute(serviceOffice -> {
                            UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(serviceOffice);
                            preliminaries(serviceOffice);
                            return Unit.INSTANCE;
                        },
                        t -> {
                            preliminaries(null);
                            return Unit.INSTANCE;
                        }
                );
            }
            else{
                preliminaries(null);
            }


        }

        BasketPageFragment.setRequiredReload(true);
    }

    /**
     * Applies the product response. isDataLoaded is set first, so even a null item, shown as
     * unavailable, prevents a reload. The basket's count for this price is copied onto the fresh
     * item.
     */
    private void updateWith(OEMItem item) {

        isDataLoaded = true;

        if (item == null) {
            if (mProductCardAdapter != null) {
                mProductCardAdapter.setStateUnavailable();
            }

            return;
        }

        BasketItemProduct product = null;

        if(StateUtil.basketPreparedContent != null) {
            product = StateUtil.basketPreparedContent.findCartItemForPriceItem(item);
        }

        if (product != null) {
            item.setItems(product.getOemItem().getItems());
        }

        // Without an adapter or card, everything is built from the fresh item. Otherwise the
        // fragment type decides: product list and cabinet replace the item, and cabinet also syncs
        // the basket count. Other types keep their item and only take over the fresh item's edited
        // attributes and images.
        if(mProductCardAdapter == null || mProductCard == null) { restoreData(item, null); }
        else {
            switch (fragmentType) {
                case FROM_PRODUCT_LIST:
                    updateWithOO(item);
                    break;
                case FROM_CABINET:
                    updateWithOO(item);
                    basketSync();
                    break;
                default:

                    updateAttributes(mProductItem, item);

                    updateImages(mProductItem, item);

                    mProductCardAdapter.updateData(mProductCard);
            }

            // The pager is reloaded because the images may have changed.
            setImageViewPager(getImagesArray());
        }

        mProductCardList.resetHidingState();
    }

    /**
     * Copies only what newItem has: a non-null main image uri and a non-empty image list. Missing
     * values keep oldItem's.
     */
    private void updateImages(OEMItem oldItem, OEMItem newItem) {
        String[] images = newItem.getProduct().getImages();
        Uri mainImageUri = newItem.getProduct().getMainImageUri();

        if(mainImageUri != null) oldItem.getProduct().setMainImageUri(mainImageUri.toString());
        if(images != null && images.length > 0) oldItem.getProduct().setImages(images);
    }

    /**
     * Nothing is copied when the edited attributes are null or empty; otherwise the card's
     * attributes are also rebound from newItem.
     */
    private void updateAttributes(OEMItem oldItem, OEMItem newItem) {
        if(newItem.getProduct().getEditedAttributes() != null && !newItem.getProduct().getEditedAttributes().isEmpty()) {
            mProductCard.setAttributes(newItem);
            oldItem.getProduct().setEditedAttributeDataset(newItem.getProduct().getEditedAttributes());
        }
    }

    /**
     * Runs for every add response. It clears both progress indicators and unblocks changes before
     * dispatching, and drops the baseline afterwards.
     */
    private void doTaskAddItemToBasket(HttpTaskUserAddItemToBasket task) {

        if(addToBasketVH != null) { addToBasketVH.setLoading(false); }

        if (mProductCardAdapter != null) {
            mProductCardAdapter.setReplaceProgressVisible(false);
        }


        isSynchronized = true;

        if(task.getResponseCode() != 200) {
            doTaskUserAddItemToBasket_fail(serverTaskType, task.getMessageCode());
        } else {
            doTaskUserAddItemToBasket_200(task);
        }

        prevQuantity = -1;
    }

    /**
     * When the page is detached, only the count in the data returns to the baseline and the root
     * is asked to refresh the basket. When attached, an error event is posted, then on the UI
     * thread the change is undone by task kind and a message is chosen by error.
     */
    private void doTaskUserAddItemToBasket_fail(ServerTaskType taskType, NetError error) {


        if(!view.isAdded()) {
            returnToPrevQuantity();
            sendTaskRefreshBasketContent(false);
            return;

        }

        UIMessageObject message = new UIMessageObject(UIMessages.SHOW_ERORR_ADDING_TO_CART);
        EventBus.getDefault().post(message);

        Activity activity = view.getActivity();
        if(activity == null) { return; }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                addToBasketVH.setAddToBasketBtnTextVisible(true);
                Log.i(TAG, "doTaskUserAddItemToBasket_fail, run: serverTaskType is " + taskType + ", netError is " + error);
                layoutManager.setScrollEnabled(false);
                // FIRST_ADD also re-enables the add button. INCREMENT and DECREMENT restore the
                // shown count to the baseline, INPUT_FIELD shows the baseline, and REPLACEMENT
                // restores nothing here.
                switch (taskType) {
                    case FIRST_ADD:
                        onAddingCardClickListener.reverseChanges();
                        break;
                    case INCREMENT:
                        reverseChanges();
                        break;
                    case DECREMENT:
                        reverseChanges();
                        break;
                    case INPUT_FIELD:
                        if(addToBasketVH != null) { addToBasketVH.setQty(prevQuantity); }
                        break;
                }

                // Known errors have their own message. Other errors show the first-add text for
                // first adds and replacements, and the general server-error text for everything
                // else.
                switch (error) {
                    case NO_INTERNET_CONNECTION:
                        UIModificationUtil.showConfirmationToast(
                                view.getString(R.string.string__error_toasts__no_internet),
                                view.getContext());
                        break;
                    case PRICE_NOT_FOUND:
                        show().priceNotFound();
                        break;
                    default:
                        switch (taskType) {
                            case FIRST_ADD:
                            case REPLACEMENT:
                                UIModificationUtil.showConfirmationToast(
                                        view.getString(R.string.string__error_toasts__product_card_error_on_first_add),
                                        view.getContext());
                                break;
                            default:

                                UIModificationUtil.showConfirmationToast(
                                        view.getString(R.string.string__error_toasts__product_card_server_error),
                                        view.getContext());
                        }
                }

                prevQuantity = -1;
                serverTaskType = ServerTaskType.NONE;
            }
        });
    }

    /**
     * Only FIRST_ADD and REPLACEMENT need a follow-up, because tap and typed changes were already
     * shown before sending.
     */
    private void doTaskUserAddItemToBasket_200(HttpTaskUserAddItemToBasket task) {

        UIMessageObject messageObject = new UIMessageObject(UIMessages.ADDING_TO_CART_COMPLETE);
        EventBus.getDefault().post(messageObject);

        switch (serverTaskType) {
            case FIRST_ADD:
                onAddingCardClickListener.addItemToBasket();
                break;
            case REPLACEMENT:
                replaceWithAnalogClickListener.replace();
                break;
        }

        BasketPageFragment.setRequiredReload(true);
    }

    /**
     * A failed removal is handed to the basket branch for removal in the background; success needs
     * nothing more.
     */
    private void doTaskUserRemoveItemFromBasket(HttpTaskUserRemoveItemFromBasket task) {

        isSynchronized = true;

        if (task.getResponseCode() != 200) {
            doTaskUserRemoveItemFromBasket_fail(task);
        }

        prevQuantity = -1;
    }

    /**
     * Each call uses a new provider and stores it in the shared static field.
     */
    @Override
    public void startTask(HttpTaskUser... tasks) {
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(tasks);
    }

    @Override
    public void startTask(HttpTask... tasks) {
        Log.e(TAG, "method not supported: startTask(HttpTask... tasks)");
    }

    /**
     * Runs on the UI thread because callers include timer and network threads. Does nothing when
     * the view has no activity.
     */
    @Override
    public void setLoading(boolean loading) {
        Activity activity = view.getActivity();
        if(activity == null) { return; }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
                }

                if (mBookmarkButton != null) {
                    mBookmarkButton.setEnabled(!loading);
                }
            }
        });
    }

    /**
     * Обращается к серверу для добавления/удаления товара из корзины
     * @param analog OEMItem - товар
     * @param taskType ServerTaskType - тип задачи
     */
    private void sendProductToServerBasket(OEMItem analog, ServerTaskType taskType) {
        // A count of zero turns the request into a removal.
        if (analog.getItems() == 0) {
            removeProductFromServerBasket(analog, taskType);
            return;
        }

        // Marks the change as in flight and records its kind before the request, so the handlers
        // can undo it or follow up.
        isWarningShown = false;
        serverTaskType = taskType;
        isSynchronized = false;
        UIMessageObject message = new UIMessageObject(UIMessages.START_LOADING_ADDING_TO_CART);
        EventBus.getDefault().post(message);



        // A replacement shows progress in the card list and other kinds on the bottom bar. That
        // bar update is posted to the main thread when called from a timer thread.
        switch (taskType) {
            case REPLACEMENT:
                new Handler().post(() -> mProductCardAdapter.setReplaceProgressVisible(true));
                break;

            default:
                if (Looper.myLooper() == Looper.getMainLooper()) addToBasketVH.setLoading(true);
                else new Handler(Looper.getMainLooper()).post(() -> addToBasketVH.setLoading(true));
                break;
        }

        HttpTaskUserAddItemToBasket task = new HttpTaskUserAddItemToBasket(this);
        // Sends the difference from the baseline. With a baseline of 4 and 12 shown, +8 is sent; a
        // first add from 0 sends the full amount.
        task.setRequestData(analog, true, analog.getItems() - prevQuantity);
        startTask(task);
    }

    /**
     * Обращается к серверу для удаления товара из корзины
     * @param analog OEMItem - товар
     * @param serverTaskType ServerTaskType - тип задания для сервера
     */
    private void removeProductFromServerBasket(OEMItem analog, ServerTaskType serverTaskType) {
        // Unlike a send, a removal does not block further changes; it records its kind and clears
        // the warning flag.
        isWarningShown = false;
        this.serverTaskType = serverTaskType;
        HttpTaskUserRemoveItemFromBasket task = new HttpTaskUserRemoveItemFromBasket(this);
        try {
            // The request works on a copy whose count is set to prevQuantity, the amount held
            // before the change, or for a replacement to the replaced item's own count, so the
            // shown item keeps its new count. If cloning fails, nothing is sent and only the stack
            // trace is printed.
            OEMItem item = analog.clone();
            item.setItems(serverTaskType == ServerTaskType.REPLACEMENT ? analog.getItems() : prevQuantity);
            task.setRequestData(item);
            startTask(task);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    // возвращает количество элементов в корзине
    private int getCurrentAmount() {
        // Reads the count from the card data. While the counter has focus, the typed text,
        // adjusted to the minimum order amount, replaces that count in the data. Focus is then
        // cleared on the UI thread, because callers include timer threads.
        int amount = addToBasketVH.getProductCard().getData().getItems();

        if (addToBasketVH.hasFocus()) {
            amount = addToBasketVH.getAdjustedAmount(
                    addToBasketVH.getCounterText(),
                    addToBasketVH.getProductCard().getData().getProduct().getMinOrderAmount());
            addToBasketVH.getProductCard().getData().setItems(amount);
        }

        Activity activity = view.getActivity();
        if(activity == null) { return amount; }
        activity.runOnUiThread(() -> {
            addToBasketVH.clearFocusWithNoAction();
        });

        return amount;
    }

    /**
     * Shows the baseline again after a failed change.
     */
    private void reverseChanges() {
        if (addToBasketVH == null) { return; }
        addToBasketVH.setQty(prevQuantity);
    }

    /**
     * Анимация появления / исчезновения кнопки "В корзину" и счетчика
     * @param isInBasket является кнопка "в корзине" или нет
     */
    private void startAnimation(final boolean isInBasket) {
        // When entering the basket, the add button fades out and turns invisible at the end while
        // the counter fades in; leaving reverses both.
        addToBasketVH.setCursorVisible(false);
        AlphaAnimation buttonAnimation = getAlphaAnimation(isInBasket ? ALPHA_VISIBLE : ALPHA_INVISIBLE, isInBasket ? ALPHA_INVISIBLE : ALPHA_VISIBLE);
        buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                addToBasketVH.setAddToBasketBtnTextVisible(true);
                addToBasketVH.mAddToBasketBtn.setVisibility(isInBasket ? View.INVISIBLE : View.VISIBLE);
            }
        });

        AlphaAnimation basketCounterAnimation = getAlphaAnimation(isInBasket ? ALPHA_INVISIBLE : ALPHA_VISIBLE, !isInBasket ? ALPHA_INVISIBLE : ALPHA_VISIBLE);
        basketCounterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                addToBasketVH.mQuantityEditingLayout.setVisibility(isInBasket ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The counter decelerates when it appears and accelerates when it disappears.
        if (isInBasket) basketCounterAnimation.setInterpolator(new DecelerateInterpolator()); else basketCounterAnimation.setInterpolator(new AccelerateInterpolator());
        Animation expandLeft = getExpandAnimation(isInBasket, true);
        Animation expandRight = getExpandAnimation(isInBasket, false);
        addToBasketVH.mAddToBasketBtn.startAnimation(buttonAnimation);
        addToBasketVH.mQuantityEditingLayout.startAnimation(basketCounterAnimation);
    }

    /**
     * Animates a side button's width by the expand distance over 125 ms. On entering the in-basket
     * state the real button narrows from its own width; on leaving it widens from the width of its
     * fake counterpart. At density 2, a 100 px base ends at 30 px on entering and at 170 px on
     * leaving.
     */
    private Animation getExpandAnimation(final boolean isInBasket, final boolean isRemoveButton) {
        final ViewGroup buttonToExpand = isRemoveButton ? addToBasketVH.mRemoveButton : addToBasketVH.mAddButton;
        ViewGroup buttonToSave = isRemoveButton ? addToBasketVH.mFakeRemoveButton : addToBasketVH.mFakeAddButton;
        final int baseWidth = ((isInBasket) ? buttonToExpand.getLayoutParams() : buttonToSave.getLayoutParams()).width;
        final int modifier = isInBasket ? MODIFIER_INCREMENT : MODIFIER_DECREMENT;
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                buttonToExpand.getLayoutParams().width = baseWidth + (int)(StateUtil.density * ANIMATION_EXPAND_WIDTH * interpolatedTime * modifier);
                buttonToExpand.requestLayout();
            }

            @Override public boolean willChangeBounds() {return true;}
        };
        a.setDuration(ANIMATION_EXPAND_DURATION);
        // Only entering gets the overshoot, so the button briefly passes its final width.
        if (isInBasket) a.setInterpolator(new OvershootInterpolator(ANIMATION_EXPAND_TENSION));
        return a;
    }

    private AlphaAnimation getAlphaAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(ANIMATION_ALPHA_DURATION);
        return alphaAnimation;
    }

    /**
     * Запускает таймер, по истечению которого отсылает запрос на сервер о добавлении изменении количества.
     * @param serverTaskType ServerTaskType - тип задания для сервера
     */
    private void startTimerForServerQuery(final ServerTaskType serverTaskType) {
        // The warning check runs on every tap, while the request itself waits for the debounce.
        possiblyShowWarning();
        if (timer != null) timer.cancel();
        // Each call cancels the previous timer, so only the last tap within DELAY sends, carrying
        // the whole change since the baseline. current keeps this timer so the task cancels itself
        // rather than a newer timer.
        final Timer current = timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread. When offline, the failure path is taken directly
                // with NO_INTERNET_CONNECTION. The send still runs after the page is destroyed;
                // the timer's thread ends after its one task.
                if (StateNetworkUtil.isOnline(view.getContext())) sendProductToServerBasket(mProductItem, serverTaskType);
                else doTaskUserAddItemToBasket_fail(serverTaskType, NetError.NO_INTERNET_CONNECTION);
                current.cancel();
            }
        }, DELAY);
    }

    /**
     * Shows the warning at most once per request: immediately when the keyboard is hidden,
     * otherwise it saves whether one is due for onKeyboardHidden.
     */
    private void possiblyShowWarning() {
        if (!isWarningShown) {
            if (view.isKeyboardHidden() && shouldShowWarning()) {
                show().amountWarning();
            } else {
                postponedWarning = shouldShowWarning();
            }
        }
    }

    /**
     * Due only when this change crosses the available amount. With 5 available, going from 4 to 8
     * is due; going from 6 to 8 is not, because the count was already above.
     */
    private boolean shouldShowWarning() {
        return mProductItem.getItems() > mProductItem.getProduct().getAvailableAmount() && prevQuantity <= mProductItem.getProduct().getAvailableAmount();
    }

    /**
     * Each new snackbar replaces the one currently showing.
     */
    private SnackbarManager show() {
        if (snackbar != null && snackbar.isShownOrQueued()) snackbar.dismiss();
        return new SnackbarManager();
    }

    /**
     * Shows a no-internet toast when offline.
     */
    private boolean checkInternetConnection() {
        if (StateNetworkUtil.isOnline(view.getContext())) {
            return true;
        } else {
            UIModificationUtil.showConfirmationToast(view.getString(R.string.string__error_toasts__no_internet), view.getContext());
            return false;
        }
    }

    /**
     * Restores only the data, not the shown counter, and does nothing without a baseline.
     */
    private void returnToPrevQuantity() {
        if (prevQuantity != -1) { addToBasketVH.getProductCard().getData().setItems(prevQuantity); }
    }

    /**
     * Navigates back only inside RootActivity and while it allows commits; otherwise only the
     * keyboard is hidden.
     */
    private void back() {
        if(mBackButton != null) UIModificationUtil.hideKeyboard(mBackButton);
        if (view.getActivity() instanceof RootActivity && ((RootActivity) view.getActivity()).isCommitAllowed) {
            view.back();
        }
    }

    private void goToBasket() {
        if (isLeavingFragment) return;
        isLeavingFragment = true;
        view.goToBasket();
    }

    /**
     * A bottom sheet is closed before the evaluation page opens with this item and the chosen
     * mode.
     */
    private void goToEvaluationPF(EvaluationPageFragment.FragmentTypes type) {
        if (isLeavingFragment) return;
        isLeavingFragment = true;

        if(view instanceof ProductCardBottomSheetFragment) {
            view.closeSheet();
        }

        mMessage = new Message();
        mMessage.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        mMessage.obj = new EvaluationInitialDataSet(mProductItem, type);
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Does nothing when the item has no context info; otherwise the scheme page receives its
     * vehicle unit, VIN and frame.
     */
    private void goToDetailScheme(View v) {
        ItemContextInfo contextInfo = mProductItem.getContextInfo();
        if (contextInfo != null) {
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_DETAILS_SCHEME;
            mMessage.obj = DetailsSchemeInitialDataSet.getInstance()
                    .setData()
                    .setVehicleUnit(contextInfo.toVehicleUnit())
                    .setVin(contextInfo.getVin())
                    .setFrame(contextInfo.getFrame())
                    .getSync();

            mRootHandler.sendMessage(mMessage);
        }
    }

    private void goToLoyaltyPolicy(View v) { view.goToDocument(OtherPageWebViewFragment.FragmentType.LOYALTY_POLICY);}

    private void goToSelfOrderDocument(View v) { view.goToDocument(OtherPageWebViewFragment.FragmentType.SELF_ORDER);}

    void goToImageViewer() {

        if(imageFullscreenViewHolder != null) imageFullscreenViewHolder.show();
    }

    /**
     * Used items show only their first condition photo. Other items show the image list, or else a
     * one-element array holding the main image uri, or null when there is none.
     */
    private String[] getImagesArray() {
        Product product = mProductItem.getProduct();
        if (product.isUsed() && product.getUsedInfoImages() != null && product.getUsedInfoImages().length > 0) {
            return new String[]{product.getUsedInfoImages()[0]};
        }
        if (product.getImages() != null && product.getImages().length > 0) {
            return product.getImages();
        }
        Uri uri = product.getMainImageUri();
        return new String[]{uri != null ? uri.toString() : null};
    }

    /**
     * Takes the count from the prepared basket. A positive count is shown and the counter animated
     * in; zero leaves the card as it is.
     */
    void basketSync() {
        int quantity = 0;

        if(StateUtil.basketPreparedContent != null) {
            quantity = StateUtil.basketPreparedContent.getItemCount(mProductItem);
        }

        if(quantity > 0) {
            mProductItem.setItems(quantity);
            addToBasketVH.setQty(quantity);
            startAnimation(true);
        }
    }

    /**
     * Applies a basket refresh to the card. The baseline is 0 for history cards and the current
     * count for others, and the animation follows the change. 0 to positive shows the counter,
     * positive to 0 returns to the add button, and anything else just sets the count. For example,
     * a history card with 3 in the basket goes from 0 to 3 and the counter appears.
     */
    void refreshBasketContent(boolean success) {

        addToBasketVH.setLoading(false);

        switch (fragmentType) {
            case FROM_HISTORY:
                prevQuantity = 0;
                break;
            default:
                prevQuantity = mProductItem.getItems();
        }

        int items = 0;

        if(StateUtil.basketPreparedContent != null) {
            items = StateUtil.basketPreparedContent.getItemCount(mProductItem);
        }

        if (!success) {
            UIModificationUtil.showConfirmationToast(
                    view.getString(R.string.string__error_toasts__product_card_server_error),
                    view.getContext());
        }

        mProductItem.setItems(items);

        if (prevQuantity == 0 && items > 0) {
            startAnimation(true);
        } else if (prevQuantity > 0 && items == 0) {
            startAnimation(false);
        } else {
            addToBasketVH.setQty(items);
        }

        prevQuantity = -1;
    }

    /**
     * Asks the root to refresh the basket content and to report errors as a toast.
     */
    void sendTaskRefreshBasketContent(boolean success) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_TASK_REFRESH_BASKET_CONTENT;
        mMessage.obj = new UpdateResult(success, UpdateResult.ErrorAction.TOAST);

        mRootHandler.sendMessage(mMessage);
    }

    void visualizeDataLoad() {
        addToBasketVH.setLoading(true);
    }

    /**
     * Back first closes the fullscreen viewer, and leaves the page only when the viewer is not
     * open.
     */
    void onBackPressedR() {
        if (imageFullscreenViewHolder != null && imageFullscreenViewHolder.isShown()) {
            imageFullscreenViewHolder.hide();
        } else {
            back();
        }
    }

    /**
     * While the keyboard is up, the list hides its bottom bars and keeps them hidden.
     */
    @Override
    public void onKeyboardVisible(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        if (mProductCardList != null) {
            mProductCardList.forceHide();
            mProductCardList.setBottomBarAlwaysHidden(true);
        }
        view.onKeyboardStateChanged(keyboardHeight);
    }

    /**
     * Restores the bottom bars unless the fullscreen viewer is open. A warning saved while typing
     * is shown now. Otherwise the counter's focus is cleared, which commits typed input through
     * onFocusChangeListener.
     */
    @Override
    public void onKeyboardHidden() {
        if(!view.isAdded()) { return; }
        addToBasketVH.setSnackbarBehavior();
        keyboardHeight = 0;
        if (mProductCardList != null) {
            if(imageFullscreenViewHolder == null || !imageFullscreenViewHolder.isShown()){
                mProductCardList.showBottomBar();
            }
            mProductCardList.setBottomBarAlwaysHidden(false);
        }
        view.onKeyboardStateChanged(keyboardHeight);
        if (postponedWarning) {
            postponedWarning = false;
            show().amountWarningAboveNavigationBar();
        } else {
            if (addToBasketVH != null) addToBasketVH.clearFocus();
        }
    }

    /**
     * A positive offset lifts the bottom bar, so its snackbar behavior is detached meanwhile; an
     * offset of 0 or less reattaches it.
     */
    @Override
    public void animateContinueButton(int offset) {
        if (addToBasketVH != null && addToBasketVH.getView() != null) {
            if (offset > 0) {
                addToBasketVH.removeSnackbarBehavior();
            } else {
                addToBasketVH.setSnackbarBehavior();
            }
            addToBasketVH.getView().animate().setDuration(100).translationY(offset);
        }
    }

    @Override
    public View getContinueButton() {
        return addToBasketVH != null ? addToBasketVH.getView() : null;
    }

    /**
     * Network tasks report to update through the observer returned here.
     */
    @Override
    public Observer getObserver() {
        return this;
    }

    void onDestroy() {}

    void setCallbackBasketBranch(FragmentCallbackBasketBranch callbackBasketBranch) {
        this.callbackBasketBranch = callbackBasketBranch;
    }

    /**
     * Builds each snackbar. Every message checks that the view is still attached and stores the
     * snackbar, so the next show() can dismiss it.
     */
    private class SnackbarManager {

        private void commentsFailedByTimeout() {
            if(!view.isAdded()) return;

            snackbar = SnackBar.INSTANCE.show(
                    snackBarLayout,
                    "Произошла ошибка при получении отзывов",
                    "",
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    () -> null
            );
        }

        /**
         * Offers a replacement search on a basket card and a new search on any other card.
         */
        private void priceNotFound() {
            if (!view.isAdded()) return;

            View.OnClickListener onClickListener = view -> {
                switch (fragmentType) {
                    case FROM_BASKET:
                        goToEvaluationPF(EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET);
                        break;

                    default: goToEvaluationPF(EvaluationPageFragment.FragmentTypes.NEW_SEARCH);
                }
            };

            snackbar = SnackBar.INSTANCE.show(
                    snackBarLayout,
                    view.getString(R.string.string__error_toasts__product_card_error_price_not_found),
                    view.getString(R.string.string__select_button),
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    () -> {
                        onClickListener.onClick(null);
                        return null;
                    }
            );
        }

        /**
         * Sets isWarningShown, so possiblyShowWarning does not repeat the warning for this
         * request.
         */
        private void amountWarning() {
            if (!view.isAdded()) return;

            isWarningShown = true;

            snackbar = SnackBar.INSTANCE.show(
                    snackBarLayout,
                    view.getString(R.string.string__error_toasts__product_card_error_exceeds_available_amount),
                    "",
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    () -> null
            );
        }

        /**
         * With a navigation bar present the same warning is shown directly; otherwise it goes
         * through amountWarning.
         */
        private void amountWarningAboveNavigationBar() {
            if (!view.isAdded()) return;

            isWarningShown = true;

            if (view.getNavigationBar() != null) {
                snackbar = SnackBar.INSTANCE.show(
                        snackBarLayout,
                        view.getString(R.string.string__error_toasts__product_card_error_exceeds_available_amount),
                        "",
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> null
                );
            } else {
                amountWarning();
            }
        }

        private void productAdded() {
            if (!view.isAdded()) return;

            snackbar = SnackBar.INSTANCE.show(
                    snackBarLayout,
                    view.getString(R.string.string__toasts__product_added),
                    view.getString(R.string.string__buy_button),
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    ()->{
                        onBuyButtonClickListener.onClick(null);
                        return null;
                    }
            );
        }

        /**
         * Records through the basket branch that the hint was shown, so the download button does
         * not show it again.
         */
        private void photoLoadingMessage() {
            if (!view.isAdded()) return;

            snackbar = SnackBar.INSTANCE.show(
                    snackBarLayout,
                    view.getString(R.string.string__error_toasts__photo_loading_warning),
                    view.getString(R.string.string__tune_button),
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    () -> {
                        view.goToPhotoLoadingSettings();
                        return null;
                    }
            );

            if(callbackBasketBranch != null) {
                callbackBasketBranch.setPhotoLoadingWarningShown();
            }
        }
    }

    /**
     * Call or feedback action for the shop, blocked while leaving the page. The extra text names
     * the part number and the brand.
     */
    private class OnCallToShopClickListener extends OnFeedbackClickListener {

        OnCallToShopClickListener(Context context, Activity activity) {
            super(context, activity);
        }

        @Override
        public void onClick(View v) {
            if (isLeavingFragment) return;
            goToCallType(v);
        }

        @Override
        protected String getAdditionalText() {
            return view.getString(R.string.string__product_card_page_fragment__brand_oem_attachment, mProductItem.getModelCode(), mProductItem.getProduct().getBrand());
        }

        /**
         * When the view handles feedback itself, it returns true and this listener is dismissed;
         * otherwise the base class handles it.
         */
        @Override
        protected void goToFeedBack(boolean isError) {
            boolean isBS = view.goToFeedBack(isError, getAdditionalText());
            if(isBS) dismiss();
            else super.goToFeedBack(isError);
        }
    }


    private class OnAddingCardClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // A new add resets the hold-at-zero flag.
            isBackToStartAnimationPlayed = false;

            // Blocked while a request is in flight, while offline, while a first add is pending,
            // or without a bottom bar.
            if (!isSynchronized || !checkInternetConnection() || serverTaskType == ServerTaskType.FIRST_ADD || addToBasketVH == null) { return; }
            addToBasketVH.setCursorVisible(false);

            if (prevQuantity == -1) { prevQuantity = addToBasketVH.getProductCard().getData().getItems(); }

            int minOrderAmount = addToBasketVH.getProductCard().getData().getProduct().getMinOrderAmount();

            // From zero, the first amount is the replaced item's count, or its minimum order when
            // that count is 0 or less. Without a replacement target, it is this product's minimum.
            // For example, replacing an item held 3 times gives 3.
            if (addToBasketVH.getProductCard().getData().getItems() == 0) {
                 // Количество товара в корзине
                int amount = mItemToReplace != null ? (mItemToReplace.getItems() <= 0 ? mItemToReplace.getProduct().getMinOrderAmount() : mItemToReplace.getItems()): minOrderAmount;

                addToBasketVH.setQty(amount);
            }

            // The counter appears only after success, in addItemToBasket.
            sendProductToServerBasket(addToBasketVH.getProductCard().getData(), ServerTaskType.FIRST_ADD);
        }

        /**
         * Runs on success: adds the item to the shared prepared basket, creating it if missing,
         * and removes it from history for history cards. An attached page animates and offers the
         * basket; a detached one asks the root to refresh.
         */
        void addItemToBasket() {
            AnalyticsManager.defaultManager.trackUIEvent(AnalyticsManager.Action.BUTTON_PRESS, AnalyticsManager.Label.ADD_TO_CART);
            if (StateUtil.basketPreparedContent == null) {
                StateUtil.basketPreparedContent = new BasketPreparedContent();
            }
            StateUtil.basketPreparedContent.addItem(addToBasketVH.getProductCard().getData());

            if (fragmentType == FragmentTypes.FROM_HISTORY) {
                StateUtil.basketHistory.remove(new BasketItemProduct(addToBasketVH.getProductCard().getData()));
            }

            if (view.isAdded()) {
                layoutManager.setScrollEnabled(false);
                startAnimation(true);
                show().productAdded();
            } else {
                sendTaskRefreshBasketContent(true);
            }

        }

        /**
         * Undo after a failed first add: the data count returns to the baseline and the add button
         * is re-enabled.
         */
        void reverseChanges() {
            if (addToBasketVH == null) { return; }
            returnToPrevQuantity();
            addToBasketVH.setAddButtonEnabled(true);
        }
    }

    /**
     * Single tap on plus: steps up by the minimum order amount unless the count is already at the
     * adjusted maximum. The shown count changes now, and the request waits for the debounce. With
     * a minimum of 4, 5 becomes 9 and 2 becomes 4.
     */
    private class OnAddItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isSynchronized && checkInternetConnection() && addToBasketVH != null) {

                int minOrderAmount = addToBasketVH.getProductCard().getData().getProduct().getMinOrderAmount();

                if (addToBasketVH.getProductCard().getData().getItems() >= StateUtil.getAdjustedMaxAmount(minOrderAmount)) { return; }
                if (prevQuantity == -1) { prevQuantity = addToBasketVH.getProductCard().getData().getItems(); }

                int currentAmount = getCurrentAmount();
                if (currentAmount >= minOrderAmount) { currentAmount += minOrderAmount; } else { currentAmount = minOrderAmount; }
                if (addToBasketVH.isCursorVisible()) {
                    addToBasketVH.hideKeyboard();
                    addToBasketVH.setCursorVisible(false);
                }
                addToBasketVH.setQty(currentAmount);
                startTimerForServerQuery(ServerTaskType.INCREMENT);
            }
        }
    }

    /**
     * In a replacement flow, sends this product as a replacement; from the basket, opens a
     * replacement search. For any other type the tap does nothing.
     */
    private class ReplaceWithAnalogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (fragmentType) {

                case GET_REPLACEMENT_TO_ORDER:
                case GET_REPLACEMENT_TO_BASKET:
                    if (!isSynchronized) {
                        UIModificationUtil.showConfirmationToast(view.getString(R.string.string__error_toasts__product_card_synchronization_in_progress), view.getContext());
                        break;
                    }

                    if (!checkInternetConnection()) {
                        break;

                    }

                    if (prevQuantity == -1) { prevQuantity = mProductItem.getItems(); }
                    // A product not yet in the basket takes the replaced item's count, capped at
                    // the adjusted maximum. For example, a replaced count of 30 with a maximum of
                    // 20 gives 20.
                    if(mProductItem.getItems() == 0) {
                         int minOrderAmount = mProductItem.getProduct().getMinOrderAmount();
                        mProductItem.setItems(Math.min(mItemToReplace.getItems(), StateUtil.getAdjustedMaxAmount(minOrderAmount)));
                    }

                    sendProductToServerBasket(mProductItem, ServerTaskType.REPLACEMENT);
                    break;

                case FROM_BASKET:
                    goToEvaluationPF(EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET);
                    break;
            }
        }

        /**
         * Runs after a successful replacement. It swaps the two items in the prepared basket and
         * removes the replaced one on the server with its own count. A root-level warning is shown
         * when the new count exceeds a positive available amount. It then navigates to the basket
         * or the order, or asks the root to refresh when detached.
         */
        void replace() {
            StateUtil.basketPreparedContent.removeItem(mItemToReplace);
            removeProductFromServerBasket(mItemToReplace, ServerTaskType.REPLACEMENT);

            StateUtil.basketPreparedContent.addItem(mProductItem);

            if (mProductItem.getItems() > mProductItem.getProduct().getAvailableAmount()
                    && mProductItem.getProduct().getAvailableAmount() > 0) { view.showWarningAtRootLevel(); }

            if (!view.isAdded()) {
                sendTaskRefreshBasketContent(true);
            } else {
                switch (fragmentType) {
                    case GET_REPLACEMENT_TO_BASKET:
                        goToBasket();
                        break;
                    case GET_REPLACEMENT_TO_ORDER:
                        setOrderItemReplaced(mProductItem);
                        goToOrder();
                        break;
                }
            }
        }

        private void goToOrder() {
            if (isLeavingFragment) return;
            isLeavingFragment = true;
            view.goToOrder();
        }
    }

    private void setOrderItemReplaced(OEMItem oem) {
        if(callbackBasketBranch != null) {
            callbackBasketBranch.setOrderItemReplaced(oem);
        }
    }

    /**
     * Single tap on minus: steps down by the minimum and never below zero. Reaching zero cancels
     * any pending debounced request, returns to the add button and sends a removal at once, while
     * other counts use the debounce. When the count is already zero, only the add-button state is
     * restored.
     */
    private class OnRemoveItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            if (isSynchronized && checkInternetConnection() && addToBasketVH != null) {
                if (addToBasketVH.getProductCard().getData().getItems() > 0) {

                    if (prevQuantity == -1) { prevQuantity = addToBasketVH.getProductCard().getData().getItems(); }
                    int currentAmount = getCurrentAmount();

                    int minOrderAmount = addToBasketVH.getProductCard().getData().getProduct().getMinOrderAmount();

                    // With a minimum of 4, 9 becomes 5 and 3 becomes 0.
                    currentAmount = minOrderAmount > currentAmount ? 0 : currentAmount - minOrderAmount;

                    addToBasketVH.hideKeyboard();
                    addToBasketVH.setQty(currentAmount);

                    if (addToBasketVH.isCursorVisible()) addToBasketVH.setCursorVisible(false);
                    if (addToBasketVH.getProductCard().getData().getItems() == 0) {
                        if (timer != null) { timer.cancel(); }
                        backToStartAddingState();
                        removeProductFromServerBasket(addToBasketVH.getProductCard().getData(), ServerTaskType.DECREMENT);
                    } else {
                        startTimerForServerQuery(ServerTaskType.INCREMENT);
                    }
                } else {
                    backToStartAddingState();
                }
            }
        }

        /**
         * Removes the item from the prepared basket, records it once in basket history and fades
         * the add button back in.
         */
        void backToStartAddingState() {
            if(addToBasketVH != null) {
                if (StateUtil.basketPreparedContent != null) {
                    StateUtil.basketPreparedContent.removeItem(addToBasketVH.getProductCard().getData());
                }

                BasketItemProduct product = new BasketItemProduct(addToBasketVH.getProductCard().getData());
                if (!StateUtil.basketHistory.contains(product)) {
                    StateUtil.basketHistory.add(product);
                }

                startAnimation(false);
            }
        }
    }

    /**
     * The failed item is passed on for removal in the background.
     */
    private void doTaskUserRemoveItemFromBasket_fail(HttpTaskUserRemoveItemFromBasket task) {
        if(callbackBasketBranch != null) {
            callbackBasketBranch.startRemovingItemsInBackground(true, new BasketItemProduct(task.getItem()));
        }
    }

    /**
     * Enter on key release clears the counter's focus, which commits the input through
     * onFocusChangeListener. Returns false so the key is still processed.
     */
    private class OnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) addToBasketVH.clearFocus();
            return false;
        }
    }

    /**
     * Always true, so the comments listener takes its last branch only before reviews arrive, and
     * StoryTransferable always receives true.
     */
    private boolean canWriteReview() {
        return true;
    }

}
