/*
 * Feeds a RecyclerView with the user's reviews. update replaces the held list with one ReviewItem
 * per entity and redraws everything. Each item's Int type code goes out through getItemViewType,
 * comes back in onCreateViewHolder to choose a layout and holder, and onBindViewHolder then passes
 * the item to the holder's bind. The dataset belongs to this adapter and only update changes it.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders.AORHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders.EmptyHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders.OwnReviewHolder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items.AORItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items.ReviewItem

class OwnReviewsAdapter : RecyclerView.Adapter<AORHolder>() {

    private val dataset: ArrayList<AORItem>
    init {
        this.dataset = ArrayList()
    }

    override fun getItemCount(): Int {
        return this.dataset.size
    }

    /**
     * The Int returned here is the code that fromInt decodes in onCreateViewHolder, so the two
     * must use the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        return this.dataset[position].type().value
    }

    /**
     * Only REVIEW gets the review layout. Any other code, including one that fromInt cannot map
     * and so returns null for, falls back to the empty layout with EmptyHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): AORHolder {
        val holder: AORHolder
        val viewType = AORItem.Type.fromInt(type)
        if (viewType === AORItem.Type.REVIEW) {
            val layout = R.layout.item_own_review
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            holder = OwnReviewHolder(view)
        } else {
            val layout = R.layout.item_empty
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            holder = EmptyHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: AORHolder, position: Int) {
        holder.bind(this.dataset[position])
    }

    /**
     * Entities are wrapped in their given order, and an empty list leaves zero rows.
     * notifyDataSetChanged rebinds every row rather than animating single changes.
     */
    fun update(reviews: List<ReviewEntity>) {
        if (this.dataset.isNotEmpty())
            this.dataset.clear()
        for (review in reviews)
            this.dataset.add(ReviewItem(review))
        notifyDataSetChanged()
    }

}
