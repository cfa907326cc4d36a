/*
 * Defines the common contract for rows of the authorization entry page. Every row model reports an
 * ItemAuthorizationType, and the enum maps each type to a fixed integer and back, so a type can be
 * passed around or stored as an int and recovered.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page;

public interface ItemAuthorization {

    /**
     * Each constant carries a distinct int; byInt is the inverse of toInt for the eleven typed
     * constants, and UNDEFINED holds 0.
     */
    enum ItemAuthorizationType {
        COMMENT(1),
        INPUT_FIELD(2),
        CONTINUE_BUTTON(3),
        NO_BACKGROUND_BUTTON(4),
        SOCIALS(5),
        INPUT_DRAWABLE(6),
        LOGO(7),
        FIELD_TWO_LINES(8),
        USER_AGREEMENT(9),
        TITLE(10),
        DIVIDER(11),
        UNDEFINED(0);

        private final int value;

        ItemAuthorizationType(int i) {
            this.value = i;
        }

        public int toInt() {
            return value;
        }

        /**
         * Maps an int back to its constant through an explicit switch, so adding a constant means
         * adding a case here too; any unmatched value, such as 0, 12 or -1, yields UNDEFINED
         * rather than throwing.
         */
        public static ItemAuthorizationType byInt(int i) {
            ItemAuthorizationType itemAuthorizationType;
            switch (i) {
                case 1:
                    itemAuthorizationType = COMMENT;
                    break;
                case 2:
                    itemAuthorizationType = INPUT_FIELD;
                    break;
                case 3:
                    itemAuthorizationType = CONTINUE_BUTTON;
                    break;
                case 4:
                    itemAuthorizationType = NO_BACKGROUND_BUTTON;
                    break;
                case 5:
                    itemAuthorizationType = SOCIALS;
                    break;
                case 6:
                    itemAuthorizationType = INPUT_DRAWABLE;
                    break;
                case 7:
                    itemAuthorizationType = LOGO;
                    break;
                case 8:
                    itemAuthorizationType = FIELD_TWO_LINES;
                    break;
                case 9:
                    itemAuthorizationType = USER_AGREEMENT;
                    break;
                case 10:
                    itemAuthorizationType = TITLE;
                    break;
                case 11:
                    itemAuthorizationType = DIVIDER;
                    break;
                default:
                    itemAuthorizationType = UNDEFINED;
                    break;
            }
            return itemAuthorizationType;
        }
    }

    ItemAuthorizationType getItemAuthorizationType();
}
