/*
 * Keys for cart-related UI messages: loading start and stop, error display, and completion events.
 */
package dratalia.ru.auto3n.modules.screens

enum class UIMessages {
    START_LOADING_ADDING_TO_CART,
    STOP_LOADING_ADDING_TO_CART,
    SHOW_ERORR_ADDING_TO_CART,
    ADDING_TO_CART_COMPLETE,
    RETURN_TO_CART_COMPLETE
}
