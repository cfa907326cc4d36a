/*
 * Base holder for own-review rows, where bind and both initialize hooks do nothing unless a
 * subclass overrides them.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items.AORItem

abstract class AORHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: AORItem) {}

    open fun initializeViews() {}

    open fun initializeListeners() {}

}
