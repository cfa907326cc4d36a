/*
 * Holder for blank rows: draw leaves the inflated empty card untouched, whatever item it gets.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders

import android.view.View
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.Item

/**
 * [Holder] for show nothing components.
 *
 */
class EmptyHolder(itemView: View): Holder(itemView) {

    override fun draw(item: Item) { }

}
