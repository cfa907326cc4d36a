/*
 * Holds a flat set of public string constants used as shared keys, so the code that writes a value
 * and the code that reads it name the same key from one place. Each one is a compile-time
 * constant, so Java copies its value into every class that uses it. After changing a value,
 * recompile all of its users together, or a writer and a reader can end up with different keys.
 * Most values spell out the constant's own name, and the exceptions are noted where they are
 * declared.
 */
package dratalia.ru.auto3n.modules.app.utils;

/**
 * Every member is static, so users refer to SavedStateConstantsUtil.NAME directly and never need
 * an instance.
 */
public class SavedStateConstantsUtil {

    public static final String IS_FROM_AUTO3N_CATALOG = "IS_FROM_AUTO3N_CATALOG";

    /**
     * A constant fixes only the key string, not the type of what is stored under it, so the writer
     * and the reader must agree on that type themselves.
     */
    public static final String BRAND_ID = "BRAND_ID";
    public static final String VEHICLE_ID = "VEHICLE_ID";
    public static final String UNIT_ID = "UNIT_ID";
    public static final String CATALOG_ID = "CATALOG_ID";
    public static final String GROUP_ID = "GROUP_ID";

    /**
     * MESSAGE and MESSAGE_OBJECT_STRING further down are different strings. A value put under one
     * is never returned when reading the other.
     */
    public static final String MESSAGE = "MESSAGE";
    public static final String ITEM_CONTEXT_INFO = "ITEM_CONTEXT_INFO";

    public static final String MAINTENANCE_MODEL = "MAINTENANCE_MODEL";
    public static final String MAINTENANCE_MODEL_MODIFICATION = "MAINTENANCE_MODEL_MODIFICATION";

    public static final String CAR_INFO = "CAR_INFO";
    public static final String CAR_MODIFICATIONS = "CAR_MODIFICATIONS";
    public static final String SELECTED_MODIFICATIONS = "SELECTED_MODIFICATIONS";
    public static final String DETAIL_SCHEME_NAME = "DETAIL_SCHEME_NAME";
    public static final String DETAIL_SCHEME_CODE = "DETAIL_SCHEME_CODE";
    public static final String DETAIL_SCHEME_SSD = "DETAIL_SCHEME_SSD";
    public static final String MODIFICATION_SSD = "MODIFICATION_SSD";
    public static final String VIN_FRAME = "VIN_FRAME";

    public static final String IS_APP_BAR_EXPANDED = "IS_APP_BAR_EXPANDED";

    public static final String VEHICLE_BOOKMARK = "VEHICLE_BOOKMARK";
    public static final String VEHICLE_BOOKMARK_ID = "VEHICLE_BOOKMARK_ID";

    public static final String VIN_REQUEST = "VIN_REQUEST";
    public static final String VIN_REQUEST_IS_BINDING_SCENARIO = "VIN_REQUEST_IS_BINDING_SCENARIO";

