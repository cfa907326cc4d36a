/*
 * Navigation branches with int codes 0 to 3, plus DEFAULT at -1. toInt and byInt convert in both
 * directions.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum Branch {
    /**
     * Перечисления для веток навигации.
     */
    SHOP(0),
    BASKET(1),
    CABINET(2),
    OTHER(3),
    DEFAULT(-1);
    private final int value;


    Branch(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Codes outside 0..3 fall back to DEFAULT. For example, byInt(-1) and byInt(4) both return
     * DEFAULT, so every constant survives a toInt/byInt round trip.
     */
    public static Branch byInt(int value) {
        switch (value) {
            case 0:
                return SHOP;
            case 1:
                return BASKET;
            case 2:
                return CABINET;
            case 3:
                return OTHER;
            default:
                return DEFAULT;
        }
    }
}
