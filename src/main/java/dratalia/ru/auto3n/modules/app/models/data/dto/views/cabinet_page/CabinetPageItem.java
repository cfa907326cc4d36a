/*
 * Defines the contract for rows of the cabinet page and the user settings page, where each row
 * reports a type and a state. The type enum stores an int code for each constant, and byInt turns
 * a code back into its constant.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

public interface CabinetPageItem {
    /**
     * LOADING, ERROR and OK tell where a row's data stands; each row class in this package returns
     * one fixed value from a final field.
     */
    public enum State {
        LOADING,
        ERROR,
        OK
    }

    /**
     * Codes are not in declaration order but are all distinct, so byInt exactly reverses toInt. A
     * new constant needs its own case in byInt as well, or its code will map back to UNDEFINED.
     */
    public enum CabinetPageItemType {

        CABINET_PAGE_USER_HEADER_ITEM(0),
        CABINET_PAGE_USER_BALANCE_ITEM(1),
        CABINET_PAGE_BLOCK_HEADER_ITEM(16),
        CABINET_PAGE_ORDER_INFO_ITEM(17),
        CABINET_PAGE_VEHICLE_INFO_ITEM(4352),
        CABINET_PAGE_BONUSES_ITEM(4368),
        CABINET_PAGE_READ_ONLY_STATE_ITEM(4369),
        CABINET_PAGE_TO_PAY_ITEM(65536),

        CABINET_USER_SETTINGS_PAGE_PROFILE(256),
        CABINET_USER_SETTINGS_PAGE_FIELD(257),
        CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS(272),
        CABINET_USER_SETTINGS_PAGE_E_PROFILE(273),
        CABINET_USER_SETTINGS_PAGE_E_AUTOPREDICTION(4096),
        CABINET_USER_SETTINGS_PAGE_PHONE_CARD(4097),
        CABINET_USER_SETTINGS_PAGE_EMAIL_CARD(4112),
        CABINET_USER_SETTINGS_PAGE_OFFICE_CARD(4113),
        CABINET_USER_SETTINGS_PAGE_ADD_EMAIL_PHONE(4353),
        CABINET_USER_SETTINGS_DELETE_AVAILABILITY(65537),

        /**
         * Has no case of its own in byInt, yet its code falls to the default branch and still maps
         * back to UNDEFINED.
         */
        UNDEFINED(286331153)
        ;

        private final int value;

        CabinetPageItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Switches over the literal codes, and any unknown number, such as 2 or a negative value,
         * yields UNDEFINED rather than null or an exception. For example byInt(4353) returns
         * CABINET_USER_SETTINGS_PAGE_ADD_EMAIL_PHONE and byInt(4352) returns
         * CABINET_PAGE_VEHICLE_INFO_ITEM.
         */
        public static CabinetPageItemType byInt(int value) {
            switch (value) {
                case 0:
                    return CABINET_PAGE_USER_HEADER_ITEM;
                case 1:
                    return CABINET_PAGE_USER_BALANCE_ITEM;
                case 16:
                    return CABINET_PAGE_BLOCK_HEADER_ITEM;
                case 17:
                    return CABINET_PAGE_ORDER_INFO_ITEM;
                case 256:
                    return CABINET_USER_SETTINGS_PAGE_PROFILE;
                case 257:
                    return CABINET_USER_SETTINGS_PAGE_FIELD;
                case 272:
                    return CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS;
                case 273:
                    return CABINET_USER_SETTINGS_PAGE_E_PROFILE;
                case 4096:
                    return CABINET_USER_SETTINGS_PAGE_E_AUTOPREDICTION;
                case 4097:
                    return CABINET_USER_SETTINGS_PAGE_PHONE_CARD;
                case 4112:
                    return CABINET_USER_SETTINGS_PAGE_EMAIL_CARD;
                case 4113:
                    return CABINET_USER_SETTINGS_PAGE_OFFICE_CARD;
                case 4352:
                    return CABINET_PAGE_VEHICLE_INFO_ITEM;
                case 4353:
                    return CABINET_USER_SETTINGS_PAGE_ADD_EMAIL_PHONE;
                case 4368:
                    return CABINET_PAGE_BONUSES_ITEM;
                case 4369:
                    return CABINET_PAGE_READ_ONLY_STATE_ITEM;
                case 65536:
                    return CABINET_PAGE_TO_PAY_ITEM;
                case 65537:
                    return CABINET_USER_SETTINGS_DELETE_AVAILABILITY;
                default:
                    return UNDEFINED;
            }
        }
    }

    public CabinetPageItemType getCabinetPageItemType();
    public State getState();

}
