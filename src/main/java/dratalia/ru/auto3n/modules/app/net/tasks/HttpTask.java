/*
 * Base for the app's HTTP tasks. Each subclass describes its request through a Types constant, a
 * RequestType, a URI and request data, and receives the response through execute. The base keeps
 * the state shared by all tasks: a response code, a NetError with its message, an Observer and a
 * completion listener. It also builds a log line from the response code, which subclasses store
 * and return. It extends java.util.Observable, but the observer it holds is the app's own Observer
 * type; a subclass may also set that field in its constructor.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.net.HttpURLConnection;
import java.util.Observable;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONObject;

public abstract class HttpTask extends Observable {

    /**
     * Each task kind has a fixed int code. byInt turns a code back into its constant, so toInt
     * followed by byInt gives back every constant, UNDEFINED included.
     */
    public enum Types {
        OEM_TASK(0),
        OEM_BRAND_TASK(1),
        PRODUCT_CARD_TASK(16),
        CATEGORIES_TREE_TASK(17),
        CATEGORIES_WITH_IDS_TASK(18),
        PRODUCT_TYPE_INFO_TASK(256),
        PRODUCT_SEARCH_TASK(257),
        MODIFICATIONS_BY_VIN(272),
        MODIFICATIONS_BY_FRAME(273),
        AUTO3N_CATALOG_TASK(4096),
        PRODUCER_CATALOG_TASK(4097),
        AUTO3N_UNITS_FOR_CATEGORY_TASK(4112),
        PRODUCER_UNITS_FOR_CATEGORY_TASK(4113),
        DETAIL_NODE_INFORMATION_TASK(4352),
        CAR_BRAND_CATALOGS_TASK(4353),
        AUTO_PARAMETERS(4368),
        PRODUCT_BRANDS_TASK(4369),
        USER_REGISTRATION(65536),
        USER_EMAIL_VERIFICATION(65537),
        USER_AVAILABLE_PRINCIPAL(65552),
        USER_LOGIN_SESSION(65553),
        USER_LOGOUT_SESSION(65792),
        USER_GET_PROFILE_INFO(65793),
        USER_CHANGE_NAME(65808),
        USER_CHANGE_ADDRESS(65809),
        USER_CHANGE_PASSWORD(69632),
        USER_START_PHONE_VERIFICATION(69633),
        USER_FINISH_PHONE_VERIFICATION(69648),
        USER_START_RESET_PASSWROD(69649),
        USER_FINISH_RESET_PASSWROD(69888),
        USER_START_EMAIL_PASSWROD_RESET(69889),
        USER_ADD_NEW_PHONE_OR_EMAIL(69904),
        USER_EDIT_PHONE_OR_EMAIL(69905),
        USER_REMOVE_PHONE_OR_EMAIL(1048576),
        GET_PAYMENT_TYPES(1048577),
        ADDRESS_SEARCH(1048592),
        GET_FEEDBACK_PHONE(1048832),
        DETAIL_VARIANTS(1048833),
        COUNTRIES(1048848),
        REGIONS(1048849),
        AREAS(1052672),
        SETTLEMENTS(1052673),
        STREETS(1052688),
        HOUSES(1052689),
        CATALOGS_COUNT(1052928),
        UNIFIED_SEARCH(1052929),
        KNOWN_SETTLEMENTS(1052944),
        INDEXED_VEHICLE_MODIFICATION(1052945),
        DOCUMENT_PUBLIC_OFFER(1114112),
        SETTLEMENT_BY_LOCATION(1114113),
        GET_SHOPS_PRICES(1114128),
        VEHICLE_INFO(1114129),
        USER_REGISTRATION_REQUEST(1114368),
        GET_COMMENTS(1114369),
        NEIGHBORS_SETTLEMENT_BY_LOCATION(1114384),
        /**
         * byInt also returns UNDEFINED for any code not listed, so an unknown code cannot be told
         * apart from UNDEFINED's own value.
         */
        UNDEFINED(286331153);

        private final int value;

        Types(int v) {
            this.value = v;
        }

        public int toInt() {
            return value;
        }

        /**
         * Maps by explicit cases rather than by scanning values(), so a new constant needs its own
         * case here or its code comes back as UNDEFINED. For example, byInt(272) gives
         * MODIFICATIONS_BY_VIN and byInt(2) gives UNDEFINED.
         */
        public static Types byInt(int v) {
            switch (v) {
                case 0: return OEM_TASK;
                case 1: return OEM_BRAND_TASK;

                case 16: return PRODUCT_CARD_TASK;
                case 17: return CATEGORIES_TREE_TASK;
                case 18: return CATEGORIES_WITH_IDS_TASK;

                case 256: return PRODUCT_TYPE_INFO_TASK;
                case 257: return PRODUCT_SEARCH_TASK;

                case 272: return MODIFICATIONS_BY_VIN;
                case 273: return MODIFICATIONS_BY_FRAME;

                case 4096: return AUTO3N_CATALOG_TASK;
                case 4097: return PRODUCER_CATALOG_TASK;
                case 4112: return AUTO3N_UNITS_FOR_CATEGORY_TASK;
                case 4113: return PRODUCER_UNITS_FOR_CATEGORY_TASK;

                case 4352: return DETAIL_NODE_INFORMATION_TASK;
                case 4353: return CAR_BRAND_CATALOGS_TASK;
                case 4368: return AUTO_PARAMETERS;
                case 4369: return PRODUCT_BRANDS_TASK;

                case 65536: return USER_REGISTRATION;
                case 65537: return USER_EMAIL_VERIFICATION;
                case 65552: return USER_AVAILABLE_PRINCIPAL;
                case 65553: return USER_LOGIN_SESSION;
                case 65792: return USER_LOGOUT_SESSION;
                case 65793: return USER_GET_PROFILE_INFO;
                case 65808: return USER_CHANGE_NAME;
                case 65809: return USER_CHANGE_ADDRESS;
                case 69632: return USER_CHANGE_PASSWORD;
                case 69633: return USER_START_PHONE_VERIFICATION;
                case 69648: return USER_FINISH_PHONE_VERIFICATION;
                case 69649: return USER_START_RESET_PASSWROD;
                case 69888: return USER_FINISH_RESET_PASSWROD;
                case 69889: return USER_START_EMAIL_PASSWROD_RESET;
                case 69904: return USER_ADD_NEW_PHONE_OR_EMAIL;
                case 69905: return USER_EDIT_PHONE_OR_EMAIL;
                case 1048576: return USER_REMOVE_PHONE_OR_EMAIL;

                case 1048577: return GET_PAYMENT_TYPES;
                case 1048592: return ADDRESS_SEARCH;
                case 1048832: return GET_FEEDBACK_PHONE;
                case 1048833: return DETAIL_VARIANTS;
                case 1048848: return COUNTRIES;
                case 1048849: return REGIONS;
                case 1052672: return AREAS;
                case 1052673: return SETTLEMENTS;
                case 1052688: return STREETS;
                case 1052689: return HOUSES;
                case 1052928: return CATALOGS_COUNT;
                case 1052929: return UNIFIED_SEARCH;
                case 1052944: return KNOWN_SETTLEMENTS;
                case 1052945: return INDEXED_VEHICLE_MODIFICATION;
                case 1114112: return DOCUMENT_PUBLIC_OFFER;
                case 1114113: return SETTLEMENT_BY_LOCATION;
                case 1114128: return GET_SHOPS_PRICES;
                case 1114129: return VEHICLE_INFO;
                case 1114368: return USER_REGISTRATION_REQUEST;
                case 1114369: return GET_COMMENTS;
                case 1114384: return NEIGHBORS_SETTLEMENT_BY_LOCATION;

                default: return UNDEFINED;
            }
        }
    }

    /**
     * Starts at 0 until a subclass stores a status code through setResponseCode.
     */
    protected int mResponseCode = 0;
    /**
     * Error state starts as NetError.UNDEFINED with a null message; setError replaces both
     * together.
     */
    protected NetError mMessageCode = NetError.UNDEFINED;
    protected String mMessage;
    protected Observer mObserver;

    protected OnHttpTaskCompletedListener onHttpTaskCompletedListener;

    public void setObserver(Observer observer) {
        mObserver = observer;
    }

    public Observer getObserver() {
        return this.mObserver;
    }

    /**
     * Only records the pair; it neither notifies the observer nor changes the response code.
     */
    public void setError(String aMessage, NetError aCode) {
        mMessage = aMessage;
        mMessageCode = aCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public NetError getMessageCode() {
        return mMessageCode;
    }

    public OnHttpTaskCompletedListener getOnHttpTaskCompletedListener() {
        return onHttpTaskCompletedListener;
    }

    public void setOnHttpTaskCompletedListener(OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        this.onHttpTaskCompletedListener = onHttpTaskCompletedListener;
    }

    /**
     * The outcome is judged only by getResponseCode equalling HTTP_OK (200); the error code and
     * message are ignored in that case. For a task left at 404 without setError, the text reads
     * "HttpTaskAddressSearch failed with code 404, net error UNDEFINED and message: null".
     */
    public String getErrorLogMessage() {
        if (getResponseCode() == HttpURLConnection.HTTP_OK) {
            return getClass().getSimpleName() + " was successful";
        } else {
            return getClass().getSimpleName() + " failed with code " + getResponseCode() +
                    ", net error " + getMessageCode() + " and message: " + getMessage();
        }
    }

    /**
     * Each subclass reports one fixed kind; HttpTaskAddressSearch, for instance, reports
     * ADDRESS_SEARCH.
     */
    public abstract Types getType();

    public abstract void setResponseCode(int aCode);

    public abstract int getResponseCode();

    public abstract String getRequestData();

    public abstract RequestType getRequestType();

    /**
     * The base gives no notification itself. In HttpTaskAddressSearch, refresh hands the task to
     * its observer.
     */
    public abstract void refresh();

    /**
     * Receives parsed JSON; HttpTaskAddressSearch reads the response object from the first
     * argument.
     */
    public abstract void execute(JSONObject... args);

    public abstract String getURI();

    /**
     * Timeout of 15000 for any subclass that does not override it. It is separate from the
     * timeouts held in ConnectionParams.
     */
    public int getTimeout() {
        return 15000;
    }
}
