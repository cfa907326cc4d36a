/*
 * Common contract for other-variants list rows, each reporting one of the ItemType kinds so a list
 * can pick a layout. The kinds carry int codes that round-trip through toInt and byInt.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis;

public interface ItemOtherVariants {

    enum ItemType {
        BUTTON(1),
        INPUT_FIELD(2),
        INPUT_FIELD_DOUBLE(3),

        UNDEFINED(0);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Codes outside 1 to 3 fall back to UNDEFINED.
         */
        public static ItemType byInt(int value) {
            switch (value) {
                case 1:
                    return BUTTON;
                case 2:
                    return INPUT_FIELD;
                case 3:
                    return INPUT_FIELD_DOUBLE;
                default:
                    return UNDEFINED;
            }
        }
    }

    ItemType getType();
}
