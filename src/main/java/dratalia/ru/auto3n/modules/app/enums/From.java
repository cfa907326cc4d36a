/*
 * Marks where a flow was entered from, with int codes 1 to 4 for the VIN-request origins and 0 for
 * UNDEFINED. toInt gives a constant's code and byInt maps a code back.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum From {
    /**
     * Перечисление для обозначения того, откуда пришли.
     */

    FROM_VIN_REQUEST_GARAGE_LAYER(1),
    FROM_VIN_REQUEST_VIN_FRAME_LAYER(2),
    FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL(3),
    FROM_VIN_REQUEST_V3(4),
    UNDEFINED(0);

    private final int value;

    From(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Only 1 to 4 select a real origin. Any other code, such as byInt(0), byInt(5) or byInt(-1),
     * returns UNDEFINED instead of throwing.
     */
    public static From byInt(int value) {
        switch (value) {
            case 1:
                return FROM_VIN_REQUEST_GARAGE_LAYER;
            case 2:
                return FROM_VIN_REQUEST_VIN_FRAME_LAYER;
            case 3:
                return FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL;
            case 4:
                return FROM_VIN_REQUEST_V3;
            default:
                return UNDEFINED;
        }
    }
}
