/*
 * Tags each row of the locality page with an ItemLocationType, which converts to and from an int
 * code through toInt and byInt.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page;

public interface ItemLocation {

    ItemLocationType getItemLocationType();

    enum ItemLocationType {

        CITY(1),
        DEFINE(2),
        SEARCH(3),
        LETTER(4),
        SHOW_ALL(5),
        UNDEFINED(0);

        private final int value;

        ItemLocationType(int val) {
            value = val;
        }

        public int toInt() {
            return value;
        }

        /**
         * Codes 1 to 5 map back to their constants and any other value, 0 included, yields
         * UNDEFINED. So byInt(t.toInt()) returns t for every constant, and byInt never returns
         * null.
         */
        public static ItemLocationType byInt(int val) {
            switch (val) {
                case 1:
                    return CITY;
                case 2:
                    return DEFINE;
                case 3:
                    return SEARCH;
                case 4:
                    return LETTER;
                case 5:
                    return SHOW_ALL;
                default:
                    return UNDEFINED;
            }
        }

    }

}
