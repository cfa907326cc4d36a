/*
 * Base class for network tasks. A request runner reads from it the request type, URI, body and
 * timeout, then passes the parsed reply to execute, or to executeAsArray or executeErrorResponse,
 * and calls refresh to notify listeners. It holds the state shared by all tasks: response code,
 * error message and code, error object, main and extra observers, a running flag and a completion
 * listener. Each subclass names its kind through getType, and that kind alone decides equality and
 * hashing. The nested Types enum gives every kind an int code, and byInt maps a code back to its
 * kind.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.os.Message;
import android.util.Log;

import java.io.Serializable;
import java.util.Observable;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses provide the request details, the parsing and the notification, and everything else is
 * shared state with plain accessors.
 */
public abstract class HttpTaskUser extends Observable implements Serializable {


    protected JSONObject mRequestData;
    protected String mMessage;
    /**
     * Stays UNDEFINED until one of the setError overloads is called, so a successful task reports
     * UNDEFINED here.
     */
    protected NetError mMessageCode = NetError.UNDEFINED;
    /**
     * Zero until setResponseCode is called, so a task that never got a reply fails the 200 checks
     * below.
     */
    protected int mResponseCode = 0;
    protected Observer mObserver;
    protected Observer [] mAdditionalObservers;
    protected Object mErrorObject;
    /**
     * Volatile so that a flag set on one thread is seen at once by another thread without locking.
     */
    private volatile boolean isRunning;
    private OnHttpTaskCompletedListener onHttpTaskCompletedListener; // обработчик завершения задачи

    public void setObserver(Observer handler) {
        this.mObserver = handler;
    }

