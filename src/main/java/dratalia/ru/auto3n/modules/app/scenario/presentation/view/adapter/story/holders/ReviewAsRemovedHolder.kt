/*
 * Shows a review row in its removed state, with the name visible only on the user's own review and
 * a footer with the comment count and an open or closed state. bind stores a ReviewItem, then
 * initializeViews and initializeListeners read it. initBody and initFooter both depend on the
 * comment count. The description loses its bottom margin exactly when the footer is shown, so the
 * two stay in step. The divider above the footer follows the item's open state.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import android.widget.LinearLayout

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsReviewRemovedBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem
import dratalia.ru.auto3n.modules.app.utils.MathUtil

class ReviewAsRemovedHolder(itemView: View) : ASHolder(itemView) {

    private val binding = ItemReviewsReviewRemovedBinding.bind(itemView)

    private lateinit var item: ReviewItem

    override fun bind(item: ASItem) {
        if (item !is ReviewItem) return
        this.item = item

        initializeViews()
        initializeListeners()
    }

    override fun initializeViews() {
        initBody(item.sizeOfCommentsAsValue())
        initTitle(item.isOwn(), item.onlyName())
        initDividers(
            item.isTop(),
            item.isOpen()
        )
        initFooter(
            item.sizeOfCommentsAsValue(),
            item.isOpen()
        )
    }

    override fun initializeListeners() {
        OnReviewRemovedHolderListenerImpl(item).apply {
            binding.messages.setOnClickListener(this)
            // The name is clickable only on an own review. Setting null clears a listener that a
            // recycled holder may still carry from an earlier own review.
            if (item.isOwn()) {
                binding.name.setOnClickListener(this)
            } else {
                binding.name.setOnClickListener(null)
            }
        }
    }

    private fun initTitle(
        isOwn: Boolean,
        name: String
    ) {
        if (isOwn) {
            binding.name.visibility = View.VISIBLE
        } else {
            binding.name.visibility = View.GONE
        }
        // The text is set even when the name is hidden, so the view always matches the current
        // item.
        binding.name.text = name
        if (isOwn) {
            // The accent color marks the user's own review. Other reviews get the regular text
            // color.
            binding.name.setTextColor(itemView.context.resources.getColor(R.color.colorAccent))
        } else {
            binding.name.setTextColor(itemView.context.resources.getColor(R.color.color__text_color_7))
        }
    }

    private fun initBody(comments: Int) {
        val padding = MathUtil.dpToPx(itemView.context, 16)
        // The cast requires the description to sit inside a LinearLayout. Reassigning layoutParams
        // below applies the new margins.
        val params = binding.description.layoutParams as LinearLayout.LayoutParams
        // No bottom margin when the comments footer follows
        if (comments > 0) {
            params.setMargins(padding, padding, padding, 0)
        } else {
            params.setMargins(padding, padding, padding, padding)
        }
        binding.description.layoutParams = params
    }

    private fun initFooter(comments: Int, isOpen: Boolean) {
        if (comments > 0) {
            binding.messages.setCount(comments.toLong())
            binding.messages.visibility = View.VISIBLE
            // The open or closed look mirrors the item's isOpen flag, which initDividers also uses
            // for the child divider.
            if (isOpen) {
                binding.messages.asOpen()
            } else {
                binding.messages.asClosed()
            }
        } else {
            // With no comments the footer is removed entirely, matching the full bottom margin set
            // in initBody.
            binding.messages.visibility = View.GONE
        }
    }

    private fun initDividers(
        isTop: Boolean,
        isOpen: Boolean
    ) {
        if (!isTop) {
            binding.dividerHeaderFull.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the divider's space on the top row, unlike GONE in the own-empty
            // row.
            binding.dividerHeaderFull.visibility = View.INVISIBLE
        }
        if (!isOpen) {
            // The child divider appears only while the review is open.
            binding.dividerChild.visibility = View.GONE
        } else {
            binding.dividerChild.visibility = View.VISIBLE
        }
    }
}
