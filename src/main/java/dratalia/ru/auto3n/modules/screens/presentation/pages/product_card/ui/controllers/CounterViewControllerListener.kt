/*
 * Receives the settled quantity chosen in the product card counter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.controllers

interface CounterViewControllerListener {
    fun setNewCount(count: Int)
}