    /**
     * The value ends in a space, "PL_FILTERS_KEY ", so a key typed by hand without the space would
     * not match it; go through the constant.
     */
    public static final String PL_FILTERS_KEY = "PL_FILTERS_KEY ";
    /**
     * This one also ends in a space, like PL_FILTERS_KEY above.
     */
    public static final String PL_FILTERS_VALUE = "PL_FILTERS_VALUE ";
    public static final String PL_FILTERS_PRICE_FROM_FILTER = "PL_FILTERS_PRICE_FROM_FILTER";
    public static final String PL_FILTERS_PRICE_TO_FILTER = "PL_FILTERS_PRICE_TO_FILTER";
    public static final String PL_FILTER_BUTTON_SUBHEAD = "PL_FILTER_BUTTON_SUBHEAD";
    public static final String PL_FILTERS_IS_BOTTOM_BAR_SHOWN = "PL_FILTERS_IS_BOTTOM_BAR_SHOWN";
    public static final String PL_FILTERS_ARE_SAVED = "PL_FILTERS_ARE_SAVED";
    public static final String PL_FILTERS_BRAND_FILTERS = "PL_FILTERS_BRAND_FILTERS";
    public static final String PL_FILTERS_HAS_DESCRIPTION_FILTER = "PL_FILTERS_HAS_DESCRIPTION_FILTER";
    public static final String PL_FILTERS_HAS_IMAGE_FILTER = "PL_FILTERS_HAS_IMAGE_FILTER";
    public static final String PL_FILTERS_DELIVERY_TO_FILTER = "PL_FILTERS_DELIVERY_TO_FILTER";
    public static final String PL_FILTERS_TOTAL = "PL_FILTERS_TOTAL";
    public static final String PL_FILTERS_IS_SAVED = "PL_FILTERS_IS_SAVED";
    public static final String PL_FILTERS_FORMED_URI = "PL_FILTERS_FORMED_URI";
    /**
     * This differs from PL_FILTERS_FORMED_URI one line up, so a value stored under one is not seen
     * when reading the other.
     */
    public static final String PL_FORMED_URI = "PL_FORMED_URI";
    /**
     * The KEY_ prefix is part of the stored string too: the value is "KEY_LOCKABLE", not
     * "LOCKABLE".
     */
    public static final String KEY_LOCKABLE = "KEY_LOCKABLE";
    public static final String KEY_LOCKABLE_FROM = "KEY_LOCKABLE_FROM";
    public static final String KEY_IS_FROM_BALANCE = "KEY_IS_FROM_BALANCE";
    public static final String KEY_IS_FROM_ORDER = "KEY_IS_FROM_ORDER";

    public static final String NAVIGATION_BAR_HEIGHT = "NAVIGATION_BAR_HEIGHT";
    public static final String NAVIGATION_BAR_TRANSLATION = "NAVIGATION_BAR_TRANSLATION";
    public static final String HAS_CHILD_FRAGMENT_HANDLER = "HAS_CHILD_FRAGMENT_HANDLER";
    public static final String CURRENT_TAB_POSITION = "CURRENT_TAB_POSITION";
    public static final String HAS_NAVIGATION_BAR = "HAS_NAVIGATION_BAR";
    public static final String PARAMETERS_SEARCH_LAST_TITLE = "PARAMETERS_SEARCH_LAST_TITLE";
    public static final String PARAMETERS_SEARCH_LAST_SSD = "PARAMETERS_SEARCH_LAST_SSD";

    /**
     * SUM here and ORDER_SUM further down are separate keys, so reading one never returns what was
     * stored under the other.
     */
    public static final String SUM = "SUM";
    public static final String BALANCE = "BALANCE";
    public static final String BONUS_BALANCE = "BONUS_BALANCE";

    public static final String CHEAP_ITEM = "CHEAP_ITEM";
    public static final String CAR_ATTRIBUTES = "CAR_ATTRIBUTES";
    public static final String FRAME = "FRAME";
    public static final String CAR_CATALOG_EXTENSION_NAME_KEY = "CAR_CATALOG_EXTENSION_NAME_KEY";
    public static final String CAR_CATALOG_CODE = "CAR_CATALOG_CODE";
    public static final String CAR_CATALOG_NAME = "CAR_CATALOG_NAME";
    public static final String DETAIL_VARIANTS_INIT_DATA = "DETAIL_VARIANTS_INIT_DATA";

    public static final String SYNC = "SYNC";
    public static final String FAST_ITEM = "FAST_ITEM";
    public static final String CARS_CONTAINER = "CARS_CONTAINER";

    public static final String CAR_TITLE = "CAR_TITLE";
    public static final String VEHICLE_CATEGORY_ID = "VEHICLE_CATEGORY_ID";
    public static final String VEHICLE_CATEGORY = "VEHICLE_CATEGORY";
    public static final String VEHICLE_PROFILE = "VEHICLE_PROFILE";
    public static final String VEHICLE_PROFILE_ID = "VEHICLE_PROFILE_ID";

