/*
 * Tags each row of the maintenance models list with an ItemMCModelsType, which converts to and
 * from an int code.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_models;

public interface MaintenanceCatalogsModelsItem {

    ItemMCModelsType getItemMCModelsType();

    enum ItemMCModelsType {
        SEARCH_FIELD(1),
        MODEL(2),
        BUTTON(3);

        private final int value;

        ItemMCModelsType(int val) {
            value = val;
        }

        public int toInt() {
            return value;
        }

        /**
         * Code 1 gives SEARCH_FIELD and 3 gives BUTTON. Every other value, including 2, falls to
         * MODEL, so byInt never returns null and round-trips each constant.
         */
        public static ItemMCModelsType byInt(int val) {
            switch (val) {
                case 1:
                    return SEARCH_FIELD;
                case 3:
                    return BUTTON;
                default:
                    return MODEL;
            }
        }

    }

}
