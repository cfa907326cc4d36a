/*
 * Holds the sort and filter panel row of the product list, raised by elevation above other rows.
 * draw accepts only a sort-and-filter panel item and, when the row view is a
 * ProductSearchAttributesPanel, hands it the click listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders

import android.view.View

import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsSortAndFilterPanel
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsTitle
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductSearchAttributesPanel

class HolderAsSearchSettingsPanel(
    itemView : View,
    private val clickListener: View.OnClickListener
) : Holder(itemView) {

    init {
        itemView.elevation = 25f
    }

    override fun draw(item: Item) {

        // Any other item type throws.
        if (item !is ItemAsSortAndFilterPanel)
            throw RuntimeException("Неверный тип приведения в ${ItemAsTitle::class.simpleName}.")

        if (itemView is ProductSearchAttributesPanel)
            ((itemView as ProductSearchAttributesPanel).setClickListener(clickListener))
    }
}