    public static final String CAR_ITEM_JSON = "CAR_ITEM_JSON";
    public static final String VEHICLE_PARAMETER_CATALOG_ID = "VEHICLE_PARAMETER_CATALOG_ID";
    public static final String VEHICLE_PARAMETER_CATEGORY_ID = "VEHICLE_PARAMETER_CATEGORY_ID";
    public static final String VEHICLE_PARAMETER_GROUP_ID = "VEHICLE_PARAMETER_GROUP_ID";
    public static final String VEHICLE_PARAMETER_NAME = "VEHICLE_PARAMETER_NAME";
    public static final String VEHICLE_PARAMETER_TYPE = "VEHICLE_PARAMETER_TYPE";
    public static final String VEHICLE_PARAMETER_OPTIONS = "VEHICLE_PARAMETER_OPTIONS";
    public static final String VEHICLE_PARAMETER_TITLE = "VEHICLE_PARAMETER_TITLE";
    public static final String VEHICLE_PARAMETER_VALUE = "VEHICLE_PARAMETER_VALUE";

    public static final String VEHICLE_NOTE = "VEHICLE_NOTE";
    public static final String VEHICLE_BOOKMARK_COMMENT = "VEHICLE_BOOKMARK_COMMENT";
    public static final String VEHICLE_PARAMETER_VEHICLE_ID = "VEHICLE_PARAMETER_VEHICLE_ID";
    public static final String VEHICLE_PARAMETER_SSD = "VEHICLE_PARAMETER_SSD";

    public static final String SORTING_TYPE = "SORTING_TYPE";
    /**
     * Marked deprecated, so each use draws a compiler warning, but the value is unchanged and
     * still works as a key.
     */
    @Deprecated
    public static final String CITY = "CITY";
    public static final String IS_IN_GARAGE = "IS_IN_GARAGE";


    public static final String IS_SEARCH_IN_ALL_SOURCES = "IS_SEARCH_IN_ALL_SOURCES";
    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    public static final String CAR_CATALOG_EXTENSION_OPERATION_NAME_KEY = "CAR_CATALOG_EXTENSION_OPERATION_NAME_KEY";
    public static final String CAR_CATALOG_EXTENSION_FIELDS_KEY = "CAR_CATALOG_EXTENSION_FIELDS_KEY";
    public static final String CAR_CATALOG_BRAND = "CAR_CATALOG_BRAND";
    public static final String CAR_CATALOG_IMAGE = "CAR_CATALOG_IMAGE";
    public static final String CAR_CATALOG_FEATURES = "CAR_CATALOG_FEATURES";
    public static final String IS_ORIGINAL_CATALOG_ENABLED = "IS_ORIGINAL_CATALOG_ENABLED";
    public static final String ADDITIONAL_TEXT = "ADDITIONAL_TEXT";

    /**
     * The value is "ChosenShippingMethod", not the constant's name, so anything that matches
     * stored keys by their text must use this spelling.
     */
    public static final String CHOSEN_SHIPPING_METHOD_KEY = "ChosenShippingMethod";
    /**
     * This uses the same mixed-case style: the value is "DeliveryPoints".
     */
    public static final String DELIVERY_POINTS_KEY = "DeliveryPoints";
    public static final String SHIPPING_METHODS = "SHIPPING_METHODS";

    public static final String PDF_URI = "PDF_URI";

