/*
 * Plain action constants with no codes attached; NONE is available when no action applies.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum Action {
    /**
     * Перечисления для действий.
     */
    CREATE,
    EDIT,
    DELETE,
    RENAME,
    CHOOSE_PHOTO,
    CAPTURE_PHOTO,
    CALL,
    REQUEST_CALL,
    WRITE_LETTER,
    NONE
}
