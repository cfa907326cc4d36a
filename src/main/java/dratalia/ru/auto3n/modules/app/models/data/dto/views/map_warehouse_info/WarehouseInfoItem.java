/*
 * Common contract for warehouse info rows: each row reports a WarehouseInfoItemType, whose int
 * value toInt exposes and byInt maps back.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info;

public interface WarehouseInfoItem {

    enum WarehouseInfoItemType {

        TEXT(1), TEXT_WITH_SUBHEAD(2), UNDEFINED(0);

        private final int value;

        WarehouseInfoItemType(int i) {
            this.value = i;
        }

        public int toInt() {
            return value;
        }

        /**
         * Only 1 and 2 map to real types; 0 and every other int give UNDEFINED.
         */
        public static WarehouseInfoItemType byInt(int i) {
            switch (i) {
                case 1:
                    return TEXT;
                case 2:
                    return TEXT_WITH_SUBHEAD;
                default:
                    return UNDEFINED;
            }
        }
    }

    WarehouseInfoItemType getWarehouseInfoItemType();
}
