/*
 * Animation kinds, each carrying a fixed int code. toInt returns that code and byInt maps it back
 * to the constant.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum AnimationType {
    /**
     * Перечисления для типов анимаций.
     */
    SLIDE_FROM_BOTTOM(1),
    LEFT_TO_RIGHT(2),
    NONE(0);
    private final int value;

    AnimationType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    /**
     * Any code other than 1 or 2 maps to NONE, so byInt(0) and byInt(7) both return NONE and
     * unknown codes never throw.
     */
    public static AnimationType byInt(int value) {
        switch (value) {
            case 1:
                return SLIDE_FROM_BOTTOM;
            case 2:
                return LEFT_TO_RIGHT;
            default:
                return NONE;
        }
    }
}