    public static final String COMPANY_NAME_TAG = "COMPANY_NAME_TAG";
    public static final String TRANSACTION_TAG = "TRANSACTION_TAG";
    public static final String FULL_NAME_TAG = "FULL_NAME_TAG";
    public static final String FIRST_NAME_TAG = "FIRST_NAME_TAG";
    public static final String SECOND_NAME_TAG = "SECOND_NAME_TAG";
    public static final String EMAIL_TAG = "EMAIL_TAG";
    public static final String IS_EMAIL = "IS_EMAIL";
    public static final String IS_LETTER = "IS_LETTER";
    public static final String PHONE_TAG = "PHONE_TAG";
    public static final String PASSWORD_HIDDEN_TAG = "PASSWORD_HIDDEN_TAG";
    public static final String PASSWORD_TAG = "PASSWORD_TAG";
    public static final String PERSON_TYPE_TAG = "PERSON_TYPE_TAG";
    public static final String SECOND_CONTACT_TAG = "SECOND_CONTACT_TAG";
    public static final String DO_NOT_ASK_AGAIN = "DO_NOT_ASK_AGAIN";

    /**
     * VIN, VIN_FRAME and FRAME are three separate keys with different values.
     */
    public static final String VIN = "VIN";
    public static final String CONTACTS = "CONTACTS";
    public static final String IS_SHOWING_WARNING = "IS_SHOWING_WARNING";
    public static final String PRINCIPAL = "PRINCIPAL";
    public static final String EDIT_PRINCIPAL_SCENARIO = "EDIT_PRINCIPAL_SCENARIO";
    public static final String SCENARIO_KEY = "SCENARIO_KEY";
    public static final String ADDRESS_INFO = "ADDRESS_INFO";
    public static final String ORDER_CARD_DATA = "ORDER_CARD_DATA";
    public static final String ORDER_SUM = "ORDER_SUM";
    public static final String ORDER_ID = "ORDER_ID";

    public static final String FROM_STATE = "FROM_STATE";
    public static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";

    public static final String STATUS_BAR_COLOR = "STATUS_BAR_COLOR";
    public static final String IS_ACTIVE_CONTRACT = "IS_ACTIVE_CONTRACT";
    public static final String IS_ACTIVE_USER = "IS_ACTIVE_USER";
    public static final String CURRENT_LATITUDE_KEY = "CURRENT_LATITUDE_KEY";
    public static final String CURRENT_LONGITUDE_KEY = "CURRENT_LONGITUDE_KEY";
    public static final String CURRENT_ZOOM_KEY = "CURRENT_ZOOM_KEY";
    public static final String FRAGMENT_TRANSACTION_FLAG = "FRAGMENT_TRANSACTION_FLAG";
    public static final String IS_FRAGMENT_SHOWN = "IS_FRAGMENT_SHOWN";
    public static final String SERVICE_OFFICE_SUGGESTED = "SERVICE_OFFICE_SUGGESTED";
    public static final String SERVICE_OFFICE_SELECTED = "SERVICE_OFFICE_SELECTED";
    public static final String SERVICE_OFFICE_DEFAULT = "SERVICE_OFFICE_DEFAULT";
    public static final String PRODUCTION_FROM = "PRODUCTION_FROM";
    public static final String PRODUCTION_TO = "PRODUCTION_TO";
    public static final String MESSAGE_OBJECT_STRING = "MESSAGE_OBJECT_STRING";

    public static final String BRANCH = "BRANCH";

