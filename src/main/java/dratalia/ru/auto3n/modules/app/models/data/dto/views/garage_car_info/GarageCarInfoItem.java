/*
 * Defines the contract for garage car-info rows. Each row reports a GarageCarInfoItemType, and
 * each type has an int code that converts both ways.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info;

public interface GarageCarInfoItem {
    enum GarageCarInfoItemType {

        TITLE(1),
        CAR_NAME(2),
        ATTRIBUTE(3),
        ATTRIBUTE_EDITABLE_RANGE(4),
        EMPTY(5),
        UNDEFINED(0);

        private final int value;

        GarageCarInfoItemType(int value) {
            this.value = value;
        }

        /**
         * Maps codes 1 to 5 back to their constants. 0 and any other code give UNDEFINED, whose
         * own code is 0, so toInt followed by byInt returns the same constant for every member.
         */
        public static GarageCarInfoItemType byInt(int value) {
            switch (value) {
                case 1:
                    return TITLE;
                case 2:
                    return CAR_NAME;
                case 3:
                    return ATTRIBUTE;
                case 4:
                    return ATTRIBUTE_EDITABLE_RANGE;
                case 5:
                    return EMPTY;
            }
            return UNDEFINED;
        }

        public int toInt() {
            return value;
        }
    }

    GarageCarInfoItemType getType();
}
