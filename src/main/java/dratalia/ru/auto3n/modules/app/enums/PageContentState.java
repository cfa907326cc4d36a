/*
 * Plain content states a page can be set to, with no codes or conversion methods attached.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum PageContentState {

    OK,
    ERROR,
    EMPTY,
    LOADING
}
