/*
 * Common contract for shipping-method list entries: each entry reports one
 * ItemShippingMethodsType, and each type has a stable int code that can be turned back into its
 * constant.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

public interface ItemShippingMethods {
    ItemShippingMethodsType getItemShippingMethodsType();

    enum ItemShippingMethodsType {
        LOCALITY(1),
        SUBHEAD(2),
        SHIPPING_METHOD(3),
        SEARCH_ITEM(4),
        DELIVERY_POINT_INFO(5), // Точка самовывоза.
        STREET(6),
        HOUSE_AND_FLAT(7),
        AUTOPREDICTION(8),
        POST_DEPARTMENT(9), // Отделение почты.
        SHIPPING_METHODS_GROUP(10),
        SHIPPING_METHODS_POST_GROUP(11),
        EMPTY_BLOCK(12),
        PICKUP_ONLY(13),
        /**
         * Code 0 is also the fallback that byInt returns for any code it does not know.
         */
        UNDEFINED(0);

        private final int value;

        ItemShippingMethodsType(int value) {
            this.value = value;
        }

        public int toInt() {
            return this.value;
        }

        /**
         * Inverse of toInt for every constant. Codes 1 to 13 map to their constant, while 0 and
         * any unlisted code, such as 14 or -1, fall to the default and give UNDEFINED. A new
         * constant needs its own case here, or it comes back as UNDEFINED.
         */
        public static ItemShippingMethodsType byInt(int value) {
            switch (value) {
                case 1:
                    return LOCALITY;
                case 2:
                    return SUBHEAD;
                case 3:
                    return SHIPPING_METHOD;
                case 4:
                    return SEARCH_ITEM;
                case 5:
                    return DELIVERY_POINT_INFO;
                case 6:
                    return STREET;
                case 7:
                    return HOUSE_AND_FLAT;
                case 8:
                    return AUTOPREDICTION;
                case 9:
                    return POST_DEPARTMENT;
                case 10:
                    return SHIPPING_METHODS_GROUP;
                case 11:
                    return SHIPPING_METHODS_POST_GROUP;
                case 12:
                    return EMPTY_BLOCK;
                case 13:
                    return PICKUP_ONLY;
                default:
                    return UNDEFINED;
            }
        }
    }
}
