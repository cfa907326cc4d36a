/*
 * Holder whose draw does nothing, so its view is shown as inflated whatever the item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.view.View

import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item

class EmptyHolder(itemView: View) : Holder(itemView) {
    override fun draw(item: Item) = Unit
}
