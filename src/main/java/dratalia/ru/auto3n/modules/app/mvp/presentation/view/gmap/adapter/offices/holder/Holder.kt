/*
 * Base view holder whose bind does nothing; the adapter uses it directly for empty-layout rows.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: Item) {}
}
