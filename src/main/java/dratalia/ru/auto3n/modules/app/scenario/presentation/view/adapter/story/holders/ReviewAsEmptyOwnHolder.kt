/*
 * Shows the user's own review row that has no text: the name, the star rating, the date, and a
 * header divider that is hidden for the top row. bind accepts only a ReviewItem and stores it in
 * item. initializeViews and initializeListeners then read item, so they must run after a
 * successful bind.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View

import dratalia.ru.auto3n.databinding.ItemReviewsReviewMyEmptyBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem

class ReviewAsEmptyOwnHolder(itemView: View) : ASHolder(itemView) {

    private val binding = ItemReviewsReviewMyEmptyBinding.bind(itemView)

    private lateinit var item: ReviewItem

    override fun bind(item: ASItem) {
        // Other item types are ignored, and the views keep whatever an earlier bind set.
        if (item !is ReviewItem) return
        this.item = item

        initializeViews()
        initializeListeners()
    }

    override fun initializeViews() {
        initTitle(item.onlyName(), item.rating(), item.date())
        initDivider(item.isTop())
    }

    override fun initializeListeners() {
        with(itemView) {
            // One listener instance, built from the row view and the current item, handles taps on
            // both the delete button and the name.
            OnReviewOwnRemovedListenerImpl(this, item).apply {
                binding.delete.setOnClickListener(this)
                binding.name.setOnClickListener(this)
            }
        }
    }

    private fun initTitle(name: String, rating: Int, date: String) {
        binding.name.text = name

        binding.ratingStars.setRating(rating.toFloat())

        binding.date.text = date
    }

    private fun initDivider(isTop: Boolean) {
        // GONE removes the divider's space, so the top row has no gap above it.
        if (isTop) {
            binding.dividerHeaderFull.visibility = View.GONE
        } else {
            binding.dividerHeaderFull.visibility = View.VISIBLE
        }
    }
}
