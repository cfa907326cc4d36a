/*
 * Base view holder for filter variant rows. Its bind does nothing, so subclasses override it to
 * fill their views from an Item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: Item) {

    }

}
