/*
 * Base holder whose bind and bindListeners do nothing, so rows without a dedicated subclass ignore
 * both data and clicks.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: Item) {

    }

    open fun bindListeners(onClickListener: View.OnClickListener) {

    }
}