    public void setError(String message, NetError messageCode) {
        mMessage = message;
        mMessageCode = messageCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Object getErrorObject() {
        return mErrorObject;
    }

    public void setErrorObject(Object someErrorObject) {
        mErrorObject = someErrorObject;
    }

    /**
     * Fifteen seconds, in milliseconds; a subclass can override it for slower calls.
     */
    public int getTimeout() {
        return 15 * 1000;
    }

    public abstract RequestType getRequestType();

    public abstract String getURI();

    /**
     * May return null when there is no body, as GET tasks do.
     */
    public abstract String getRequestData();

    /**
     * Receives the parsed reply when its top level is an object.
     */
    public abstract void execute(JSONObject... jsonObjects);

    /**
     * No-op by default. Only tasks whose reply is a top-level JSON array override it.
     */
    public void executeAsArray(JSONArray jsonArray) {}

    /**
     * No-op by default, so error replies are dropped unless a subclass overrides this.
     */
    public void executeErrorResponse(JSONObject... jsonObjects) {}

    /**
     * Called after parsing so the task can notify its observers.
     */
    public abstract void refresh();

    public abstract void setResponseCode(int responseCode);

    public abstract int getResponseCode();


    public abstract Types getType();

    /**
     * Each kind carries an int code, and toInt and byInt convert between them. Declaration order
     * is not numeric order, as ADD_REVIEW shows, so ordinal() and toInt() do not agree.
     */
    public enum Types {
        USER_BALANCE_TASK ( 0 /*0x00*/ ),
        USER_ACTIVE_ORDER ( 0x01 ),
        USER_ADD_ITEM_TO_BASKET ( 0x10 ),
        USER_REMOVE_ITEM_FROM_BASKET ( 0x11 ),
        USER_GET_ITEMS_FROM_BASKET ( 0x100 ),
        USER_ARCHIVAL_ORDER ( 0x101 ),
        USER_ORDER_CARD ( 0x110 ),
        USER_SHIPPING_METHODS ( 0x111 ),
        USER_DELIVERY_POINTS ( 0x1000 ),
        USER_POST_DEPARTMENTS ( 0x1001 ),
        USER_CREATE_ORDER ( 0x1010 ),
        USER_PAYMENT_FORM ( 0x1011 ),
        USER_CLEAR_BASKET ( 0x1100 ),
        USER_LOGOUT_SESSION ( 0x1101 ),
        USER_GET_PROFILE_INFO ( 0x1110 ),
        USER_EDIT_PHONE_OR_EMAIL ( 0x1111 ),
        USER_CHANGE_ADDRESS ( 0x10000 ),
        USER_CHANGE_NAME ( 0x10001 ),
        USER_ADD_NEW_PHONE_OR_EMAIL ( 0x10010 ),
        USER_CHANGE_PASSWORD ( 0x10011 ),
        USER_BALANCE_HISTORY_TASK ( 0x10100 ),
        USER_TO_PAY_ORDER ( 0x10101 ),
        USER_PAYMENT_BALANCE_FROM ( 0x10110 ),
        USER_MESSAGING_INFO ( 0x10111 ),

        /**
         * These codes are sums. For example 0x10000 + 0x0001000 is 0x11000, which is the case
         * byInt maps back to OEM_BRAND_TASK.
         */
        OEM_BRAND_TASK(0x10000 + 0x0001000),
        PRODUCT_SEARCH_TASK(0x10000 + 0x0001001),
        PRODUCT_TYPE_INFO_TASK(0x10000 + 0x0001010),
        OEM_BRAND_TASK_PRICES_ADDITIONAL(0x10000 + 0x0001011),
        CALCULATE_DELIVERY_PRICE(0x10000 + 0x0001100),
        SERVICE_OFFICES(0x10000 + 0x0001101),
        SET_SERVICE_OFFICE(0x10000 + 0x0001110),
        UNIFIED_SEARCH(0x10000 + 0x0101111),

        USER_VEHICLE_LIST ( 0x1000000 ),
        USER_VEHICLE_PROFILE ( 0x1000001 ),
        USER_CREATE_CATEGORY ( 0x1000010 ),
        USER_GET_CATEGORY_LIST ( 0x1000011 ),
        USER_CHANGE_CATEGORY ( 0x1000100 ),
        USER_DELETE_CATEGORY ( 0x1000101 ),
        USER_DELETE_VEHICLE_PROFILE ( 0x1000110 ),
        USER_CHANGE_VEHICLE_CATEGORY ( 0x1000111 ),
        USER_GET_VEHICLE_NOTES_LIST ( 0x1001000 ),
        USER_ADD_VEHICLE_NOTE ( 0x1001001 ),
        USER_CHANGE_VEHICLE_NOTE ( 0x1001010 ),
        USER_ADD_VEHICLE_PROFILE ( 0x1001011 ),
        USER_TIE_VIN_TO_VEHICLE ( 0x1001100 ),
        USER_DELETE_VEHICLE_NOTE ( 0x1001101 ),
        USER_TIE_FRAME_TO_VEHICLE ( 0x1001110 ),
        USER_VEHICLE_PROFILE_SEARCH ( 0x1001111 ),

        USER_MAINTENANCE_CATALOGS_BRANDS( 0x1010000 ),
        USER_MAINTENANCE_CATALOGS_MODELS( 0x1010001 ),
        USER_MAINTENANCE_CATALOGS_MODIFICATIONS( 0x1010010 ),
        USER_MAINTENANCE_CATALOGS_DETAILS( 0x1010011 ),
        PRODUCT_CARD_TASK( 0x1010100 ),
        USER_TIE_MAINTENANCE_MODIFICATION_TO_VEHICLE( 0x1010101 ),
        USER_CHANGE_VEHICLE_YEAR( 0x1010110 ),
        BINDABLE_BRANDS( 0x1010111 ),

        USER_REMOVE_PHONE_OR_EMAIL(0x1000000 + 0x0011000),
        IDENTIFY_VEHICLE(0x1000000 + 0x0011001),
        INDEX_VEHICLE(0x1000000 + 0x0011010),
        INDEXATION_PROGRESS(0x1000000 + 0x0011011),

        OEM_TASK(0x1000000 + 0x0011100),
        ANALOG_IS_IN_CORRECT_TASK(0x1000000 + 0x0011101),

        FEEDBACK(0x1000000 + 0x0011110),
        BOOKMARK_CREATE(0x1000000 + 0x0011111),
        BOOKMARK_UPDATE(0x1000000 + 0x0100000),
        BOOKMARK_DELETE(0x1000000 + 0x0100001),

        BOOKMARKS_GET(0x1000000 + 0x0100010),

        BONUS_GET(0x1000000 + 0x0100011),
        BONUS_GET_CHARGE_INFO(0x1000000 + 0x0100100),
        BONUS_GET_HISTORY_INFO(0x1000000 + 0x0100101),
        GET_BONUS_SYSTEM_ENABLED(0x1000000 + 0x0100110),
        GET_ORDER_BONUS_BALANCE(0x1000000 + 0x0100111),


        REGISTER_CLICK(0x1000000 + 0x0110000),
        AUTO3N_CATALOG_TASK(0x1000000 + 0x0110001),
        PRODUCER_CATALOG_TASK(0x1000000 + 0x0110010),
        PAYMENT_GATE_CODES(0x1000000 + 0x0110011),
        ORDERS_SEARCH(0x1000000 + 0x0110100),
        GET_REVIEWS(0x1000000 + 0x0110101),
        ADD_COMMENT(0x1000000 + 0x0110110),
        ADD_REVIEW(0x1000000 + 0x0111011),
        REVIEW_LIKE(0x1000000 + 0x0110111),
        REVIEW_DISLIKE(0x1000000 + 0x0111000),
        COMMENT_LIKE(0x1000000 + 0x0111001),

        COMMENT_DISLIKE(0x1000000 + 0x0111010),
        ORDER_DATES(0x1000000 + 0x0111100),
        ORDER_STATUSES(0x1000000 + 0x0111101),

        /**
         * No case in byInt names this value, so byInt(UNDEFINED.toInt()) falls to the default
         * branch, which still yields UNDEFINED.
         */
        UNDEFINED ( 0x11111111 );

        private final int value;

        private Types (int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Reverse of toInt, written as literal cases, some in decimal. For example ADD_REVIEW is
         * 0x1000000 + 0x0111011 = 17895441, which is the case that returns ADD_REVIEW. A new
         * constant needs a matching case here, or byInt returns UNDEFINED for it.
         */
        public static Types byInt(int val) {
            Types res;
            switch (val) {
                case 0: res = USER_BALANCE_TASK; break;
                case 1: res = USER_ACTIVE_ORDER; break;
                // 16 and 17 are the decimal forms of 0x10 and 0x11.
                case 16: res = USER_ADD_ITEM_TO_BASKET; break;
                case 17: res = USER_REMOVE_ITEM_FROM_BASKET; break;
                case 0x100: res = USER_GET_ITEMS_FROM_BASKET; break;
                case 0x101: res = USER_ARCHIVAL_ORDER; break;
                case 0x110: res = USER_ORDER_CARD; break;
                case 0x111: res = USER_SHIPPING_METHODS; break;
                case 0x1000: res = USER_DELIVERY_POINTS; break;
                case 0x1001: res = USER_POST_DEPARTMENTS; break;
                case 0x1010: res = USER_CREATE_ORDER; break;
                case 0x1011: res = USER_PAYMENT_FORM; break;
                case 0x1100: res = USER_CLEAR_BASKET; break;
                case 0x1101: res = USER_LOGOUT_SESSION; break;
                case 0x1110: res = USER_GET_PROFILE_INFO; break;
                case 0x1111: res = USER_EDIT_PHONE_OR_EMAIL; break;
                case 0x10000: res = USER_CHANGE_ADDRESS; break;
                case 0x10001: res = USER_CHANGE_NAME; break;
                case 0x10010: res = USER_ADD_NEW_PHONE_OR_EMAIL; break;
                case 0x10011: res = USER_CHANGE_PASSWORD; break;
                case 0x10100: res = USER_BALANCE_HISTORY_TASK; break;
                case 0x10101: res = USER_TO_PAY_ORDER; break;
                case 0x10110: res = USER_PAYMENT_BALANCE_FROM; break;
                case 0x10111: res = USER_MESSAGING_INFO; break;
                case 0x11000: res = OEM_BRAND_TASK; break;
                case 0x11001: res = PRODUCT_SEARCH_TASK; break;
                case 0x11010: res = PRODUCT_TYPE_INFO_TASK; break;
                case 0x11011: res = OEM_BRAND_TASK_PRICES_ADDITIONAL; break;
                case 0x11100: res = CALCULATE_DELIVERY_PRICE; break;
                case 0x11101: res = SERVICE_OFFICES; break;
                case 0x11110: res = SET_SERVICE_OFFICE; break;
                case 0x111111: res = UNIFIED_SEARCH; break;
                case 0x1000000: res = USER_VEHICLE_LIST; break;
                case 0x1000001: res = USER_VEHICLE_PROFILE; break;
                case 0x1000010: res = USER_CREATE_CATEGORY; break;
                case 0x1000011: res = USER_GET_CATEGORY_LIST; break;
                case 0x1000100: res = USER_CHANGE_CATEGORY; break;
                case 0x1000101: res = USER_DELETE_CATEGORY; break;
                case 0x1000110: res = USER_DELETE_VEHICLE_PROFILE; break;
                case 0x1000111: res = USER_CHANGE_VEHICLE_CATEGORY; break;
                case 0x1001000: res = USER_GET_VEHICLE_NOTES_LIST; break;
                case 0x1001001: res = USER_ADD_VEHICLE_NOTE; break;
                case 0x1001010: res = USER_CHANGE_VEHICLE_NOTE; break;
                case 0x1001011: res = USER_ADD_VEHICLE_PROFILE; break;
                case 0x1001100: res = USER_TIE_VIN_TO_VEHICLE; break;
                case 0x1001101: res = USER_DELETE_VEHICLE_NOTE; break;
                case 0x1001110: res = USER_TIE_FRAME_TO_VEHICLE; break;
                case 0x1001111: res = USER_VEHICLE_PROFILE_SEARCH; break;
                case 0x1010000: res = USER_MAINTENANCE_CATALOGS_BRANDS; break;
                case 0x1010001: res = USER_MAINTENANCE_CATALOGS_MODELS; break;
                case 0x1010010: res = USER_MAINTENANCE_CATALOGS_MODIFICATIONS; break;
                case 0x1010011: res = USER_MAINTENANCE_CATALOGS_DETAILS; break;
                case 0x1010100: res = PRODUCT_CARD_TASK; break;
                case 0x1010101: res = USER_TIE_MAINTENANCE_MODIFICATION_TO_VEHICLE; break;
                case 0x1010110: res = USER_CHANGE_VEHICLE_YEAR; break;
                case 0x1010111: res = BINDABLE_BRANDS; break;
                case 16846848: res = USER_REMOVE_PHONE_OR_EMAIL; break;
                case 16846849: res = IDENTIFY_VEHICLE; break;
                case 16846864: res = INDEX_VEHICLE; break;
                case 16846865: res = INDEXATION_PROGRESS; break;
                case 16847104: res = OEM_TASK; break;
                case 16847105: res = ANALOG_IS_IN_CORRECT_TASK; break;
                case 16847120: res = FEEDBACK; break;
                case 16847121: res = BOOKMARK_CREATE; break;
                case 17825792: res = BOOKMARK_UPDATE; break;
                case 17825793: res = BOOKMARK_DELETE; break;
                case 17825808: res = BOOKMARKS_GET; break;
                case 17825809: res = BONUS_GET; break;
                case 17826048: res = BONUS_GET_CHARGE_INFO; break;
                case 17826049: res = BONUS_GET_HISTORY_INFO; break;
                case 17826064: res = GET_BONUS_SYSTEM_ENABLED; break;
                case 17826065: res = GET_ORDER_BONUS_BALANCE; break;
                case 17891328: res = REGISTER_CLICK; break;
                case 17891329: res = AUTO3N_CATALOG_TASK; break;
                case 17891344: res = PRODUCER_CATALOG_TASK; break;
                case 17891345: res = PAYMENT_GATE_CODES; break;
                case 17891584: res = ORDERS_SEARCH; break;
                case 17891585: res = GET_REVIEWS; break;
                case 17891600: res = ADD_COMMENT; break;
                case 17891601: res = REVIEW_LIKE; break;
                case 17895424: res = REVIEW_DISLIKE; break;
                case 17895425: res = COMMENT_LIKE; break;
                case 17895440: res = COMMENT_DISLIKE; break;
                case 17895441: res = ADD_REVIEW; break;
                case 17895680: res = ORDER_DATES; break;
                case 17895681: res = ORDER_STATUSES; break;
                // Any code not listed, including negatives, maps to UNDEFINED instead of throwing.
                default: res = UNDEFINED; break;
            }
            return res;
        }
    }

    /**
     * Matches equals: tasks of the same kind are equal and so return the same code.
     */
    public int hashCode() {
        return getType().toInt();
    }

    /**
     * Compares only getType, so two tasks of one kind with different URIs or data are equal, and a
     * set or map keyed by tasks keeps at most one per kind.
     */
    public boolean equals(Object obj) {
        if (obj instanceof HttpTaskUser) {
            HttpTaskUser u = (HttpTaskUser) obj;
            if (u.getType() == getType()) {
                return true;
            }
        }
        return false;
    }

    public Observer getObserver() {
        return mObserver;
    }

    public Observer[] getAdditionalObservers() {
        return mAdditionalObservers;
    }

    public void setAdditionalObservers(Observer[] observers) {
        this.mAdditionalObservers = observers;
    }

    public NetError getMessageCode() {
        return mMessageCode;
    }

    /**
     * Changes only the code and leaves any earlier message in place, unlike the two-argument form.
     */
    public void setError(NetError messageCode) {
        this.mMessageCode = messageCode;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * The runner sets this flag; this class only stores it.
     */
    public void setRunning(boolean running) {
        isRunning = running;
    }

    public OnHttpTaskCompletedListener getOnHttpTaskCompletedListener() {
        return onHttpTaskCompletedListener;
    }

    public void setOnHttpTaskCompletedListener(OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        this.onHttpTaskCompletedListener = onHttpTaskCompletedListener;
    }

    /**
     * Only 200 counts as success, so a reply of 201 or 204 is logged as a failure with that code.
     */
    public String getErrorLogMessage() {
        if (getResponseCode() == 200)
            return this.getClass().getSimpleName() + " was successful";
        else
            return this.getClass().getSimpleName() + " failed with code " + getResponseCode() + " and net error " + getMessageCode();
    }

    /**
     * A null array only logs an error. Null entries are skipped, and every other observer gets
     * update with this task and a null argument.
     */
    protected void refreshAdditionalObservers() {
        if (mAdditionalObservers != null) {
            for (Observer observer: mAdditionalObservers) {
                Log.i(this.getClass().getSimpleName(), "refreshAdditionalObservers, observer is " + observer);
                if (observer != null) observer.update(this, null);
            }
        }
        else Log.e(this.getClass().getSimpleName(), "refreshAdditionalObservers, mAdditionalObservers is null");
    }

    /**
     * Posts a refresh-basket message only when both the root handler and the main observer exist.
     * The observer is not called; only its class name is sent.
     */
    protected void updateBasketContent() {
        RootActivityHandler rah = RootActivityHandler.getInstance(null);
        if (rah != null && mObserver != null) {
            Message msg = new Message();
            msg.what = PageStates.PS_TASK_REFRESH_BASKET_CONTENT;
            // Success means exactly 200, the error action is a toast, and the last field names the
            // main observer's class.
            msg.obj = new UpdateResult(mResponseCode == 200, UpdateResult.ErrorAction.TOAST, mObserver.getClass().getSimpleName());
            rah.sendMessage(msg);
        }
    }

}
