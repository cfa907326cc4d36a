package dratalia.ru.auto3n.modules.app.enums;

/**
 * NO_CAT_TYPE marks a category with none of the three types.
 */
public enum CategoryType {
    /**
     * Перечисления для обозначения типа категории.
     */
    NO_CAT_TYPE,
    FIRST_CAT_TYPE,
    SECOND_CAT_TYPE,
    THIRD_CAT_TYPE
}
