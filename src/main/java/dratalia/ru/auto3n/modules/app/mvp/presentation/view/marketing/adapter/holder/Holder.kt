/*
 * Base holder for every row; bind does nothing here, so rows of the empty type show their inflated
 * layout unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Suppress("EmptyFunctionBlock", "UnusedPrivateMember")
    open fun bind(data: Item) {}
}
