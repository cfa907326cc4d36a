/*
 * Request status constants; byIn converts each one to an int code.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum LoadingStates {
    /**
     * Перечисление для обозначения значений запросов.
     */
    STATUS_SUCCESS,
    STATUS_FAIL,
    STATUS_IN_PROGRESS,
    STATUS_UNDEFINED;

    /**
     * Codes do not follow declaration order: SUCCESS is 1, FAIL is 0 and IN_PROGRESS is 2.
     * STATUS_UNDEFINED reaches the default branch and gets -1.
     */
    public int byIn() {
        switch (this) {
            case STATUS_SUCCESS:
                return 1;
            case STATUS_FAIL:
                return 0;
            case STATUS_IN_PROGRESS:
                return 2;
            default:
                return -1;
        }
    }
}
