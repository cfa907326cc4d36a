/*
 * Common base for every holder. BinderAdapter calls draw with the item at the bound position, and
 * subclasses that need data check its type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.Item

abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun draw(item: Item)
}
