/*
 * Sort panel item of the product list; updateAs ignores the given item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

public data class ItemAsSortAndFilterPanel(private var title: String)
    : Item(ItemType.SORT_PANEL)
{
    override fun updateAs(item: Item) {
    }
}