    // E_Filters keys
    public static final String E_FILTERS_USED = "E_FILTERS_USED";
    /**
     * The E_FILTERS_ keys differ in text from the PL_FILTERS_ keys above, for example
     * "E_FILTERS_PRICE_FROM" against "PL_FILTERS_PRICE_FROM_FILTER". Both sets of values can
     * therefore sit in one store without overwriting each other.
     */
    public static final String E_FILTERS_MIN_PRICE = "E_FILTERS_MIN_PRICE";
    public static final String E_FILTERS_MAX_PRICE = "E_FILTERS_MAX_PRICE";
    public static final String E_FILTERS_PRICE_FROM = "E_FILTERS_PRICE_FROM";
    public static final String E_FILTERS_PRICE_TO = "E_FILTERS_PRICE_TO";
    public static final String E_FILTERS_MAX_DAYS = "E_FILTERS_MAX_DAYS";
    public static final String E_FILTERS_DAYS = "E_FILTERS_DAYS";
    public static final String E_FILTERS_PROMOTION = "E_FILTERS_PROMOTION";
    public static final String E_FILTERS_ORIGINAL_BRAND = "E_FILTERS_ORIGINAL_BRAND";
    public static final String E_FILTERS_WAREHOUSES_IDS = "E_FILTERS_WAREHOUSES_IDS";
    public static final String E_FILTERS_SELECTED_WAREHOUSES_IDS = "E_FILTERS_SELECTED_WAREHOUSES_IDS";
    public static final String E_FILTERS_PRODUCERS = "E_FILTERS_PRODUCERS";
    public static final String E_FILTERS_SELECTED_PRODUCERS = "E_FILTERS_SELECTED_PRODUCERS";
    public static final String E_FILTERS_RATINGS = "E_FILTERS_RATINGS";
    public static final String E_FILTERS_FILTERS = "E_FILTERS_FILTERS";
    public static final String E_FILTERS_RATING_PERCENT = "E_FILTERS_RATING_PERCENT";
    public static final String E_FILTERS_IS_FILTERING = "E_FILTERS_IS_FILTERING";

    public static final String IS_TOOL_BAR_SHOWN = "IS_TOOL_BAR_SHOWN";

    /**
     * These values are lowercase, "key_office_anonymous" and "key_office_registered", unlike most
     * keys in this class.
     */
    public static final String KEY_OFFICE_ANONYMOUS = "key_office_anonymous";
    public static final String KEY_OFFICE_REGISTERED = "key_office_registered";

    // Skipped Versions
    public static final String SKIPPED_VERSIONS = "SKIPPED_VERSIONS";

    public static final String IS_IMAGE_DOWNLOADED = "IS_IMAGE_DOWNLOADED";
    public static final String IS_PHOTO_IN_BASKET_SHOWN = "IS_PHOTO_IN_BASKET_SHOWN";
    public static final String IS_PHOTO_LOADING_WARNING_SHOWN = "IS_PHOTO_LOADING_WARNING_SHOWN";

    /**
     * These keep uppercase values, so they never clash with the lowercase office keys just above,
     * even though the names run in parallel; key matching is case-sensitive.
     */
    public static final String SETTLEMENT_ANONYMOUS = "SETTLEMENT_ANONYMOUS";
    public static final String SETTLEMENT_REGISTERED = "SETTLEMENT_REGISTERED";

    public static final String PHONE_VERIFICATION_SECRET_CODE = "PHONE_VERIFICATION_SECRET_CODE";
    public static final String PHONE_VERIFICATION_CODE = "PHONE_VERIFICATION_CODE";
    public static final String PHONE_VERIFICATION_TERM = "PHONE_VERIFICATION_TERM";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";

    public static final String BRAND_OEM = "BRAND_OEM";
    public static final String ANIMATION_TYPE = "ANIMATION_TYPE";
    public static final String ANIMATION_SETTINGS = "ANIMATION_SETTINGS";
    public static final String ITEMS_TO_REMOVE = "ITEMS_TO_REMOVE";
    public static final String ITEM = "ITEM";
    public static final String DELETED_ITEMS = "DELETED_ITEMS";
    public static final String ITEM_TO_REPLACE = "ITEM_TO_REPLACE";
    /**
     * The value is lowercase with a trailing space, "value ", so it differs from PL_FILTERS_VALUE
     * and from any key spelled "VALUE".
     */
    public static final String VALUE = "value ";
    /**
     * Likewise, the value is "key " with a trailing space, so it does not match PL_FILTERS_KEY.
     */
    public static final String KEY = "key ";
    public static final String US_QUERY_ID = "US_QUERY_ID";
    public static final String US_QUERY_ID_TIME_STAMP = "US_QUERY_ID_TIME_STAMP";

    public static final String SETTINGS_PHOTO_LOAD = "SETTINGS_PHOTO_LOAD";

    public static final String PAYMENT_RESULT = "PAYMENT_RESULT";
}
