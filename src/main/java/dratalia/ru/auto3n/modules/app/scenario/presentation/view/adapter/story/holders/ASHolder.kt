/*
 * Base view holder for story list rows. The adapter calls bind with any ASItem, and each subclass
 * overrides only the hooks it needs.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem

abstract class ASHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    open fun initializeViews() {}
    open fun initializeListeners() {}

    open fun bind(item: ASItem) {}
}
