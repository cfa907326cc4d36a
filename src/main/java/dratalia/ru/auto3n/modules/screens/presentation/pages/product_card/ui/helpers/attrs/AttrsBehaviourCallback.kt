/*
 * Host hooks for toggling the expand button or hiding the attributes block.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs

interface AttrsBehaviourCallback {
    fun showExpandButton(show: Boolean)
    fun hideBlock()
}
