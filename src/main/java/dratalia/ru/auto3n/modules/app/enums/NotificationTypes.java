/*
 * Notification type constants, each storing the type string that toString returns. byString maps
 * such a string back to its constant and returns UNDEFINED for null or unrecognized input.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum NotificationTypes {
    /**
     * Перечисления для уведомлений.
     */
    BALANCE_NOTIFICATION("BalanceNotification"),
    BALANCE_HISTORY_NOTIFICATION("BalanceHistoryNotification"),
    ORDER_NOTIFICATION("OrderNotification"),
    SHOP_CART_NOTIFICATION("ShopCartNotification"),
    PERSON_PROFILE_NOTIFICATION("PersonProfileNotification"),
    PAYMENT_NOTIFICATION("PaymentNotification"),
    VEHICLE_NOTIFICATION("VehicleProfileNotification"),
    UNDEFINED("UNDEFINED");

    private final String value;

    NotificationTypes(String s) {
        value = s;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static NotificationTypes byString(String parse) {

        // Null is handled first because switching on a null String throws NullPointerException;
        // here null simply yields UNDEFINED.
        if(parse == null) return UNDEFINED;

        // Exact, case-sensitive matches. For example, "VehicleProfileNotification" gives
        // VEHICLE_NOTIFICATION even though the constant name leaves out "Profile".
        switch (parse) {
            case "BalanceNotification":
                return BALANCE_NOTIFICATION;
            case "OrderNotification":
                return ORDER_NOTIFICATION;
            case "ShopCartNotification":
                return SHOP_CART_NOTIFICATION;
            case "PersonProfileNotification":
                return PERSON_PROFILE_NOTIFICATION;
            case "PaymentNotification":
                return PAYMENT_NOTIFICATION;
            case "VehicleProfileNotification":
                return VEHICLE_NOTIFICATION;
            case "BalanceHistoryNotification":
                return BALANCE_HISTORY_NOTIFICATION;
            // Any unrecognized string, including the literal "UNDEFINED", falls back to UNDEFINED
            // instead of throwing.
            default:
                return UNDEFINED;
        }

    }
}
