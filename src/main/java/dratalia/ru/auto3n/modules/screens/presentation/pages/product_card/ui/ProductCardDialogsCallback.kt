/*
 * Callbacks that product card dialogs invoke: cart adding, wrong-analog reports, menu visibility.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui

interface ProductCardDialogsCallback {
    fun addToCart()
    fun reportWrongAnalog(mesasge: String)
    fun hideMenu()
    fun showMenu()
}
