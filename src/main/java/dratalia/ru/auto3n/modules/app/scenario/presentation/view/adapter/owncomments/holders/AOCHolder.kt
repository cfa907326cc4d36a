/*
 * Base view holder whose bind, initializeViews and initializeListeners all do nothing by default,
 * so subclasses override only the steps they need.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items.AOCItem

abstract class AOCHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: AOCItem) = Unit
    open fun initializeViews() = Unit
    open fun initializeListeners() = Unit
}
