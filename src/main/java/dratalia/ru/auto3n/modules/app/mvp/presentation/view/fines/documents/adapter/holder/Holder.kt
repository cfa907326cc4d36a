/*
 * Base view holder for document rows; its bind does nothing, so the empty row keeps its layout
 * unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: Item) {}

}
