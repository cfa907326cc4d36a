/*
 * Common interface for rows of the VIN number page list, each reporting a VinNumberItemType. The
 * enum gives every type a stable int code, so a type can be passed around as an int with toInt and
 * restored with byInt.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page;

public interface VinNumberItem {

    enum VinNumberItemType {
        
        HEADER(1),
        VIN_INPUT_FIELD(2),
        CLARIFICATION_TEXT(3),
        ERROR_TEXT(4),
        INFO_BUTTON(5),
        CATALOG(6),
        /**
         * UNDEFINED uses code 0 and is also the fallback for every unknown code.
         */
        UNDEFINED(0);

        private final int value;
        VinNumberItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Example: byInt(6) yields CATALOG, while byInt(7) or byInt(-1) hit default and yield
         * UNDEFINED; byInt(toInt(t)) returns t for each constant.
         */
        public static VinNumberItemType byInt(int value) {

            VinNumberItemType fd;

            switch (value) {
                case 1:
                    fd = HEADER;
                    break;
                case 2:
                    fd = VIN_INPUT_FIELD;
                    break;
                case 3:
                    fd = CLARIFICATION_TEXT;
                    break;
                case 4:
                    fd = ERROR_TEXT;
                    break;
                case 5:
                    fd = INFO_BUTTON;
                    break;
                case 6:
                    fd = CATALOG;
                    break;
                default:
                    fd = UNDEFINED;
            }

            return fd;
        }
    }

    VinNumberItemType getVinNumberItemType();

}
