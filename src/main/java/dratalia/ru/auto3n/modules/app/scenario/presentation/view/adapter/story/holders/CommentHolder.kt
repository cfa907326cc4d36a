/*
 * Binds one comment row of a story list: indentation dividers for its nesting depth, author name
 * and date, linkified text, photos, and a footer with replies, like, dislike, reply, edit and
 * action buttons. bind accepts only a CommentItem, stores it, then runs initializeViews to fill
 * each part from the item's getters and initializeListeners to attach a fresh click listener built
 * around that item. The action button's state set here is what OnCommentHolderListenerImpl later
 * reads to choose between a warning and a delete event. The moderation step runs last and decides
 * which footer controls are visible.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.text.Spanned
import android.text.util.Linkify
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsCommentBinding
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.scenario.BetterLinkMovementHelper
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SELinkClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.CommentItem
import dratalia.ru.auto3n.modules.app.utils.MathUtil
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class CommentHolder(itemView: View) :
    ASHolder(itemView) {

    /**
     * Nullable backing field read through the non-null binding getter; it is assigned in init from
     * the row's root view, so every later access finds it set.
     */
    private var _binding: ItemReviewsCommentBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned by bind before initializeViews and initializeListeners run; reading it before the
     * first bind throws because it is lateinit.
     */
    private lateinit var item: CommentItem

    init {
        _binding = ItemReviewsCommentBinding.bind(itemView)
    }

    override fun bind(item: ASItem) {
        // Items of any other type are ignored, leaving the views showing whatever was bound
        // before.
        if (item is CommentItem) {
            this.item = item
            initializeViews()
            initializeListeners()
        }
    }

    override fun initializeViews() {
        initOffset(item.level(), item.isLast(), item.isLocalLast())
        initComment(item.canComment(), item.hasOwnComment(), item.isOwn())
        initTitle(item.isOwn(), item.onlyName(), item.date())
        initText(item.hasText(), item.text())
        initLikes(item.hasOwnLike(), item.sizeOfLikes().toLong())
        initPhotos(item.hasPhotos(), item.photos())
        initDislikes(item.hasOwnDislike(), item.sizeOfDislikes().toLong())
        initFooter(item.isOpen(), item.isOwn(), item.sizeOfCommentsAsValue())
        // Runs after initFooter and sets the action state again from the same ownership flag, then
        // switches the footer between its moderation and normal layouts.
        tryInitAsOnModeration(item.isOnModeration(), item.isOwn())
    }

    override fun initializeListeners() {
        // A new listener is built on every bind, so clicks report the item bound now rather than
        // one from an earlier bind of this holder.
        val listener = OnCommentHolderListenerImpl(itemView, binding, item)

        binding.layoutReviewFooterBlock.messages.setOnClickListener(listener)
        binding.layoutReviewFooterBlock.like.setOnClickListener(listener)
        binding.layoutReviewFooterBlock.dislike.setOnClickListener(listener)
        binding.layoutReviewFooterBlock.action.setOnClickListener(listener)
        binding.layoutReviewFooterBlock.answer.setOnClickListener(listener)
        binding.layoutReviewFooterBlock.edit.setOnClickListener(listener)
        binding.photosContainer.setOnImageClickListener(listener)

        // Only the author's own name is clickable; clearing the listener otherwise removes one
        // that an earlier own item may have attached.
        if (item.isOwn()) {
            binding.name.setOnClickListener(listener)
        } else {
            binding.name.setOnClickListener(null)
        }
    }

    private fun tryInitAsOnModeration(isOnModeration: Boolean, isOwn: Boolean) {
        if (isOwn) {
            binding.layoutReviewFooterBlock.action.setState(StateButton.State.DELETE)
        } else {
            binding.layoutReviewFooterBlock.action.setState(StateButton.State.WARNING)
        }

        // While on moderation the comment can be edited but not rated: like, dislike and the
        // footer start block are hidden, a moderation notice shows and the text turns the disabled
        // color. The else branch restores each of these, so a rebound row does not keep them.
        if (isOnModeration) {
            binding.layoutReviewFooterBlock.edit.visibility = View.VISIBLE
            binding.layoutReviewFooterBlock.like.visibility = View.GONE
            binding.layoutReviewFooterBlock.dislike.visibility = View.GONE
            binding.layoutReviewFooterBlock.footerStartContainer.visibility = View.GONE
            binding.layoutReviewFooterBlock.moderationText.visibility = View.VISIBLE

            binding.comment.setTextColor(itemView.context.resources.getColor(R.color.c_text_disabled))
        } else {
            binding.layoutReviewFooterBlock.edit.visibility = View.GONE
            binding.layoutReviewFooterBlock.like.visibility = View.VISIBLE
            binding.layoutReviewFooterBlock.dislike.visibility = View.VISIBLE
            binding.layoutReviewFooterBlock.footerStartContainer.visibility = View.VISIBLE
            binding.layoutReviewFooterBlock.moderationText.visibility = View.GONE

            binding.comment.setTextColor(itemView.context.resources.getColor(R.color.color__text_color_7))
        }
    }

    private fun initOffset(level: Int, isLast: Boolean, isLocalLast: Boolean) {
        // Each as* method only appends dividers, so without this clear every rebind would stack
        // another set on top of the old ones.
        binding.offsetsContainer.removeAllViews()

        // isLast wins when isLast and isLocalLast are both true.
        if (isLast) {
            asLast(level)
        } else if (isLocalLast) {
            asLocalLast(level)
        } else {
            asSimple(level)
        }
    }

    private fun asLocalLast(level: Int) {
        // Only the innermost divider (i == level) gets this bottom margin; the outer ones end with
        // a bottom margin of 0.
        val margin = MathUtil.dpToPx(itemView.context, 0)

        if (level >= 1) {
            // Draws one divider 2 pixels wide per nesting level, so level 3 draws three and level
            // 0 draws none. The first keeps the SmallVerticalDivider style's background, and
            // deeper ones are recolored.
            for (i in 1..level) {
                val divider = View(ContextThemeWrapper(itemView.context, R.style.SmallVerticalDivider))
                val params = LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT)
                params.setMargins(
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_left),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_top),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_right),
                    if (i == level) {
                        margin
                    } else {
                        0
                    }
                )
                divider.layoutParams = params
                if (i != 1) {
                    divider.setBackgroundColor(itemView.context.resources.getColor(R.color.color__background_24))
                }

                binding.offsetsContainer.addView(divider)
            }
        }

        // Margins are reset because asLast may have left a bottom margin on this content block
        // from an earlier bind.
        val params = binding.contentBlock.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)

        binding.contentBlock.layoutParams = params
    }

    private fun asLast(level: Int) {
        val margin = MathUtil.dpToPx(itemView.context, 0)
        // A 16dp step, used both to stagger divider bottoms and to pad the content block.
        val top = MathUtil.dpToPx(itemView.context, 16)

        if (level >= 1) {
            for (i in 1..level) {
                val divider = View(ContextThemeWrapper(itemView.context, R.style.SmallVerticalDivider))
                val params = LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT)
                // The bottom margin grows with depth: at level 3, dividers 1, 2 and 3 get margin,
                // margin + 16dp and margin + 32dp. Each inner line therefore stops 16dp above the
                // one to its left.
                params.setMargins(
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_left),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_top),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_right),
                    margin + top * (i - 1)
                )
                divider.layoutParams = params
                if (i != 1) {
                    divider.setBackgroundColor(itemView.context.resources.getColor(R.color.color__background_24))
                }

                binding.offsetsContainer.addView(divider)
            }
        }

        val params = binding.contentBlock.layoutParams as LinearLayout.LayoutParams
        // Adds 16dp per level beyond the first, so level 3 gives 32dp and level 1 gives 0. At
        // level 0 the product is -16dp.
        params.setMargins(0, 0, 0, top * (level - 1))

        binding.contentBlock.layoutParams = params
    }

    private fun asSimple(level: Int) {
        if (level >= 1) {
            for (i in 1..level) {
                val divider = View(ContextThemeWrapper(itemView.context, R.style.SmallVerticalDivider))
                val params = LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT)
                // All dividers here share the same resource-based margins, so none is staggered as
                // in asLast.
                params.setMargins(
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_left),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_top),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_right),
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.dim_vertical_divider_bottom)
                )
                divider.layoutParams = params
                if (i != 1) {
                    divider.setBackgroundColor(itemView.context.resources.getColor(R.color.color__background_24))
                }

                binding.offsetsContainer.addView(divider)
            }
        }

        val params = binding.contentBlock.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)

        binding.contentBlock.layoutParams = params
    }

    private fun initComment(can: Boolean, hasOwnComment: Boolean, isOwn: Boolean) {
        // The reply button shows when the item allows replies or when the focused user has no
        // token. It is hidden only when the token is non-null and can is false.
        if (can || UsersManager.getInstance().focusedUser.userToken == null) {
            binding.layoutReviewFooterBlock.answer.visibility = View.VISIBLE
        } else {
            binding.layoutReviewFooterBlock.answer.visibility = View.GONE
        }
    }

    private fun initTitle(isOwn: Boolean, name: String, date: String) {
        binding.name.text = name

        // The author's own name uses the accent color; other names use the regular text color.
        if (isOwn) {
            binding.name.setTextColor(itemView.context.resources.getColor(R.color.colorAccent))
        } else {
            binding.name.setTextColor(itemView.context.resources.getColor(R.color.color__text_color_7))
        }

        binding.date.text = date
    }

    private fun initFooter(isOpen: Boolean, isOwn: Boolean, comments: Int) {
        // With zero replies the messages button is hidden entirely, so count and open/closed state
        // are applied only when there is something to show.
        if (comments == 0) {
            binding.layoutReviewFooterBlock.messages.visibility = View.GONE
        } else {
            binding.layoutReviewFooterBlock.messages.visibility = View.VISIBLE
            binding.layoutReviewFooterBlock.messages.setCount(comments.toLong())

            if (isOpen) {
                binding.layoutReviewFooterBlock.messages.asOpen()
            } else {
                binding.layoutReviewFooterBlock.messages.asClosed()
            }
        }

        // OnCommentHolderListenerImpl reads this state to pick its event: DELETE for own comments,
        // WARNING for others.
        if (isOwn) {
            binding.layoutReviewFooterBlock.action.setState(StateButton.State.DELETE)
        } else {
            binding.layoutReviewFooterBlock.action.setState(StateButton.State.WARNING)
        }

        // Both rating buttons are disabled on the author's own comment, so it cannot be rated.
        if (isOwn) {
            binding.layoutReviewFooterBlock.like.isEnabled = false
            binding.layoutReviewFooterBlock.dislike.isEnabled = false
        } else {
            binding.layoutReviewFooterBlock.like.isEnabled = true
            binding.layoutReviewFooterBlock.dislike.isEnabled = true
        }
    }

    private fun initText(has: Boolean, description: Spanned) {
        if (has) {
            binding.comment.text = description
            binding.comment.visibility = View.VISIBLE
            // A link-aware movement method is installed so that taps on the link spans added below
            // reach the click listener.
            binding.comment.movementMethod = BetterLinkMovementHelper.newInstance()
            Linkify.addLinks(binding.comment, Linkify.WEB_URLS);
            // Tapped URLs are not opened here; they are forwarded through StoryBridge as
            // SELinkClicked.
            BetterLinkMovementHelper.linkify(Linkify.WEB_URLS, binding.comment)
                    .setOnLinkClickListener { _, url ->
                        StoryBridge.send(SELinkClicked(url))
                        return@setOnLinkClickListener true
                    }
        } else {
            binding.comment.visibility = View.GONE
        }
    }

    private fun initLikes(hasOwnLike: Boolean, likes: Long) {
        // setOwn runs in both branches on every bind, so the button never keeps the own-like mark
        // of a previously bound item.
        binding.layoutReviewFooterBlock.like.setCount(likes)

        if (hasOwnLike) {
            binding.layoutReviewFooterBlock.like.setOwn(true)
        } else {
            binding.layoutReviewFooterBlock.like.setOwn(false)
        }
    }

    private fun initPhotos(has: Boolean, photos: List<ImageInfo>) {
        if (has) {
            binding.photosContainer.visibility = View.VISIBLE
            binding.photosContainer.setSources(photos)
        } else {
            binding.photosContainer.visibility = View.GONE
        }
    }

    private fun initDislikes(hasOwnDislike: Boolean, dislikes: Long) {
        // Mirrors initLikes for the dislike button.
        binding.layoutReviewFooterBlock.dislike.setCount(dislikes)

        if (hasOwnDislike) {
            binding.layoutReviewFooterBlock.dislike.setOwn(true)
        } else {
            binding.layoutReviewFooterBlock.dislike.setOwn(false)
        }
    }
}
