/*
 * Declares the row kinds of the car-info search list, each paired with a stable int so a kind can
 * be stored as a number and turned back into a constant.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch;

public interface CarInfoUSearchItem {

    enum CarInfoUSearchItemType {
        CAR_HEADER(1),
        CAR_ATTRIBUTE(2),
        CAR_MODIFICATIONS_HEADER(3),
        CAR_MODIFICATIONS_SEARCH(4),
        CAR_MODIFICATION(5),
        BUTTON_CHANGE_MODIFICATION(6),
        UNDEFINED(0);

        private final int value;

        CarInfoUSearchItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Inverse of toInt, so each constant round-trips: 5 gives CAR_MODIFICATION, while 0 and
         * any number outside 1 to 6 give UNDEFINED.
         */
        public static CarInfoUSearchItemType byInt(int i) {
            switch (i) {
                case 1:
                    return CAR_HEADER;
                case 2:
                    return CAR_ATTRIBUTE;
                case 3:
                    return CAR_MODIFICATIONS_HEADER;
                case 4:
                    return CAR_MODIFICATIONS_SEARCH;
                case 5:
                    return CAR_MODIFICATION;
                case 6:
                    return BUTTON_CHANGE_MODIFICATION;
                default:
                    return UNDEFINED;
            }
        }
    }

    CarInfoUSearchItemType getCarInfoUSearchItemType();
}
