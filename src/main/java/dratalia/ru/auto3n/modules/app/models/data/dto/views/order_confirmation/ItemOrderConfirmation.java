/*
 * Common contract for order confirmation rows: each row reports an ItemOrderConfirmationType,
 * whose int value toInt exposes and byInt maps back.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

// order confirmation item
public interface ItemOrderConfirmation {

    /**
     * Values 1 to 8 are distinct and UNDEFINED is 0, so byInt(t.toInt()) returns t for every
     * constant.
     */
    enum ItemOrderConfirmationType {
        USER_INFO(0x00000001),
        SUBHEAD(0x00000002),
        SHIPPING_METHOD(0x00000003),
        BASKET_ITEM(0x00000004),
        COMMENT(0x00000005),
        BONUSES_INFO(0x00000006),
        ORDER_SUMMARY(0x00000007),
        BONUSES_UNAVAILABLE(0x00000008),
        UNDEFINED(0x00000000);

        private final int value;

        ItemOrderConfirmationType(int i) {
            this.value = i;
        }

        public int toInt() {
            return value;
        }

        public static ItemOrderConfirmationType byInt(int i) {
            switch (i) {
                case 0x00000001:
                    return USER_INFO;
                case 0x00000002:
                    return SUBHEAD;
                case 0x00000003:
                    return SHIPPING_METHOD;
                case 0x00000004:
                    return BASKET_ITEM;
                case 0x00000005:
                    return COMMENT;
                case 0x00000006:
                    return BONUSES_INFO;
                case 0x00000007:
                    return ORDER_SUMMARY;
                case 0x00000008:
                    return BONUSES_UNAVAILABLE;

                // Reached for 0 and for any int outside 1 to 8.
                default:
                    return UNDEFINED;
            }
        }
    }

    ItemOrderConfirmationType getItemOrderConfirmationType();
}
