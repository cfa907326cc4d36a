/*
 * Base row holder for the fines list; bind does nothing until a subclass overrides it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: Item) {}

}
