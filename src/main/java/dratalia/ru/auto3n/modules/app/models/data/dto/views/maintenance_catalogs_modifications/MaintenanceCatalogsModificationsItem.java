/*
 * Tags each row of the car modifications list with an ItemMCModificationsType, which converts to
 * and from an int code.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications;

public interface MaintenanceCatalogsModificationsItem {

    ItemMCModificationsType getMCModificationsItemType();

    enum ItemMCModificationsType {

        CAR_ATTRIBUTE(1),
        CAR_MODIFICATION(2),
        CAR_HEADER(3),
        CAR_IMAGE(4),
        CAR_MODIFICATIONS_HEADER(5),
        VIN_FRAME_SEARCH(6),
        CAR_MODIFICATIONS_SEARCH(7),

        UNDEFINED(0);

        private final int value;

        ItemMCModificationsType(int val) {
            value = val;
        }

        public int toInt() {
            return value;
        }

        /**
         * Codes 1 to 7 map one-to-one to the constants. Any other value, 0 included, yields
         * UNDEFINED, so toInt followed by byInt gives back each constant and byInt never returns
         * null.
         */
        public static ItemMCModificationsType byInt(int val) {
            switch (val) {
                case 1:
                    return CAR_ATTRIBUTE;
                case 2:
                    return CAR_MODIFICATION;
                case 3:
                    return CAR_HEADER;
                case 4:
                    return CAR_IMAGE;
                case 5:
                    return CAR_MODIFICATIONS_HEADER;
                case 6:
                    return VIN_FRAME_SEARCH;
                case 7:
                    return CAR_MODIFICATIONS_SEARCH;
                default:
                    return UNDEFINED;
            }
        }

    }

}
