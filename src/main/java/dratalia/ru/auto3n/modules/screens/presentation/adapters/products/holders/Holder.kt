/*
 * Base view holder for the product list, whose subclasses each bind one kind of list item in draw.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item

abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun draw(item: Item)
}
