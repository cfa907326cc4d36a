/*
 * Base row holder: its bind does nothing, so it serves blank rows and is extended by the title and
 * vehicle holders.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: Item) {
        // Nothing to do
    }
}
