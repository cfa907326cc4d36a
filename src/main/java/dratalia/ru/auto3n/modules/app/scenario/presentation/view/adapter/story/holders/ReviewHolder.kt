/*
 * Binds one review into a list row: its texts with clickable web links, author name, star rating,
 * date, photos, like and dislike counters, and a footer whose buttons and colours depend on
 * whether the review is the viewer's own, is under moderation or has no content. bind stores the
 * item, then runs initializeViews before initializeListeners, because the listener is built from
 * the stored item. Inside initializeViews the order matters: initFooter sets footer visibility and
 * the action state, tryInitAsOnModeration then overwrites the action state and the edit, like and
 * dislike visibility, and tryEmptyMargins runs last. Link taps in any of the three texts become
 * SELinkClicked events sent through StoryBridge.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.text.Spanned
import android.text.util.Linkify
import android.view.View
import android.widget.LinearLayout
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsReviewBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.scenario.BetterLinkMovementHelper
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SELinkClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

/**
 * The holder is recycled across rows, so most setters below write both branches (VISIBLE and GONE,
 * own and not own); this keeps the previous review's state out of the row.
 */
class ReviewHolder(itemView: View) : ASHolder(itemView) {

    /**
     * Set only in bind; calling initializeViews or initializeListeners before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var item: ReviewItem
    /**
     * Assigned once in init and never cleared here, so the non-null binding getter below cannot
     * fail after construction.
     */
    private var _binding: ItemReviewsReviewBinding? = null

    init {
        _binding = ItemReviewsReviewBinding.bind(itemView)
    }

    private val binding: ItemReviewsReviewBinding
        get() = _binding!!

    override fun bind(item: ASItem) {
        // Items of other types are ignored and the row keeps whatever it showed before.
        if (item !is ReviewItem) return
        this.item = item
        initializeViews()
        initializeListeners()
    }

    override fun initializeViews() {
        this.initText(item.hasText(), item.text())
        this.initTitle(item.isOwn(), item.onlyName(), item.rating(), item.date())
        // The counters take Long, so the size is widened here and again for dislikes.
        this.initLikes(item.hasOwnLike(), item.sizeOfLikes().toLong())
        this.initPhotos(item.hasPhotos(), item.photos())
        this.initComment(item.canComment())
        this.initDislikes(item.hasOwnDislike(), item.sizeOfDislikes().toLong())
        this.initDividers(item.isOpen(), item.isTop())
        this.initAdvantages(item.hasAdvantages(), item.advantages())
        this.initShortcomings(item.hasShortcomings(), item.shortcomings())
        // "Not empty" means text, advantages or shortcomings; photos are passed as a separate
        // flag.
        this.initFooter(
            item.isOnModeration(),
            (item.hasText() || item.hasAdvantages() || item.hasShortcomings()),
            item.hasPhotos(),
            item.isOpen(),
            item.isOwn(),
            item.sizeOfCommentsAsValue()
        )
        // Runs after initFooter and overrides parts of it. Example: own review, not moderated,
        // with text: initFooter disables like and dislike and sets DELETE; this call sets DELETE
        // again, shows like and dislike, and hides edit.
        this.tryInitAsOnModeration(
            (item.hasText() || item.hasAdvantages() || item.hasShortcomings()),
            item.hasPhotos(),
            item.isOnModeration(),
            item.isOwn()
        )
        // extra bottom margin under the stars only when the review has no content at all
        this.tryEmptyMargins(
            !(item.hasText() || item.hasAdvantages() || item.hasShortcomings() || item.hasPhotos() || item.isOnModeration())
        )
    }

    override fun initializeListeners() {

        // A new listener is built on each bind, so it always refers to the item that is currently
        // shown.
        val listener = OnReviewHolderListenerImpl(itemView, binding, item)

        this.binding.footer.messages.setOnClickListener(listener)
        this.binding.footer.like.setOnClickListener(listener)
        this.binding.footer.dislike.setOnClickListener(listener)
        this.binding.footer.action.setOnClickListener(listener)
        this.binding.footer.answer.setOnClickListener(listener)
        this.binding.footer.edit.setOnClickListener(listener)
        this.binding.photosContainer.setOnImageClickListener(listener)

        // The name is clickable only on own reviews; setting null removes a listener left from an
        // own review bound earlier.
        if (this.item.isOwn()) {

            this.binding.name.setOnClickListener(listener)

        } else {

            this.binding.name.setOnClickListener(null)
        }
    }

