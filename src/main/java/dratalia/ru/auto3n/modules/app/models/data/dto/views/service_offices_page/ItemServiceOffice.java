/*
 * Marks rows of the service-offices list as subheads or offices, each kind carrying an integer
 * code.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page;

public interface ItemServiceOffice {

    enum ItemType {
        SUBHEAD(1),
        OFFICE(2),
        UNDEFINED(0);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Only 1 and 2 map back to a kind, and any other integer gives UNDEFINED, so for example
         * byInt(7) gives UNDEFINED. For each constant, byInt(toInt()) returns that same constant.
         */
        public static ItemType byInt(int value) {
            switch (value) {
                case 1: return SUBHEAD;
                case 2: return OFFICE;
            }
            return UNDEFINED;
        }
    }

    ItemType getType();

}
