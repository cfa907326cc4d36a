/*
 * Base class for the office list row holders: each subclass renders one Item type and may wire up
 * a click listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Does nothing by default, so subclasses override only what they render.
     */
    open fun bind(data: Item) {

    }

    open fun bindListeners(onClickListener: View.OnClickListener) {

    }
}
