/*
 * Turns a click in a comment row into one StoryBridge event that carries the comment's id() and
 * reviewId(). CommentHolder builds one instance per bind and registers it on the footer buttons,
 * the photo container and, for own comments only, the name. onClick dispatches first on the view's
 * class and then on its resource id, reading the bound item and the footer state at click time.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsCommentBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAnswerOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEDeleteOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEEditAsCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEMessagesOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnDislikeOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnLikeOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEShowCommentGallery
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEWarningOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.CommentItem
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton
import dratalia.ru.auto3n.modules.app.views.buttons.SocialButton
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton

class OnCommentHolderListenerImpl(
        val itemView: View,
        val binding: ItemReviewsCommentBinding,
        val item: CommentItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (v) {
            is SocialButton -> {
                // isLike tells the like and dislike buttons apart. Each event carries that
                // button's own() flag, read through the binding at click time.
                if (v.isLike) {
                    StoryBridge.send(
                            SEOwnLikeOnComment(
                                    item.id(),
                                    item.reviewId(),
                                    binding.layoutReviewFooterBlock.like.own())
                    )
                } else {
                    StoryBridge.send(
                            SEOwnDislikeOnComment(
                                    item.id(),
                                    item.reviewId(),
                                    binding.layoutReviewFooterBlock.dislike.own())
                    )
                }
            }
            is MessagesButton -> {
                // Sends the negation of isOpen, so tapping a closed thread asks for it to open.
                StoryBridge.send(SEMessagesOnComment(item.id(), item.reviewId(), !item.isOpen()))
            }
            is StateButton -> {
                // Any state other than WARNING sends a delete event.
                if (v.state() == StateButton.State.WARNING) {
                    StoryBridge.send(SEWarningOnComment(item.id(), item.reviewId()))
                } else {
                    StoryBridge.send(SEDeleteOnComment(item.id(), item.reviewId()))
                }
            }
            else -> {
                // Reached only by views of none of the three button classes above; a null view
                // gives a null id, matches no branch and sends nothing.
                when (v?.id) {
                    R.id.image -> {
                        // The tapped image's tag, as a string, identifies the chosen photo. v is
                        // non-null here because its id matched.
                        StoryBridge.send(
                                SEShowCommentGallery(
                                        item.id(),
                                        item.reviewId(),
                                        v!!.tag.toString(),
                                        item.name(),
                                        item.photos()
                                )
                        )
                    }
                    R.id.answer -> {
                        StoryBridge.send(SEAnswerOnComment(item.id(), item.reviewId(), item.onlyName()))
                    }
                    R.id.name -> {
                        // The flag is always true, since CommentHolder attaches this listener to
                        // the name only for the author's own comments.
                        StoryBridge.send(SEOwnNameClicked(item.id(), true))
                    }
                    R.id.edit -> {
                        StoryBridge.send(SEEditAsCommentClicked(item.id(), item.reviewId()))
                    }
                }
            }
        }
    }
}
