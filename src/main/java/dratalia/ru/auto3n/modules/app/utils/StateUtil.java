/*
 * Acts as a process-wide store of static constants and shared state: basket contents and checked
 * items, the current and cached order, shipping data, navigators, screen metrics, per-branch
 * detail-scheme selections and bus senders. Per-branch resets go through resetCashedData. It drops
 * the branch's VIN request and selected variant. For the basket, it also moves the current order
 * into the old-order cache before clearing it. Page-state resets are posted to a Handler as one
 * Message per branch. The unified-search query id is stored with a wall-clock timestamp and can be
 * restored from SharedPreferences. It reads as 0 once it is older than its validity window, or
 * when it was set without a logged-in user.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.data.collections.CategoriesContainer;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BasketPreparedContent;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm;
import dratalia.ru.auto3n.modules.app.navigation.CatalogsNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.ProductsNavigatorImpl;
import dratalia.ru.auto3n.modules.app.navigation.SelectorNavigatorImpl;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus;
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus;
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils;

public class StateUtil {
    public static final int MAX_CATEGORY_TITLE_LENGTH = 40;
    public static final String SUPPORT_MAIL = "support@parts-store.example";
    public static final float BOTTOM_BAR_MAX_TRANSLATION_Y = 200;

    public static final int MAX_DRAWABLE_ALPHA = 255;
    public static final String CATEGORY_IMAGE_DEFAULT = "https://parts-store.example/templates/main/images/menu/145_new.svg";
    public static final int MAX_NOTE_TITLE_LENGTH = 10;
    public static final int MAX_BOOKMARKS_TO_SHOW = 3;

    public static final int SERVICE_OFFICES_SEARCH_RADIUS = 75;

    public static FinesForm penalty = null; //Полученный объект штрафов
    public static Settlement cachedForShippingMethodsSettlement = null; //Кэш выбранного города (для способов доставки)
    public static Boolean isLegalEntity = null; //Юридическое лицо - true, физическое - false

    /**
     * These senders are looked up once, when the class is first loaded, and are shared by all
     * callers.
     */
    public static ReviewsBus reviewsBus = (ReviewsBus) BusFactory.INSTANCE.sender("ReviewsBus");
    public static VehiclesBus vehiclesBus = (VehiclesBus) BusFactory.INSTANCE.sender("VehiclesBus");

    public static ActivityTrackingBus getActivityTrackingBus() {
        // Looks up a sender on every call, keyed with the web presenter and the focused user's
        // service office id. Both getFocusedUser() and getServiceOffice() are dereferenced without
        // checks, so a focused user with a service office must exist.
        ActivityTrackingBus trackingBus = (ActivityTrackingBus) BusFactory.INSTANCE.sender("ActivityTrackingBus",MagicPresenterProvider.Companion.getWeb()
                ,UsersManager.getInstance().getFocusedUser().getServiceOffice().getOfficeId());
        return trackingBus;
    }

    /**
     * These metrics stay zero or false until some caller assigns them; nothing in this class sets
     * them.
     */
    public static double density;
    public static boolean isTablet;

    public static int screenHeight;
    public static int screenWidth;

    public static ProductsNavigatorImpl productsNavigator;
    public static CatalogsNavigatorImpl catalogsNavigator;
    public static SelectorNavigatorImpl selectorNavigator;

    /**
     * длина vin номера
     */
    public static final int VIN_LENGTH = 17;

    public static Pair<DeepLinksUtils.DeepLinkVariant, Object> deepLinkPair;

    public static String cacheOfLinkLogin = "";
    public static String cacheCheckedPrinciple = "";

    /**
     * Created eagerly, so clearUserData finds it non-null unless it has been reassigned.
     */
    public static BasketPreparedContent basketPreparedContent = new BasketPreparedContent();

    public static ArrayList<BasketItemProduct> basketHistory = new ArrayList<>();

    /**
     * resetCashedData(BASKET) sets this to null, so readers must allow null.
     */
    public static ArrayList<ItemSMInfo> shippingMethodsHistory;
    private static ItemSMInfo shippingMethod;

    /**
     * resetCashedData(BASKET) copies the current order into oldOrder through cacheOldOrder and
     * then sets it to null.
     */
    public static List<OEMItem> order;

    public static String cashedPrincipalPhone;
    public static String cashedPrincipalEmail;

    public static UsersManager.User bufferUserData = null;

    public static boolean isClearingBackStack = false;

    public static CategoriesContainer categoriesContainer = new CategoriesContainer();

    /**
     * Maps each branch to its selected detail-variant ssd. resetCashedData stores null instead of
     * removing the key, so a reset branch and a branch never set both return null.
     */
    private static HashMap<Branch, String> mDetailsSchemeSSDs = new HashMap<>();

    /**
     * Минимальное количество символов в полной раме, при котором происходит поиск
     */
    public static final int MIN_FRAME_LENGTH = 6;
    /**
     * Максимальный размер списка истории использованных рам
     */
    static final int MAX_VIN_FRAME_HISTORY_SIZE = 50;
    /**
     * Количество отображаемых записей в истории просмотренных vin-frame запросов
     */
    static final int MAX_VIN_FRAME_HISTORY_VISIBLE = 5;
    /**
     * Минимально возможное значение могранничной части диапазона года.
     */
    public static final int MIN_YEAR = 1970;
    /**
     * стандартный таймаут
     */
    public static final int TIMEOUT_STANDARD = 15000;
    /**
     * 30 секудный таймаут
     */
    public static final int TIMEOUT_30_SEC = 30000;
    /**
     * таймаут 1 минута
     */
    public static final int TIMEOUT_1_MIN = 60000;
    /**
     * Минимальная длина пароля при регистрации
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    public static final int MAX_LIMIT = Integer.MAX_VALUE;

    private static final int MAX_AMOUNT = 999;

    /**
     * Максимально возможное время пользования этим QueryId (в мс).
     */
    private static final long US_QUERY_ID_MAX_VALIDITY_TIME = 9000000;
    /**
     * The stamp uses System.currentTimeMillis. The validity limit of 9,000,000 ms equals 150
     * minutes.
     */
    private static long mUSQueryId;
    private static long mUSQueryIdTimeStamp;

    static public NewEvaluationFilters buffFilters = null;

    public static String feedbackPhone = null;

    public static String getFeedbackTime(Context context){
        // Computed only on the first call that has a non-null context. The result is then cached
        // in mFeedbackTime and returned unchanged. A null context with nothing cached returns
        // null.
        if (mFeedbackTime == null && context != null) {
            ArrayList<String> moscowCities = new ArrayList<>();
            moscowCities.add(context.getString(R.string.City_2));
            moscowCities.add(context.getString(R.string.City_4));
            moscowCities.add(context.getString(R.string.City_1));
            moscowCities.add(context.getString(R.string.City_6));
            moscowCities.add(context.getString(R.string.City_7));
            moscowCities.add(context.getString(R.string.City_3));
            moscowCities.add(context.getString(R.string.City_5));

            for (int i = 0; i < moscowCities.size(); i++) {
                // Compares case-insensitively with the focused user's settlement name from
                // StateSettings. The first match caches the _no_msk text and returns it at once.
                if (moscowCities.get(i).toLowerCase().equals(StateSettings.getSettlementString().toLowerCase())) {
                    mFeedbackTime = context.getString(R.string.string__shop_page_fragment__content_container__call_card__info__description_p_text_no_msk);
                    return mFeedbackTime;
                }
            }
            // When no city matches, the other description text is cached.
            mFeedbackTime = context.getString(R.string.string__shop_page_fragment__content_container__call_card__info__description_p_text);
        }
        return mFeedbackTime;
    }

    private static String mFeedbackTime;

    /**
     * Clears the local basket, the basket history and feedbackPhone. The checked items, the cached
     * order and the shipping data are left as they are.
     */
    public static void clearUserData() {
        if (basketPreparedContent != null){
            basketPreparedContent.clearLocalBasket();
        }

        if (basketHistory != null && !basketHistory.isEmpty()){
            basketHistory.clear();
        }

        StateUtil.feedbackPhone = null;
    }

    public static final Set<Integer> checkedBasketItems = new HashSet<>();

    public static void addToCheckedList(Integer integer) {
        // Adding an id that is already present changes nothing, because the set holds each value
        // once.
        if (!checkedBasketItems.contains(integer)){
            checkedBasketItems.add(integer);
        }
    }

    public static void removeFromCheckedList(Integer integer) {
        // Removing an id that is absent does nothing.
        checkedBasketItems.remove(integer);
    }

    public static void clearCheckedList() {
        checkedBasketItems.clear();
    }


    // Сбрасывает закэшированные данные вкладки
    public static void resetCashedData(Branch branch) {
        // For every branch, the VIN request and the selected variant are dropped before any
        // branch-specific clearing.
        VinRequestManager.getInstance().destroyVinRequestForBranch(branch);
        mDetailsSchemeSSDs.put(branch, null);

        switch (branch) {
            case CABINET:
                GarageUtil.clearData();
                BookmarksUtil.clearData();
                break;
            case BASKET:
                // This must run before order is set to null below; otherwise oldOrder would
                // receive null.
                cacheOldOrder();

                StateUtil.order = null;
                StateUtil.shippingMethodsHistory = null;

                break;
        }
    }

    public static boolean specialScenarioWithRefresh = false;

    public static boolean needLongBack = false;

    public static boolean isFirstbyLink = false;

    public static String getDSSelectedDetailVariantSsd(Branch branch) {

        return mDetailsSchemeSSDs.get(branch);
    }

    public static void putDSSelectedDetailVariantSsd(Branch branch, String selectedVariantSsd) {
        mDetailsSchemeSSDs.put(branch, selectedVariantSsd);
    }

    /**
     * @param diff шаг количества
     * @return максимально доступное количество, кратное шагу
     */
    public static int getAdjustedMaxAmount(int diff) {

        // Rounds 999 down to a multiple of diff. For diff 4, 999 % 4 is 3, giving 996; diff 10
        // gives 990; diff 1000 gives 0. A diff of 0 throws ArithmeticException.
        return MAX_AMOUNT - MAX_AMOUNT % diff;
    }

    public static void clearPagesStates(Handler handler) {

        // Keeps the branch currently shown by PagesRootLayer and resets the other three.
        clearPagesStatesExcept(handler, PagesRootLayer.getCurrentBranch());
    }

    public static void clearPagesStatesExcept(Handler handler, Branch branch) {

        // Without a handler, no reset is posted.
        if (handler == null) {

            return;
        }

        if (branch != Branch.SHOP) {

            // A new Message is built for each reset, because one Message instance cannot be queued
            // twice. The handler's thread receives the messages in the order they are sent.
            Message message = new Message();
            message.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
            handler.sendMessage(message);
        }

        if (branch != Branch.BASKET) {

            Message message = new Message();
            message.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
            // Only the basket reset carries UNCHECK_ALL as its obj.
            message.obj = FragmentTransactionFlags.UNCHECK_ALL;
            handler.sendMessage(message);
        }

        if (branch != Branch.CABINET) {

            Message message = new Message();
            message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
            handler.sendMessage(message);
        }

        if (branch != Branch.OTHER) {

            Message message = new Message();
            message.what = PageStates.PS_INIT_DEFAULT_OTHER_SCENARIO;
            handler.sendMessage(message);
        }
    }

    public static void clearPagesStatesForBranches(RootActivityHandler handler, Branch... branches) {

        if (handler == null) {

            return;
        }

        // Unlike clearPagesStatesExcept, this resets exactly the listed branches, one message
        // each, in argument order. A branch listed twice is sent twice.
        for (Branch branch : branches) {

            Message message = new Message();

            switch (branch) {

                case SHOP:
                    message.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
                    break;

                case BASKET:
                    message.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
                    message.obj = FragmentTransactionFlags.UNCHECK_ALL;
                    break;

                case CABINET:
                    message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
                    break;

                case OTHER:
                    message.what = PageStates.PS_INIT_DEFAULT_OTHER_SCENARIO;
                    break;
            }

            handler.sendMessage(message);
        }
    }

    /**********************/
    /** UnifiedSearchApi **/
    /**********************/

    /**
     * Проверяет, подходит ли длина запроса для поиска указанного типа
     */
    public static boolean isSearchEnabled(String query, SearchTypes type) {

        // A null query gives false.
        boolean isEnabled = false;

        if (query != null) {

            switch (type) {

                case VIN:

                    // VIN needs exactly 17 characters, FRAME accepts 6 to 16 and VIN_FRAME accepts
                    // 6 to 17. A 17-character query therefore enables VIN and VIN_FRAME but not
                    // FRAME.
                    isEnabled = query.length() == StateUtil.VIN_LENGTH;
                    break;

                case FRAME:

                    // Поиск по Frame доступен от минимальной длины рамы и до длины VIN (не включая её)
                    isEnabled = query.length() >= StateUtil.MIN_FRAME_LENGTH &&
                            query.length() < StateUtil.VIN_LENGTH;
                    break;

                case VIN_FRAME:
                    isEnabled = (query.length() >= StateUtil.MIN_FRAME_LENGTH && query.length() <= StateUtil.VIN_LENGTH);
                    break;
            }
        }

        return isEnabled;
    }

    public static long getUnifiedSearchQueryId() {

        // With a stamp set at T, a call at T + 9,000,001 ms returns 0. A stamp of 0 always exceeds
        // the limit, so the id reads as 0. Only the id is cleared here; the stamp keeps its value.
        if (System.currentTimeMillis() - mUSQueryIdTimeStamp > US_QUERY_ID_MAX_VALIDITY_TIME) {
            mUSQueryId = 0;
        }

        return mUSQueryId;
    }

    public static long getUSqueryIdTimeStamp(){
        return mUSQueryIdTimeStamp;
    }

    /**
     * Валидация и установка Id запроса
     */
    public static void setUnifiedSearchQueryId(long queryId) {

        // Dereferences getFocusedUser() without a check, so a focused user must exist. Without a
        // token, both the id and the stamp become 0. A logged-in user with id 0 also gets stamp 0.
        boolean isLogged = UsersManager.getInstance().getFocusedUser().getUserToken() != null;
        mUSQueryId = isLogged ? queryId : 0;
        mUSQueryIdTimeStamp = queryId != 0 && isLogged ? System.currentTimeMillis() : 0;
    }

    public static void loadFromSharedPreferences(SharedPreferences prefs) {

        if (prefs != null) {

            // Missing keys read as 0. A stamp of 0 makes getUnifiedSearchQueryId report 0.
            mUSQueryId = prefs.getLong("US_QUERY_ID", 0);
            mUSQueryIdTimeStamp = prefs.getLong("US_QUERY_ID_TIME_STAMP", 0);
        }
    }

    public static ItemSMInfo getShippingMethod() {
        return shippingMethod;
    }

    public static void setShippingMethod(ItemSMInfo method) {
        shippingMethod = method;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Old order
    ///////////////////////////////////////////////////////////////////////////

    private static List<OEMItem> oldOrder;
    /**
     * Holds SystemClock.elapsedRealtime, which counts time since boot. Compare it with that clock,
     * not with System.currentTimeMillis.
     */
    private static long orderTimeStamp;

    public static List<OEMItem> getOldOrder() {
        return oldOrder;
    }
    public static long getOrderTimeStamp() {
        return orderTimeStamp;
    }

    public static void cacheOldOrder() {

        // oldOrder is replaced even by null, but the stamp is updated only for a non-null order.
        // After a null order, the previous stamp therefore remains.
        oldOrder = order;

        if (order != null) {
            orderTimeStamp = SystemClock.elapsedRealtime();
        }
    }
}
