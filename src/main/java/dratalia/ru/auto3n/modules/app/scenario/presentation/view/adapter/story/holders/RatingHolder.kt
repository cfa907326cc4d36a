/*
 * Fills a rating summary row from a RatingItem: the formatted score and stars, a review count with
 * its word, and an optional card name. bind stores the item, fills the views, then attaches the
 * card-name click listener.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsRatingBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.RatingItem
import dratalia.ru.auto3n.modules.app.utils.TextUtils

class RatingHolder(itemView: View) : ASHolder(itemView) {

    private lateinit var item: RatingItem

    private var _binding: ItemReviewsRatingBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = ItemReviewsRatingBinding.bind(itemView)
    }

    override fun bind(item: ASItem) {
        if (item !is RatingItem) return

        this.item = item

        initializeViews()

        initializeListeners()
    }

    override fun initializeViews() {
        initRating(item.rating)
        initReviews(item.count)
        initCardName(item.cardName)
    }

    override fun initializeListeners() {
        binding.cardName.setOnClickListener(OnRatingHolderListenerImpl(itemView))
    }

    private fun initRating(rating: Float) {

        // The number is formatted through the s_rating resource, and the star view gets the same
        // raw float.
        binding.ratingValue.text = String.format(itemView.context.getString(R.string.s_rating), rating)
        binding.ratingStars.setRating(rating)
    }

    private fun initReviews(count: Int) {

        // count is used twice: once as the number itself, and once widened to Long for
        // TextUtils.getReviewsText, which supplies the word after it.
        binding.reviewsCount.text = String.format(itemView.context.getString(R.string.s_rating_count), count, TextUtils.getReviewsText(count.toLong()))
    }

    private fun initCardName(cardName: String) {

        // An empty name sets the view to GONE, so it takes no space and cannot receive the click
        // listener's taps. Both branches set visibility, because a recycled view keeps its last
        // value.
        if (cardName.isNotEmpty()) {
            binding.cardName.text = cardName
            binding.cardName.visibility = View.VISIBLE
        } else
            binding.cardName.visibility = View.GONE
    }
}
