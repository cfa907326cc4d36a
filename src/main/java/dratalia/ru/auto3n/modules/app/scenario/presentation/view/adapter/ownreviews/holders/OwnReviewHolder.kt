/*
 * Binds one of the user's own reviews into a card showing its status label and colour, title and
 * rating, optional advantages, shortcomings and text blocks, photos, a footer with date, likes and
 * dislikes, and a comment counter. bind() stores the item, then runs initializeViews() and after
 * it initializeListeners(). Both read the stored item, so they only work after bind() has received
 * a ReviewItem. Web links in the three text blocks are made clickable, and each tapped URL is sent
 * through OwnStoryBridge as an OSELinkClicked event.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders

import android.text.Html
import android.text.Spanned
import android.text.util.Linkify
import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemOwnReviewBinding
import dratalia.ru.auto3n.modules.app.scenario.BetterLinkMovementHelper
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.OwnStoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSELinkClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items.AORItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items.ReviewItem
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class OwnReviewHolder(itemView: View) :
    AORHolder(itemView) {

    private var _binding: ItemOwnReviewBinding? = null
    /**
     * Non-null view of the binding. The init block assigns it during construction, so every later
     * access finds it set.
     */
    private val binding get() = _binding!!

    /**
     * Set only by bind(). Reading it before a ReviewItem has been bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: ReviewItem

    init {
        _binding = ItemOwnReviewBinding.bind(itemView)
    }

    override fun bind(item: AORItem) {
        // Any other AORItem is ignored, and the views keep whatever the previous bind() left in
        // them.
        if (item !is ReviewItem) return
        this.item = item
        initializeViews()
        initializeListeners()
    }

    override fun initializeViews() {

        // Must run first: it resets the card background to white before the REMOVED case may
        // override it.
        initStatus(item.hasAdminComment(), item.status)
        initTitle(item.productName, item.rating, item.isLocked)
        initEditable(item.canEdit())
        initAdvantages(item.isHidden, item.hasAdvantages(), item.advantages)
        initShortcomings(item.isHidden, item.hasShortcomings(), item.shortcomings)
        initText(item.isHidden, item.hasText(), item.text)
        initPhotos(item.hasPhotos(), item.photos)
        // Content counts if any of text, advantages, shortcomings or photos exists. A published
        // review with only photos still gets like and dislike buttons.
        initFooter(item.status, item.hasText() || item.hasAdvantages() || item.hasShortcomings() || item.hasPhotos(),
            item.createdAt, item.sizeOfComments, item.sizeOfDislikes, item.sizeOfLikes)
        initMessages(item.isDisabled, item.isDeletedSingle, item.sizeOfComments)
    }

    /**
     * The four branches reduce to one rule: the counter is shown only when isDisabled is false and
     * count is above zero, whatever isDeletedSingle is. For example, false, true, 3 shows 3, while
     * true with any count hides it.
     */
    private fun initMessages(isDisabled: Boolean, isDeletedSingle: Boolean, count: Int) {

        if (isDisabled && isDeletedSingle) {
            binding.comments.visibility = View.GONE
        } else if ((!isDisabled && !isDeletedSingle)) {

            if (count == 0) binding.comments.visibility = View.GONE
            else {
                binding.comments.visibility = View.VISIBLE
                binding.comments.setCount(count)
            }
        } else if (isDisabled && !isDeletedSingle) {

            binding.comments.visibility = View.GONE
        } else if (!isDisabled && isDeletedSingle) {

            if (count == 0) binding.comments.visibility = View.GONE
            else {
                binding.comments.visibility = View.VISIBLE
                binding.comments.setCount(count)
            }
        }
    }

    override fun initializeListeners() {
        // One listener built from the current item is shared by every clickable view below.
        val listener = OnOwnReviewHolderClickListenerImpl(item)
        // A locked item's title gets no listener, so tapping it does nothing. The edit, delete,
        // comments, admin message and photo listeners are still attached.
        if (!item.isLocked)
            binding.name.setOnClickListener(listener)
        else
            binding.name.setOnClickListener(null)
        binding.edit.setOnClickListener(listener)
        binding.delete.setOnClickListener(listener)
        binding.comments.setOnClickListener(listener)
        binding.adminMessage.setOnClickListener(listener)
        binding.photosContainer.setOnImageClickListener(listener)
    }

    private fun initEditable(can: Boolean) {
        if (can) binding.edit.visibility = View.VISIBLE
        else binding.edit.visibility = View.GONE
    }

    private fun initStatus(hasAdminComment: Boolean, status: ReviewItem.Status) {
        if (hasAdminComment) binding.adminMessage.visibility = View.VISIBLE
        else binding.adminMessage.visibility = View.GONE

        // The background is reset on every bind, so a recycled card does not keep the REMOVED
        // background.
        binding.reviewCard.setBackgroundColor(itemView.resources.getColor(android.R.color.white))
        // Delete is hidden only for REMOVED. Any other status falls to the empty branch and leaves
        // the status text, its colour and delete's visibility as they were.
        when(status) {
            ReviewItem.Status.MODERATION -> {
                binding.status.setTextColor(itemView.resources.getColor(R.color.color__background_10))
                binding.status.text = "На модерации"
                binding.delete.visibility = View.VISIBLE
            }
            ReviewItem.Status.REMOVED -> {
                binding.status.setTextColor(itemView.resources.getColor(R.color.color__background_16))
                binding.status.text = "Снят с публикации"
                binding.reviewCard.setBackgroundColor(itemView.resources.getColor(R.color.c_back_01))
                binding.delete.visibility = View.GONE
            }
            ReviewItem.Status.PUBLISHED -> {
                binding.status.setTextColor(itemView.resources.getColor(R.color.color__background_14))
                binding.status.text = "Опубликован"
                binding.delete.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun initTitle(title: String, rating: Float, isLocked: Boolean) {
        // The title is parsed as HTML. A locked title is wrapped in a strike tag with a suffix
        // appended, so markup inside the title is interpreted too.
        binding.name.text = Html.fromHtml(
            if (isLocked) "<strike>${title}</strike> (магазин закрыт)" else title)
        binding.ratingStars.setRating(rating)
    }

    /**
     * The hidden flag only controls the block's visibility. Text and links are still set, so the
     * content is ready if the block is shown.
     */
    private fun initAdvantages(hidden: Boolean, has: Boolean, description: Spanned) {
        if (has) {
            binding.plusesDescription.text = description
            if (!hidden) binding.plusesBlock.visibility = View.VISIBLE
            else binding.plusesBlock.visibility = View.GONE

            // The text is assigned first because Linkify.addLinks adds URL spans to the text
            // already in the view. Links are then routed to the bridge instead of being handled
            // inside the view.
            binding.plusesDescription.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(binding.plusesDescription, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(Linkify.WEB_URLS, binding.plusesDescription)
                .setOnLinkClickListener { textView, url ->
                    OwnStoryBridge.send(OSELinkClicked(url))
                    true
                }
        } else binding.plusesBlock.visibility = View.GONE
    }

    /**
     * Same pattern as initAdvantages, applied to the shortcomings block.
     */
    private fun initShortcomings(hidden: Boolean, has: Boolean, description: Spanned) {
        if (has) {
            binding.minusesDescription.text = description
            if (!hidden) binding.minusesBlock.visibility = View.VISIBLE
            else binding.minusesBlock.visibility = View.GONE

            binding.minusesDescription.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(binding.minusesDescription, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(Linkify.WEB_URLS, binding.minusesDescription)
                .setOnLinkClickListener { textView, url ->
                    OwnStoryBridge.send(OSELinkClicked(url))
                    true
                }
        } else binding.minusesBlock.visibility = View.GONE
    }

    /**
     * Same pattern as initAdvantages, applied to the free-text block.
     */
    private fun initText(hidden: Boolean, has: Boolean, description: Spanned) {
        if (has) {
            binding.comment.text = description
            if (!hidden) binding.commentBlock.visibility = View.VISIBLE
            else binding.commentBlock.visibility = View.GONE

            binding.comment.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(binding.comment, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(Linkify.WEB_URLS, binding.comment)
                .setOnLinkClickListener { textView, url ->
                    OwnStoryBridge.send(OSELinkClicked(url))
                    true
                }
        } else binding.commentBlock.visibility = View.GONE
    }

    /**
     * Sources are replaced only when photos exist. Otherwise the container is hidden and keeps its
     * previous sources.
     */
    private fun initPhotos(has: Boolean, images: List<ImageInfo>) {
        if (has) {
            binding.photosContainer.visibility = View.VISIBLE
            binding.photosContainer.setSources(images)
        }
        else binding.photosContainer.visibility = View.GONE
    }

    /**
     * Counts are written even when the buttons are hidden, converted to Long as setCount expects.
     * The comments argument is not read here; initMessages handles the counter.
     */
    private fun initFooter(status: ReviewItem.Status, has: Boolean, date: String, comments: Int, dislikes: Int, likes:Int) {
        binding.date.text = date

        binding.dislike.setCount(dislikes.toLong())
        binding.like.setCount(likes.toLong())

        // Likes and dislikes are shown only for published reviews that have some content
        if (has && status != ReviewItem.Status.REMOVED && status != ReviewItem.Status.MODERATION) {
            binding.like.visibility = View.VISIBLE
            binding.dislike.visibility = View.VISIBLE
        }
        else {
            binding.like.visibility = View.GONE
            binding.dislike.visibility = View.GONE
        }

    }


}
