/*
 * Base view holder whose bind does nothing; the adapter uses it as-is for the trailing empty row.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: Item) {
    }
}
