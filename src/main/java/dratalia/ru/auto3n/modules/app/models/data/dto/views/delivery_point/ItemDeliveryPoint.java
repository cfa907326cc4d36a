/*
 * Declares the row kinds of the delivery-point screen, each paired with a stable int so a kind can
 * be stored as a number and turned back into a constant.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point;

public interface ItemDeliveryPoint {

    enum ItemDeliveryPointType {
        SUMMARY(1),
        SUBHEAD(2),
        SHIPPING_METHOD(3),
        DESCRIPTION(4),
        MAP(5),
        CLOSEST_SUBWAYS(6),
        PHONE(7),
        UNDEFINED(0);

        private final int value;

        ItemDeliveryPointType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Inverse of toInt, so each constant round-trips: 6 gives CLOSEST_SUBWAYS, while 0 and any
         * number outside 1 to 7 give UNDEFINED.
         */
        public static ItemDeliveryPointType byInt(int i) {
            switch (i) {
                case 1:
                    return SUMMARY;
                case 2:
                    return SUBHEAD;
                case 3:
                    return SHIPPING_METHOD;
                case 4:
                    return DESCRIPTION;
                case 5:
                    return MAP;
                case 6:
                    return CLOSEST_SUBWAYS;
                case 7:
                    return PHONE;
                default:
                    return UNDEFINED;
            }
        }
    }

    ItemDeliveryPointType getItemDeliveryPointType();

}
