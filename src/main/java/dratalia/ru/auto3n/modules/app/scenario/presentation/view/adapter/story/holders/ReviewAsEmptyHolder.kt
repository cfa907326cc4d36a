/*
 * Shows a review row with only its header: the name, the stars from an integer rating, the date,
 * and a divider that depends on whether the item is at the top.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.databinding.ItemReviewsReviewEmptyBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem

class ReviewAsEmptyHolder(itemView: View) : ASHolder(itemView) {

    private lateinit var item: ReviewItem

    private var _binding: ItemReviewsReviewEmptyBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = ItemReviewsReviewEmptyBinding.bind(itemView)
    }

    override fun bind(item: ASItem) {
        if (item !is ReviewItem) return

        this.item = item

        // No listeners are attached, so this row does not react to clicks.
        initializeViews()
    }

    override fun initializeViews() {
        initTitle(item.onlyName(), item.rating(), item.date())
        initDivider(item.isTop())
    }

    private fun initTitle(name: String, rating: Int, date: String) {

        binding.name.text = name
        // The integer rating is converted to a float for the star view, so 4 shows as 4.0.
        binding.ratingStars.rating = rating.toFloat()
        binding.date.text = date
    }

    private fun initDivider(isTop: Boolean) {

        // Top items hide the full-width header divider and other items show it. Both branches are
        // needed because a recycled view keeps its last visibility.
        if (isTop)
            binding.dividerHeaderFull.visibility = View.GONE
        else
            binding.dividerHeaderFull.visibility = View.VISIBLE
    }
}
