/*
 * Backs a RecyclerView of comments, keeping its rows as AOCItem wrappers in one list. The view
 * type of each row is its item's type value. onCreateViewHolder maps that value back to inflate
 * either the comment row layout or the empty-row layout, and onBindViewHolder passes the item to
 * the holder's bind. update replaces the whole list with one CommentItem per entity and redraws
 * every row.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders.AOCHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders.EmptyHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders.OwnCommentHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items.AOCItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items.CommentItem

class OwnCommentsAdapter : RecyclerView.Adapter<AOCHolder>() {

  private val dataset = ArrayList<AOCItem>()

  override fun getItemCount(): Int = dataset.size

  override fun getItemViewType(position: Int): Int = dataset[position].type().value

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): AOCHolder {
    // Every type other than COMMENT falls through to the empty-row holder.
    return when (AOCItem.Type.fromInt(type)) {
      AOCItem.Type.COMMENT -> OwnCommentHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_own_comment, parent, false)
      )
      else                 -> EmptyHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
      )
    }
  }

  override fun onBindViewHolder(holder: AOCHolder, position: Int) {
    holder.bind(dataset[position])
  }

  fun update(comments: List<CommentEntity>) {
    if (dataset.isNotEmpty()) dataset.clear()
    comments.forEach { dataset.add(CommentItem(it)) }
    // All rows are redrawn because no per-item change is tracked. An empty input leaves zero rows,
    // since no empty item is added here.
    notifyDataSetChanged()
  }
}
