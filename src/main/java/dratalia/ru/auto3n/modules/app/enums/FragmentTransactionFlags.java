/*
 * Flags naming fragment-navigation events, each tied to a fixed int code so it can travel as an
 * int and be turned back into the constant. toInt gives the code and byInt performs the reverse
 * lookup. byInt uses an explicit switch rather than values() or ordinal(), so reordering the
 * declarations does not change any constant's code.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum FragmentTransactionFlags {
    /**
     * Перечисления для обозначения различных состояний фрагментов.
     */
    SLIDE_FROM_TOP_ANIMATION(1),
    ADD_BASKET_PAGE_FRAGMENT(2),
    FRAGMENT_ON_START(4),
    GET_TWO_PAGES_BACK(5),
    CLEAR_BACK_STACK(6),
    SHOW_BOTTOM_BAR(7),
    CHANGE_SHIPPING_METHOD(8),
    ADD_ORDER_CONFIRMATION_PAGE_FRAGMENT(9),
    REMOVE_ORDER_CONFIRMATION_PAGE_FRAGMENT(11),
    START_BANNER_SWITCHER(13),
    ON_AUTHORIZATION_PF_DESTROYED(15),
    SHOW_BOTTOM_BAR_IN_BASKET(17),
    RIGHT_TO_LEFT_ANIMATION(18),
    UNCHECK_ALL(19),
    RESTORE_CLICK_EVENTS(20),
    PERFORM(21),
    ADD_VEHICLE_TO_GARAGE(22),
    GET_THREE_PAGES_BACK(23),
    UPDATE_VEHICLE_CATEGORIES(24),
    SHOW_BOTTOM_BAR_IN_VIN_REQUEST(25),
    SHOW_BOTTOM_BAR_IN_VEHICLE_CATEGORIES(26),
    REMOVE_EVALUATION_PAGE_FRAGMENT(27),
    GET_FOUR_PAGES_BACK(28),
    DROP_SCENARIO_TO_BASE(29),
    /**
     * UNDEFINED is what byInt returns both for 0 and for any code that no constant owns.
     */
    UNDEFINED(0);

    /**
     * Fixed int code of the constant, exposed through toInt and matched by the cases in byInt.
     */
    private final int value;

    FragmentTransactionFlags(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * A new constant needs its own case here too; without one, byInt returns UNDEFINED for its
     * code. Trace: byInt(10) finds no case and yields UNDEFINED, while byInt(11) yields
     * REMOVE_ORDER_CONFIRMATION_PAGE_FRAGMENT.
     */
    public static FragmentTransactionFlags byInt(int value) {
        switch (value) {
            case 1:
                return SLIDE_FROM_TOP_ANIMATION;
            case 2:
                return ADD_BASKET_PAGE_FRAGMENT;
            case 4:
                return FRAGMENT_ON_START;
            case 5:
                return GET_TWO_PAGES_BACK;
            case 6:
                return CLEAR_BACK_STACK;
            case 7:
                return SHOW_BOTTOM_BAR;
            case 8:
                return CHANGE_SHIPPING_METHOD;
            case 9:
                return ADD_ORDER_CONFIRMATION_PAGE_FRAGMENT;
            case 11:
                return REMOVE_ORDER_CONFIRMATION_PAGE_FRAGMENT;
            case 13:
                return START_BANNER_SWITCHER;
            case 15:
                return ON_AUTHORIZATION_PF_DESTROYED;
            case 17:
                return SHOW_BOTTOM_BAR_IN_BASKET;
            case 18:
                return RIGHT_TO_LEFT_ANIMATION;
            case 19:
                return UNCHECK_ALL;
            case 20:
                return RESTORE_CLICK_EVENTS;
            case 21:
                return PERFORM;
            case 22:
                return ADD_VEHICLE_TO_GARAGE;
            case 23:
                return GET_THREE_PAGES_BACK;
            case 24:
                return UPDATE_VEHICLE_CATEGORIES;
            case 25:
                return SHOW_BOTTOM_BAR_IN_VIN_REQUEST;
            case 26:
                return SHOW_BOTTOM_BAR_IN_VEHICLE_CATEGORIES;
            case 27:
                return REMOVE_EVALUATION_PAGE_FRAGMENT;
            case 28:
                return GET_FOUR_PAGES_BACK;
            case 29:
                return DROP_SCENARIO_TO_BASE;
            // Reached for 0, the unused gaps and any negative or larger code.
            default:
                return UNDEFINED;
        }
    }
}
