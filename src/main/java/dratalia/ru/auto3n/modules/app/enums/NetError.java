/*
 * Turns error strings into constants so callers can compare against constants instead of raw text.
 * Each constant stores a string, and toString returns that string rather than the constant name.
 * byString goes the other way: it first tests two message prefixes, then matches exact strings in
 * a switch, and returns UNDEFINED for anything it does not recognize. Several inputs can map to
 * one constant, so the mapping is not one-to-one.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum NetError {
    /**
     * Перечисления для сетевых ошибок.
     */
    ADDRESS_NOT_FOUND("ADDRESS_NOT_FOUND"),
    OLD_PASSWORD_NOT_MATCH("OLD_PASSWORD_NOT_MATCH"),
    BAD_AUTH_TOKEN("BAD_AUTH_TOKEN"),
    USER_OR_PASSWORD_NOT_FOUND("USER_OR_PASSWORD_NOT_FOUND"),
    EMAIL_EXISTS("EMAIL_EXISTS"),
    MOBILE_PHONE_EXISTS("MOBILE_PHONE_EXISTS"),
    PRINCIPAL_NOT_FOUND("PRINCIPAL_NOT_FOUND"),
    ALREADY_BLOCKED("ALREADY_BLOCKED"),
    ALREADY_ACTIVE("ALREADY_ACTIVE"),
    LAST_RECORD("LAST_RECORD"),
    ALREADY_VERIFIED("ALREADY_VERIFIED"),
    NOTHING_VERIFY("NOTHING_VERIFY"),
    VERIFICATION_EXPIRED("VERIFICATION_EXPIRED"),
    CODE_NOT_FOUND("CODE_NOT_FOUND"),
    CODE_EXPIRED("CODE_EXPIRED"),
    DEVICE_TOKEN_NOT_FOUND("DEVICE_TOKEN_NOT_FOUND"),
    AUTH_TOKEN_NOT_FOUND("AUTH_TOKEN_NOT_FOUND"),
    PRICE_NOT_FOUND("PRICE_NOT_FOUND"),
    /**
     * Here the stored string differs from the constant name. toString therefore gives
     * Unauthorized, which is the same spelling byString matches.
     */
    UNAUTHORIZED("Unauthorized"),
    NO_INTERNET_CONNECTION("NO_INTERNET_CONNECTION"),
    QUANTITY_NOT_AVAILABLE("QUANTITY_NOT_AVAILABLE"),
    /**
     * The stored text is a message. byString yields this constant from three inputs: a string
     * starting with that message plus a colon, a string starting with "No items can be ordered:",
     * or the exact code SHOP_CART_ITEMS_NOT_FOUND.
     */
    NO_SELECTED_SHOP_CART_ITEMS_FOUND("No selected shop cart items found"),
    /**
     * The stored string SHIPPING_OPTIONS_NOT_FOUND differs from the constant name, and byString
     * matches on that stored string.
     */
    NO_APPROPPRIATE_SHIPPING_OPTION_FOUND("SHIPPING_OPTIONS_NOT_FOUND"),
    CAPTCHA_REQUIRED("CAPTCHA_REQUIRED"),
    BRANDS_CORRESPONDENCE_VIOLATION("BRANDS_CORRESPONDENCE_VIOLATION"),
    VIN_CODE_NOT_INDEXED("VIN_CODE_NOT_INDEXED"),
    VIN_CODE_INDEXATION_IN_PROGRESS("VIN_CODE_INDEXATION_IN_PROGRESS"),
    BAD_DEVICE_TOKEN("BAD_DEVICE_TOKEN"),
    COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE("COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE"),
    USER_NOT_ACTIVE("USER_NOT_ACTIVE"),
    BONUS_RESERVE_ERROR("BONUS_RESERVE_ERROR"),
    OEM_CATALOGS_DISABLED_FOR_ANONYMOUS("OEM_CATALOGS_DISABLED_FOR_ANONYMOUS"),
    USER_NOT_VERIFIED("USER_NOT_VERIFIED"),
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    PRINCIPAL_NOT_ACTIVE("PRINCIPAL_NOT_ACTIVE"),
    WRONG_AUTH_CODE("WRONG_AUTH_CODE"),
    AUTH_CODE_ALREADY_APPLIED("AUTH_CODE_ALREADY_APPLIED"),
    AUTH_CODE_EXPIRED("AUTH_CODE_EXPIRED"),
    /**
     * Fallback constant that byString returns for every unmatched input.
     */
    UNDEFINED("UNDEFINED");

    /**
     * String form returned by toString; for most constants it equals the constant name.
     */
    private final String value;

    NetError(String s) {
        value = s;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Needs a non-null argument, because startsWith is called on it before anything else, so null
     * raises NullPointerException.
     */
    public static NetError byString(String parse) {
        // Prefix tests run before the switch so that any text after the colon still matches, which
        // exact cases cannot do. Example: "No items can be ordered: 2" returns
        // NO_SELECTED_SHOP_CART_ITEMS_FOUND without reaching the switch.
        if (parse.startsWith("No selected shop cart items found:")
                || parse.startsWith("No items can be ordered:"))
            return NO_SELECTED_SHOP_CART_ITEMS_FOUND;

        // A String switch compares with equals, so matching is exact and case-sensitive. For
        // example, "unauthorized" in lower case falls to default and returns UNDEFINED.
        switch (parse) {
            case "ADDRESS_NOT_FOUND":
                return ADDRESS_NOT_FOUND;
            case "OLD_PASSWORD_NOT_MATCH":
                return OLD_PASSWORD_NOT_MATCH;
            case "BAD_AUTH_TOKEN":
                return BAD_AUTH_TOKEN;
            case "USER_OR_PASSWORD_NOT_FOUND":
                return USER_OR_PASSWORD_NOT_FOUND;
            case "EMAIL_EXISTS":
                return EMAIL_EXISTS;
            case "MOBILE_PHONE_EXISTS":
                return MOBILE_PHONE_EXISTS;
            case "PRINCIPAL_NOT_FOUND":
                return PRINCIPAL_NOT_FOUND;
            case "ALREADY_BLOCKED":
                return ALREADY_BLOCKED;
            case "ALREADY_ACTIVE":
                return ALREADY_ACTIVE;
            case "LAST_RECORD":
                return LAST_RECORD;
            case "ALREADY_VERIFIED":
                return ALREADY_VERIFIED;
            case "NOTHING_VERIFY":
                return NOTHING_VERIFY;
            case "VERIFICATION_EXPIRED":
                return VERIFICATION_EXPIRED;
            case "CODE_NOT_FOUND":
                return CODE_NOT_FOUND;
            case "CODE_EXPIRED":
                return CODE_EXPIRED;
            case "DEVICE_TOKEN_NOT_FOUND":
                return DEVICE_TOKEN_NOT_FOUND;
            case "AUTH_TOKEN_NOT_FOUND":
                return AUTH_TOKEN_NOT_FOUND;
            case "PRICE_NOT_FOUND":
                return PRICE_NOT_FOUND;
            case "Unauthorized":
                return UNAUTHORIZED;
            case "NO_INTERNET_CONNECTION":
                return NO_INTERNET_CONNECTION;
            case "QUANTITY_NOT_AVAILABLE":
                return QUANTITY_NOT_AVAILABLE;
            // A second spelling that also yields NO_SELECTED_SHOP_CART_ITEMS_FOUND, alongside the
            // two prefixes above.
            case "SHOP_CART_ITEMS_NOT_FOUND":
                return NO_SELECTED_SHOP_CART_ITEMS_FOUND;
            case "SHIPPING_OPTIONS_NOT_FOUND":
                return NO_APPROPPRIATE_SHIPPING_OPTION_FOUND;
            case "CAPTCHA_REQUIRED":
                return CAPTCHA_REQUIRED;
            case "BRANDS_CORRESPONDENCE_VIOLATION":
                return BRANDS_CORRESPONDENCE_VIOLATION;
            case "VIN_CODE_NOT_INDEXED":
                return VIN_CODE_NOT_INDEXED;
            case "VIN_CODE_INDEXATION_IN_PROGRESS":
                return VIN_CODE_INDEXATION_IN_PROGRESS;
            case "BAD_DEVICE_TOKEN":
                return BAD_DEVICE_TOKEN;
            // Two inputs share one result: the code and the plain message "Contract inactive" both
            // give COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE.
            case "COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE":
            case "Contract inactive":
                return COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE;
            case "USER_NOT_ACTIVE":
                return USER_NOT_ACTIVE;
            case "BONUS_RESERVE_ERROR":
                return BONUS_RESERVE_ERROR;
            case "OEM_CATALOGS_DISABLED_FOR_ANONYMOUS":
                return OEM_CATALOGS_DISABLED_FOR_ANONYMOUS;
            case "USER_NOT_VERIFIED":
                return USER_NOT_VERIFIED;
            case "LIMIT_EXCEEDED":
                return LIMIT_EXCEEDED;
            case "PRINCIPAL_NOT_ACTIVE":
                return PRINCIPAL_NOT_ACTIVE;
            case "WRONG_AUTH_CODE":
                return WRONG_AUTH_CODE;
            case "AUTH_CODE_ALREADY_APPLIED":
                return AUTH_CODE_ALREADY_APPLIED;
            case "AUTH_CODE_EXPIRED":
                return AUTH_CODE_EXPIRED;
            // Any string without a case returns UNDEFINED, including the literal "UNDEFINED",
            // since no case names it. A new constant therefore also needs a case here to be
            // parsed.
            default:
                return UNDEFINED;
        }
    }
}
