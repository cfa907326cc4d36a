/*
 * Base view holder for the filter list; subclasses override bind, which does nothing here, to fill
 * their views from an Item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //region [Bind data]

    open fun bind(data: Item) {
    }

    //endregion
}
