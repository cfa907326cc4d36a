/*
 * Fills the on-moderation review row from a ReviewItem. bind stores the item. initializeViews then
 * sets the name, its colour, the stars and the date, and shows or hides the header divider.
 * initializeListeners attaches an OnReviewOnModerationListener. The view binding is made once in
 * init and reused, and only item changes from one bind to the next.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsReviewOnModerationBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem

class ReviewOnModerationHolder(itemView: View) : ASHolder(itemView) {

    private var _binding: ItemReviewsReviewOnModerationBinding? = null
    private val binding: ItemReviewsReviewOnModerationBinding get() = _binding!!

    /**
     * Set only by bind. initializeViews and initializeListeners both read it, so calling either
     * one before a ReviewItem has been bound throws.
     */
    private lateinit var item: ReviewItem


    init {
        _binding = ItemReviewsReviewOnModerationBinding.bind(itemView)
    }


    override fun bind(item: ASItem) {
        // Items of any other type are ignored, which leaves the previous item and the views as
        // they were.
        if (item !is ReviewItem) return

        this.item = item

        initializeViews()
        initializeListeners()
    }


    override fun initializeViews() {
        initTitle(
                item.isOwn(),
                item.onlyName(),
                item.rating(),
                item.date()
        )
        initDividers(
                item.isTop()
        )
    }


    override fun initializeListeners() {
        val listener = OnReviewOnModerationListener(itemView, item)

        binding.delete.setOnClickListener(listener)

        if (item.isOwn()) {
            binding.name.setOnClickListener(listener)
        } else {
            // Clears a listener left by an earlier bind of an own review, so that names on other
            // users' reviews are not clickable.
            binding.name.setOnClickListener(null)
        }
    }


    private fun initTitle(isOwn: Boolean, name: String, rating: Int, date: String) {
        binding.name.text = name

        if (isOwn) {
            binding.name.setTextColor(itemView.context.resources.getColor(R.color.colorAccent))
        } else {
            binding.name.setTextColor(itemView.context.resources.getColor(R.color.color__text_color_7))
        }

        binding.ratingStars.setRating(rating.toFloat())
        binding.date.text = date
    }


    private fun initDividers(isTop: Boolean) {
        if (!isTop) {
            binding.dividerHeaderFull.visibility = View.VISIBLE
        } else {
            binding.dividerHeaderFull.visibility = View.INVISIBLE
        }
    }

}
