/*
 * Tags each row of the maintenance brands list with an ItemMCBrandsType, which converts to and
 * from an int code.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_brands;

public interface MaintenanceCatalogsBrandsItem {

    ItemMCBrandsType getItemMCBrandsType();

    enum ItemMCBrandsType {
        SEARCH_FIELD(1),
        BRAND(2),
        BUTTON(3);

        private final int value;

        ItemMCBrandsType(int val) {
            value = val;
        }

        public int toInt() {
            return value;
        }

        /**
         * Code 1 gives SEARCH_FIELD and 3 gives BUTTON. Every other value, including 2, falls to
         * BRAND, so byInt never returns null and round-trips each constant.
         */
        public static ItemMCBrandsType byInt(int val) {
            switch (val) {
                case 1:
                    return SEARCH_FIELD;
                case 3:
                    return BUTTON;
                default:
                    return BRAND;
            }
        }

    }

}
