package dratalia.ru.auto3n.modules.app.enums;

/**
 * Предназначен для определения редиректа после завершения операции (на основной экран).
 **/
public enum Redirect {
    MAIN_SHOP_PAGE,
    MAIN_BASKET_PAGE,
    MAIN_CABINET_PAGE,
    /**
     * UNKNOWN means none of the three main pages is the target.
     */
    UNKNOWN
}