    private fun tryEmptyMargins(can: Boolean) {
        // The cast requires ratingStars to sit in a LinearLayout; any other parent makes it throw
        // ClassCastException.
        val params = this.binding.ratingStars.layoutParams as LinearLayout.LayoutParams
        if (can) {
            // Only the bottom margin changes: 24dp when there is nothing below the stars,
            // otherwise 0.
            params.setMargins(
                params.marginStart,
                params.topMargin,
                params.marginEnd,
                this.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen__margin_24dp)
            )
        } else {
            params.setMargins(
                params.marginStart,
                params.topMargin,
                params.marginEnd,
                0
            )
        }
        // Assigning the params back makes the view apply the new margin.
        this.binding.ratingStars.layoutParams = params
    }

    private fun tryInitAsOnModeration(
        isNotEmpty: Boolean,
        hasImages: Boolean,
        isOnModeration: Boolean,
        isOwn: Boolean
    ) {
        // The action state is chosen before the moderation check, so both branches start from
        // DELETE for own reviews and WARNING for others.
        if (isOwn) {

            this.binding.footer.action.setState(StateButton.State.DELETE)

        } else {

            this.binding.footer.action.setState(StateButton.State.WARNING)
        }

        // Normal state: reactions and the footer start area are shown, the moderation note is
        // hidden and the texts get the regular colour.
        if (!isOnModeration) {

            this.binding.footer.edit.visibility = View.GONE

            this.binding.footer.like.visibility = View.VISIBLE
            this.binding.footer.dislike.visibility = View.VISIBLE

            this.binding.footer.footerStartContainer.visibility = View.VISIBLE

            this.binding.footer.moderationText.visibility = View.GONE

            this.binding.plusesDescription.setTextColor(
                this.itemView.context.resources.getColor(
                    R.color.color__text_color_7
                )
            )
            this.binding.minusesDescription.setTextColor(
                this.itemView.context.resources.getColor(
                    R.color.color__text_color_7
                )
            )
            this.binding.comment.setTextColor(
                this.itemView.context.resources.getColor(
                    R.color.color__text_color_7
                )
            )

            // An own review with no content and no photos keeps a visible footer, but only with
            // the delete action; answer, like and dislike are hidden.
            if (!isNotEmpty && !hasImages && isOwn) {

                this.binding.footer.root.visibility = View.VISIBLE

                this.binding.footer.answer.visibility = View.GONE

                this.binding.footer.like.visibility = View.GONE

                this.binding.footer.dislike.visibility = View.GONE

                this.binding.footer.action.setState(StateButton.State.DELETE)
            }

            // Returning here skips the greyed-out moderation styling below.
            return
        }

        // Under moderation the author can edit, reactions are hidden, the moderation note appears
        // and all three texts turn the disabled colour.
        this.binding.footer.edit.visibility = View.VISIBLE

        this.binding.footer.like.visibility = View.GONE
        this.binding.footer.dislike.visibility = View.GONE

        this.binding.footer.footerStartContainer.visibility = View.GONE

        this.binding.footer.moderationText.visibility = View.VISIBLE

        this.binding.plusesDescription.setTextColor(
            this.itemView.context.resources.getColor(
                R.color.c_text_disabled
            )
        )
        this.binding.minusesDescription.setTextColor(
            this.itemView.context.resources.getColor(
                R.color.c_text_disabled
            )
        )
        this.binding.comment.setTextColor(
            this.itemView.context.resources.getColor(
                R.color.c_text_disabled
            )
        )
    }

    /**
     * The comment block appears only when there is text. Linkify.addLinks turns web addresses into
     * link spans, and the helper then routes taps on them to StoryBridge.
     */
    private fun initText(has: Boolean, description: Spanned) {
        if (has) {
            this.binding.comment.setText(description)
            this.binding.commentContainer.visibility = View.VISIBLE
            this.binding.comment.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(this.binding.comment, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(
                Linkify.WEB_URLS,
                this.binding.comment
            ).setOnLinkClickListener { _, url ->

                StoryBridge.send(SELinkClicked(url))

                true
            }
        } else this.binding.commentContainer.visibility = View.GONE
    }

    /**
     * The author's own name is drawn in the accent colour and other names in the regular text
     * colour.
     */
    private fun initTitle(isOwn: Boolean, name: String, rating: Int, date: String) {
        this.binding.name.setText(name)

        if (isOwn) {

            this.binding.name.setTextColor(this.itemView.context.resources.getColor(R.color.colorAccent))
        } else {
            this.binding.name.setTextColor(
                this.itemView.context.resources.getColor(
                    R.color.color__text_color_7
                )
            )
        }
        // The star view takes a float, so a rating of 4 becomes 4.0f.
        this.binding.ratingStars.setRating(rating.toFloat())
        this.binding.date.setText(date)
    }

    /**
     * Sets the like count and whether the button shows the viewer's own like.
     */
    private fun initLikes(hasOwnLike: Boolean, likes: Long) {
        this.binding.footer.like.setCount(likes)
        if (hasOwnLike) {
            this.binding.footer.like.setOwn(true)
        } else this.binding.footer.like.setOwn(false)
    }

    private fun initPhotos(has: Boolean, photos: List<ImageInfo>) {
        if (has) {
            this.binding.photosContainer.visibility = View.VISIBLE
            this.binding.photosContainer.setSources(photos)
        } else this.binding.photosContainer.visibility = View.GONE
    }

    /**
     * Three cases decide the footer. Under moderation only its visibility and the message count
     * are set. Not own, with no content and no photos: the whole footer is hidden. Own with no
     * content: messages and delete only. Anything else: the full footer, with reactions enabled
     * only for other people's reviews.
     */
    private fun initFooter(
        isOnModeration: Boolean,
        isNotEmpty: Boolean,
        hasImages: Boolean,
        isOpen: Boolean,
        isOwn: Boolean,
        comments: Int
    ) {

        // under moderation only the footer visibility and the message count are set
        if (isOnModeration) {

            this.binding.footer.root.visibility = View.VISIBLE

            // A count of 0 hides the messages button; otherwise it shows the count and looks open
            // or closed according to isOpen.
            if (comments == 0) {

                this.binding.footer.messages.visibility = View.GONE

            } else {

                this.binding.footer.messages.visibility = View.VISIBLE
                this.binding.footer.messages.setCount(comments.toLong())

                if (isOpen) this.binding.footer.messages.asOpen()
                else this.binding.footer.messages.asClosed()
            }

            return
        }

        // Example: someone else's review with only a rating and no photos hides the footer
        // entirely.
        if (!isNotEmpty && !hasImages && !isOwn) {

            this.binding.footer.root.visibility = View.GONE

        } else if (!isNotEmpty && !hasImages && isOwn) {

            this.binding.footer.root.visibility = View.VISIBLE

            if (comments == 0) {

                this.binding.footer.messages.visibility = View.GONE

            } else {

                this.binding.footer.messages.visibility = View.VISIBLE
                this.binding.footer.messages.setCount(comments.toLong())

                if (isOpen) this.binding.footer.messages.asOpen()
                else this.binding.footer.messages.asClosed()
            }

            this.binding.footer.like.visibility = View.GONE
            this.binding.footer.dislike.visibility = View.GONE

            // The own-empty case drops like and dislike and leaves only the delete action.
            this.binding.footer.action.setState(StateButton.State.DELETE)

        } else {

            this.binding.footer.root.visibility = View.VISIBLE

            if (comments == 0) {

                this.binding.footer.messages.visibility = View.GONE

            } else {

                this.binding.footer.messages.visibility = View.VISIBLE
                this.binding.footer.messages.setCount(comments.toLong())

                if (isOpen) this.binding.footer.messages.asOpen()
                else this.binding.footer.messages.asClosed()
            }

            if (isOwn) {
                this.binding.footer.action.setState(StateButton.State.DELETE)
            } else {
                this.binding.footer.action.setState(StateButton.State.WARNING)
            }

            // Authors cannot react to their own review, so both buttons are disabled for own
            // reviews.
            if (isOwn) {

                this.binding.footer.like.setEnabled(false)
                this.binding.footer.dislike.setEnabled(false)

            } else {

                this.binding.footer.like.setEnabled(true)
                this.binding.footer.dislike.setEnabled(true)
            }
        }
    }

    /**
     * The answer button is hidden only when commenting is not allowed and the focused user has a
     * token; with a null token it stays visible even when can is false.
     */
    private fun initComment(can: Boolean) {
        if (!can && UsersManager.getInstance().focusedUser.userToken != null) {

            this.binding.footer.answer.visibility = View.GONE
        } else this.binding.footer.answer.visibility = View.VISIBLE
    }

    private fun initDislikes(hasOwnDislike: Boolean, dislikes: Long) {
        this.binding.footer.dislike.setCount(dislikes)
        if (hasOwnDislike) {
            this.binding.footer.dislike.setOwn(true)
        } else this.binding.footer.dislike.setOwn(false)
    }

    /**
     * The top row hides the full header divider; the child divider is shown only when the review
     * is open.
     */
    private fun initDividers(isOpen: Boolean, isTop: Boolean) {
        if (isTop) this.binding.dividerHeaderFull.visibility = View.GONE
        else this.binding.dividerHeaderFull.visibility = View.VISIBLE

        if (!isOpen) this.binding.dividerChild.visibility = View.GONE
        else this.binding.dividerChild.visibility = View.VISIBLE
    }

    /**
     * Handles advantages the same way initText handles the main text, including sending link taps
     * to StoryBridge.
     */
    private fun initAdvantages(has: Boolean, description: Spanned) {
        if (has) {
            this.binding.plusesDescription.setText(description)
            this.binding.plusesContainer.visibility = View.VISIBLE

            this.binding.plusesDescription.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(this.binding.plusesDescription, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(
                Linkify.WEB_URLS, this.binding.plusesDescription

            ).setOnLinkClickListener { _, url ->

                StoryBridge.send(SELinkClicked(url))

                true
            }
        } else this.binding.plusesContainer.visibility = View.GONE
    }

    /**
     * Handles shortcomings the same way initText handles the main text, and hides the whole
     * container when there are none.
     */
    private fun initShortcomings(has: Boolean, description: Spanned) {
        if (has) {
            this.binding.minusesDescription.setText(description)
            this.binding.minusesContainer.visibility = View.VISIBLE

            this.binding.minusesDescription.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(this.binding.minusesDescription, Linkify.WEB_URLS)
            BetterLinkMovementHelper.linkify(
                Linkify.WEB_URLS, this.binding.minusesDescription

            ).setOnLinkClickListener { _, url ->

                StoryBridge.send(SELinkClicked(url))

                true
            }
        } else this.binding.minusesContainer.visibility = View.GONE
    }

}
