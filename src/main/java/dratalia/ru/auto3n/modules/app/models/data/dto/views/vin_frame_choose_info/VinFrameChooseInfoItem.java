/*
 * Common interface for rows of the VIN/frame choose info list, each reporting an ItemType; the
 * enum maps every type to a stable int code through toInt and back through byInt.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info;

public interface VinFrameChooseInfoItem {

    enum ItemType {
        HEADER(1),
        DETAIL_ATTRIBUTE(2),
        NODE_INFO(3),
        CAR_ATTRIBUTE_TITLE(4),
        CAR_ATTRIBUTE(5),
        UNDEFINED(0);

        private final int value;

        ItemType(int i) {
            value = i;
        }

        public int toInt() {
            return value;
        }

        /**
         * Codes 1 to 5 map to their types; any other value, including 0, yields UNDEFINED, so
         * byInt(toInt(t)) returns t for every constant.
         */
        public static ItemType byInt(int value) {
            ItemType fd;

            switch (value) {
                case 1:
                    fd = HEADER;
                    break;
                case 2:
                    fd = DETAIL_ATTRIBUTE;
                    break;
                case 3:
                    fd = NODE_INFO;
                    break;
                case 4:
                    fd = CAR_ATTRIBUTE_TITLE;
                    break;
                case 5:
                    fd = CAR_ATTRIBUTE;
                    break;
                default:
                    fd = UNDEFINED;
            }

            return fd;
        }
    }

    ItemType getType();
}
