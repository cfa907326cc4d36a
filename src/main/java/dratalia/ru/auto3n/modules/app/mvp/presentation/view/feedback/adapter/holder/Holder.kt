/*
 * Base view holder whose bind and bindListeners do nothing, so the adapter can call both on any
 * holder and subclasses override only what they use.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: Item) {}

    open fun bindListeners(onClickListener: View.OnClickListener) {}

}
