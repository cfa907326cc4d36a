/*
 * Defines page-state codes as plain int constants on a class, not as an enum, so callers compare
 * them with == or switch on them, and any other int can be passed where one of these codes is
 * expected. Every field is a public static final int with a literal value, so each is a
 * compile-time constant. It can serve as a case label, and the compiler copies the number into
 * every class that uses it, so a changed value reaches those classes only when they are
 * recompiled. The values are unique except for two pairs noted below, and none of them is 0.
 */
package dratalia.ru.auto3n.modules.app.enums;

// PS = Page State
public class PageStates {
    /**
     * Fields are sorted by name rather than by value, so before picking a number for a new field,
     * search the whole list for it; a repeated value compiles without any warning, as the two
     * existing pairs show.
     */
    public static final int PS_ADD_NEW_PHONE_EMAIL = 17829905;
    public static final int PS_AUTO_PARAMETERS_SEARCH_PAGE = 16777472;
    public static final int PS_BALANCE_HISTORY = 1114369;
    public static final int PS_BASKET_HISTORY_PAGE_FRAGMENT = 269553920;
    public static final int PS_BONUS_BALANCE_PAGE = 1114113;
    public static final int PS_BOOKMARKS = 16777473;
    public static final int PS_BOOKMARK_EDITING = 1052929;
    public static final int PS_CABINET_GARAGE_PAGE_FRAGMENT = 269549825;
    public static final int PS_CABINET_ORDERS_PAGE_FRAGMENT = 286265617;
    public static final int PS_CABINET_ORDER_CARD_PAGE_FRAGMENT = 65536;
    public static final int PS_CABINET_USER_BALANCE = 269488401;
    public static final int PS_CABINET_USER_SETTINGS_EDITABLE_PAGE_FRAGMENT = 1114384;
    public static final int PS_CABINET_USER_SETTINGS_PAGE_FRAGMENT = 1114112;
    public static final int PS_CAR_INFO_TOP = 4112;
    public static final int PS_CHANGE_EMAIL_OR_PHONE_PAGE = 16847104;
    public static final int PS_CHECK_FINES_BY_RECEIPT = 286265600;
    public static final int PS_CHECK_FINES_BY_STS = 286326785;
    public static final int PS_CLEAR_BACK_STACK = 17825809;
    public static final int PS_COMPLAINT_COMMENT = 286331136;
    public static final int PS_COMPLAINT_REVIEW = 286330897;
    public static final int PS_CREATE_MY_REVIEW = 286330896;
    public static final int PS_DEVICE_TOKEN_REAUTH = 285217041;
    public static final int PS_EDIT_MY_COMMENT = 285212672;
    public static final int PS_EDIT_MY_REVIEW = 286330880;
    public static final int PS_EVALUATION_FILTERS = 269549584;
    public static final int PS_EVALUATION_FILTERS_CHECK_VARIANTS = 269549585;
    public static final int PS_EVALUATION_PAGE_FRAGMENT = 4352;
    public static final int PS_EVALUATION_PAGE_FRAGMENT_REFRESH = 17891601;
    public static final int PS_FINES = 286261249;
    public static final int PS_FINES_DOCUMENTS = 286261504;
    public static final int PS_FINES_HISTORY = 286261505;
    public static final int PS_FINES_MAIN_ANONYMOUS = 286326801;
    public static final int PS_FINES_MAIN_AUTHORIZED = 286326800;
    public static final int PS_FINES_PAYMENT = 286261520;
    public static final int PS_FINES_PAYMENT_DOCUMENTS = 286261521;
    public static final int PS_FINE_INFO = 286261264;
    public static final int PS_FINE_INFO_AS_CHILD = 269553921;
    public static final int PS_FINE_PAYMENT_PREPARATION = 286261265;
    public static final int PS_FULL_SCREEN_IMAGE_PAGE_FRAGMENT = 268435457;
    public static final int PS_GARAGE_CAR_INFO = 16846865;
    public static final int PS_GARAGE_SEARCH_IMPROVEMENT = 16846864;
    public static final int PS_GARAGE_VEHICLE_PROFILE_INFO = 269549840;
    public static final int PS_GO_TO_BIG_MAP = 285217040;
    public static final int PS_GO_TO_FILTERS = 286261248;
    public static final int PS_GO_TO_FILTER_VARIANTS = 285212929;
    public static final int PS_GO_TO_PRODUCTS_BY_PROMOTION = 285216785;
    public static final int PS_GO_TO_PROMOTIONS = 285217024;
    public static final int PS_GO_TO_VEHICLE_MODIFICATIONS = 285216784;
    public static final int PS_GO_TO_VEHICLE_SELECTION = 285212944;
    public static final int PS_GO_TO_VEHICLE_VARIANT_SELECTION = 285216769;
    /**
     * The five PS_INIT_DEFAULT_*_SCENARIO fields use the suffixes BASKET, CABINET, FINES, OTHER
     * and SHOP, the same five suffixes the PS_RESTORE_*_SCENARIO fields use.
     */
    public static final int PS_INIT_DEFAULT_BASKET_SCENARIO = 269484289;
    public static final int PS_INIT_DEFAULT_CABINET_SCENARIO = 269484304;
    public static final int PS_INIT_DEFAULT_FINES_SCENARIO = 286327041;
    public static final int PS_INIT_DEFAULT_OTHER_SCENARIO = 269484305;
    public static final int PS_INIT_DEFAULT_SHOP_SCENARIO = 269484288;
    public static final int PS_MAINTENANCE_CATALOGS = 16781584;
    public static final int PS_MAINTENANCE_CATALOGS_DETAILS = 16846849;
    public static final int PS_MAINTENANCE_CATALOGS_MODELS = 16781585;
    public static final int PS_MAINTENANCE_CATALOGS_MODIFICATIONS = 16846848;
    public static final int PS_MAINTENANCE_CATALOGS_YEARS = 16843025;
    public static final int PS_NEW_EVALUATION_PAGE_FRAGMENT = 269549569;
    public static final int PS_OFFICE_PREVIEW = 269488384;
    public static final int PS_OPEN_INFO = 286265616;
    public static final int PS_ORDER_PAGE_AS_ROOT_CHILD = 65809;
    public static final int PS_PAGES_ROOT_LAYER = 1;
    public static final int PS_PAGE_ABOUT_APP = 69904;
    public static final int PS_PAGE_ACCOUNT_REGISTRATION = 1052673;
    public static final int PS_PAGE_AUTHORIZATION_CHILD = 285212689;
    public static final int PS_PAGE_AUTHORIZATION_ENTRY = 1048833;
    public static final int PS_PAGE_AUTHORIZATION_FROM_CABINET = 1048848;
    public static final int PS_PAGE_AUTHORIZATION_ROOT = 1052688;
    public static final int PS_PAGE_AUTHORIZATION_ROOT_SHOP = 16781312;
    public static final int PS_PAGE_AUTHORIZATION_ROOT_TEST = 269553681;
    public static final int PS_PAGE_CABINET_UNAUTHORIZED = 1052944;
    public static final int PS_PAGE_CATEGORIES_SIMPLE_LIST = 273;
    public static final int PS_PAGE_CONNECT_TO_SHOP = 17895697;
    public static final int PS_PAGE_CONNECT_TO_SHOP_MAP = 1052945;
    public static final int PS_PAGE_DELIVERY_POINT_INFO = 69632;
    public static final int PS_PAGE_DETAILS_SCHEME = 4369;
    public static final int PS_PAGE_DETAILS_SCHEME_DETAIL_VARIANTS = 1048593;
    public static final int PS_PAGE_DETAILS_SCHEME_INFO = 17826065;
    public static final int PS_PAGE_DOWNLOAD_PHOTO = 1118481;
    public static final int PS_PAGE_EMAIL_PASSWORD_RECOVERY = 16777216;
    public static final int PS_PAGE_EMAIL_VERIFICATION = 1118465;
    public static final int PS_PAGE_FEEDBACK = 17826064;
    public static final int PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH = 16842752;
    public static final int PS_PAGE_FIRST_LEVEL_CATEGORIES_LIST = 16842768;
    public static final int PS_PAGE_LOCALITY = 69905;
    public static final int PS_PAGE_MAP_FULLSCREEN = 17830161;
    public static final int PS_PAGE_MAP_FULLSCREEN_DUMMY = 285212928;
    public static final int PS_PAGE_MODEL_CHASES = 16777233;
    public static final int PS_PAGE_NEW_MAP = 285282321;
    public static final int PS_PAGE_NOTIFICATION_SETTINGS = 17891584;
    public static final int PS_PAGE_OEM_SEARCH_VENDOR = 4113;
    public static final int PS_PAGE_ORDER_CONFIRMATION = 69888;
    public static final int PS_PAGE_ORDER_CONFIRMATION_CONTACTS_EDITING = 69889;
    public static final int PS_PAGE_OTHER_VARIANTS_AUTO_SELECTION_PAGE = 16777232;
    public static final int PS_PAGE_OWN_STORY_PAGE = 286327056;
    public static final int PS_PAGE_PASSWORD_RECOVERY = 1048849;
    public static final int PS_PAGE_PASSWORD_RECOVERY_NEW_PASSWORD = 1052672;
    public static final int PS_PAGE_PAYMENT_TYPE = 16847120;
    public static final int PS_PAGE_PAYMENT_WEB_VIEW = 1048832;
    public static final int PS_PAGE_PAYMENT_WEB_VIEW_BY_PRICE = 268435456;
    public static final int PS_PAGE_PHONE_VERIFICATION = 1118480;
    public static final int PS_PAGE_PRODUCT_LIST = 16842769;
    public static final int PS_PAGE_PRODUCT_LIST_FILTERS = 16843008;
    public static final int PS_PAGE_REMOVE = 1052928;
    public static final int PS_PAGE_SHIPPING_METHOD = 16843009;
    public static final int PS_PAGE_SHIPPING_METHOD_COURIER = 1048576;
    public static final int PS_PAGE_SHIPPING_METHOD_COURIER_SELECTION = 17826049;
    public static final int PS_PAGE_SHIPPING_METHOD_COURIER_V2 = 17826048;
    public static final int PS_PAGE_SHIPPING_METHOD_POST_DELIVERY_OPTION = 1048592;
    public static final int PS_PAGE_SHIPPING_METHOD_POST_DEPARTMENT_OPTION = 1048577;
    public static final int PS_PAGE_SHIPPING_METHOD_POST_PARCEL_TYPES_INFO = 1118464;
    public static final int PS_PAGE_SHIPPING_METHOD_SELF = 16843024;
    public static final int PS_PAGE_THANKS_REGISTRATION_REQUEST = 268501249;
    public static final int PS_PAGE_THIRD_LEVEL_CATEGORIES_LIST = 65537;
    public static final int PS_PAGE_TOP_SELLING_PRODUCTS = 12345;
    public static final int PS_PAGE_USER_CHOICE_PRODUCTS = 23456;
    public static final int PS_PAGE_VEHICLE_SELECTION = 16;
    public static final int PS_PAGE_VIN_FILTER_MAIN = 17825793;
    public static final int PS_PAGE_VIN_FILTER_VIN_NUMBER = 17825808;
    public static final int PS_PAGE_VIN_FRAME_AUTO_INFO = 16842753;
    public static final int PS_PAGE_VIN_FRAME_AUTO_SELECTION_PAGE = 65553;
    public static final int PS_PAGE_VIN_FRAME_BINDING = 17829888;
    public static final int PS_PAGE_VIN_FRAME_DETAILS = 65552;
    public static final int PS_PAGE_VIN_FRAME_DETAIL_INFO_F_AUTO3N = 65793;
    public static final int PS_PAGE_VIN_FRAME_DETAIL_INFO_F_PRODUCER = 65808;
    public static final int PS_PAGE_VIN_FRAME_MODIFICATIONS = 65792;
    public static final int PS_PAGE_VIN_REQUEST_CATALOG_SELECTION = 1118209;
    public static final int PS_PAGE_VIN_REQUEST_DETAILS_INPUT = 269488129;
    public static final int PS_PAGE_VIN_REQUEST_VIN_FRAME_INPUT = 17895441;
    public static final int PS_PAGE_VIN_REQUEST_VIN_FRAME_MODIFICATIONS = 17895696;
    public static final int PS_PAGE_WEB_VIEW = 1052689;
    public static final int PS_PARENT_ANSWER = 286330881;
    public static final int PS_POP_BACK_STACK = 286331153;
    public static final int PS_PRODUCT_CARD_PAGE_FRAGMENT = 4353;
    /**
     * Shares the value 269488128 with PS_RESTORE_SHOP_SCENARIO. Any == test or switch on the int
     * treats the two as the same state, and one switch cannot list both as separate cases, because
     * duplicate case labels do not compile.
     */
    public static final int PS_REFRESH_BASKET_START_VIEW_CONTENT = 269488128;
    public static final int PS_REFRESH_RECAPCHA_PAGE = 17830145;
    /**
     * Shares 17895440 with PS_VIN_REQUEST_CAR_INFO. As with the other repeated pair, the two names
     * are interchangeable at run time and cannot both be case labels in one switch.
     */
    public static final int PS_REFRESH_VIN_REQUEST_GARAGE_LAYER = 17895440;
    public static final int PS_REGISTRATION_VARIANT_SELECTION = 269488385;
    public static final int PS_RESTORE_BASKET_SCENARIO = 269488144;
    public static final int PS_RESTORE_CABINET_SCENARIO = 269488145;
    public static final int PS_RESTORE_FINES_SCENARIO = 286327040;
    public static final int PS_RESTORE_OTHER_SCENARIO = 269549568;
    /**
     * Same value as PS_REFRESH_BASKET_START_VIEW_CONTENT, so a receiver comparing ints cannot tell
     * which of the two names the sender used.
     */
    public static final int PS_RESTORE_SHOP_SCENARIO = 269488128;
    public static final int PS_REVIEWS = 286331137;
    public static final int PS_REVIEWS_AS_COMMENT_FOCUSED = 285212688;
    public static final int PS_REVIEWS_AS_REVIEW_FOCUSED = 285212673;
    public static final int PS_ROOT_POP_BACK_STACK = 17830160;
    public static final int PS_SELECT_ROOT_PAGE = 17825792;
    public static final int PS_SET_NEW_VERSION_WARNING = 17891328;
    public static final int PS_SHOP = 286265344;
    public static final int PS_SHOP_ABOUT = 286265345;
    public static final int PS_SHOP_BILLINGS = 286265360;
    public static final int PS_SHOP_BONUS_PROGRAM = 286265361;
    public static final int PS_SHOP_REVIEWS = 285212945;
    public static final int PS_SHOW_ADMIN_MESSAGE = 286327057;
    public static final int PS_SHOW_CABINET = 1114368;
    public static final int PS_SHOW_MAP_FULLSCREEN = 16777488;
    public static final int PS_SHOW_VIN_FRAME_INFO = 285216768;
    public static final int PS_SUKA_AUTHORIZATION = 17895424;
    public static final int PS_SWITCH_SCENARIO = 286265601;
    public static final int PS_TASK_ADD_VEHICLE_TO_GARAGE = 16847105;
    public static final int PS_TASK_ON_CONNECTIVITY_CHANGE = 1118208;
    public static final int PS_TASK_REFRESH_BASKET_CONTENT = 1114129;
    public static final int PS_TASK_REFRESH_USER_DATA = 1114128;
    public static final int PS_TASK_RELOAD_CATALOGS = 17891345;
    public static final int PS_TASK_SET_BALANCE = 1118225;
    public static final int PS_TASK_SHOW_MESSAGE = 17891329;
    public static final int PS_TASK_UPDATE_DATA = 1118224;
    public static final int PS_TASK_UPDATE_GARAGE = 16781569;
    public static final int PS_TASK_UPDATE_GARAGE_GO_INTO = 285217025;
    public static final int PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE = 17891344;
    public static final int PS_TEST = 286331152;
    public static final int PS_TO_FILTER_GARAGE_CAR = 17895680;
    public static final int PS_TO_NEED_TO_PAY_LIST_PAGE = 1114385;
    public static final int PS_UPDATE_OFFERS_COUNT_IN_EVALUATION_FILTERS = 269549824;
    public static final int PS_UPDATE_VEHICLE_NOTE = 16781328;
    public static final int PS_USEARCH_CAR_INFO = 16847121;
    public static final int PS_USED_FILTERS_FRAGMENT = 17;
    public static final int PS_USED_INFO_PAGE_FRAGMENT = 17830144;
    public static final int PS_VEHICLE_BRAND_SELECTOR = 256;
    public static final int PS_VEHICLE_CATEGORIES = 16781329;
    public static final int PS_VEHICLE_CATEGORY_PROFILE = 16781568;
    public static final int PS_VEHICLE_INFO_PAGE = 16777489;
    public static final int PS_VEHICLE_NOTES_PAGE = 269549841;
    public static final int PS_VEHICLE_NOTE_PROFILE = 16781313;
    public static final int PS_VIN_CARD = 17829889;
    public static final int PS_VIN_CHAT = 17891585;
    public static final int PS_VIN_REQUEST = 17895681;
    /**
     * Same number as PS_REFRESH_VIN_REQUEST_GARAGE_LAYER, so a receiver sees one state for both
     * names.
     */
    public static final int PS_VIN_REQUEST_CAR_INFO = 17895440;
    public static final int PS_VIN_REQUEST_HISTORY = 17891600;
    public static final int PS_VIN_VOTE = 17895425;
    /**
     * UNDEFINED is not 0, so an int field left at its default value of 0 equals neither UNDEFINED
     * nor any other constant here. Code that needs an explicit "no state" value must assign
     * UNDEFINED itself.
     */
    public static final int UNDEFINED = 286326784;
}
