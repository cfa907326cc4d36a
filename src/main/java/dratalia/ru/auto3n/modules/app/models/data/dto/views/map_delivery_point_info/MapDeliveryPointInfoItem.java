/*
 * Declares the type tag every delivery-point info row reports, with an enum mapping tags to and
 * from ints 0 to 11. byInt turns every unknown int into UNDEFINED, so a round trip through toInt
 * and byInt returns the same constant for each listed value. Code that switches on these tags
 * should expect UNDEFINED for unknown ints.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info;

public interface MapDeliveryPointInfoItem {

    enum MapDeliveryPointInfoItemType {
        DELIVERY         (1),
        SUBHEAD          (2),
        TEXT             (3),
        SUBWAY           (4),
        PHONE            (5),
        BUTTON           (6),
        REGISTRATION_BLOCK(7),
        DOUBLE_TEXT      (8),
        PAY_VARIANTS     (9),
        TO_SHOP          (10),
        RATING           (11),
        /**
         * UNDEFINED holds 0 and is the catch-all result of byInt.
         */
        UNDEFINED(0),
        ;

        private final int value;

        MapDeliveryPointInfoItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Only 1 to 11 map to named rows. For example, 12, -1 or 0 all give UNDEFINED.
         */
        public static MapDeliveryPointInfoItemType byInt(int _value) {
            switch (_value) {
                case 1:  return DELIVERY;
                case 2:  return SUBHEAD;
                case 3:  return TEXT;
                case 4:  return SUBWAY;
                case 5:  return PHONE;
                case 6:  return BUTTON;
                case 7:  return REGISTRATION_BLOCK;
                case 8:  return DOUBLE_TEXT;
                case 9:  return PAY_VARIANTS;
                case 10: return TO_SHOP;
                case 11: return RATING;
                default: return UNDEFINED;
            }
        }
    }

    MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType();
}
