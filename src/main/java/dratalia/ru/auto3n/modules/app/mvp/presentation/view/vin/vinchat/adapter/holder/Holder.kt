/*
 * Base RecyclerView holder whose bind and bindListeners do nothing, so each subclass overrides
 * only the hooks its row needs.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: Item) {
    }

    open fun bindListeners(onClickListener: View.OnClickListener) {
    }
}
