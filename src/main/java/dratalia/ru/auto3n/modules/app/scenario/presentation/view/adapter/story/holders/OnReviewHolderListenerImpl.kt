/*
 * Maps clicks anywhere in a full review row to StoryBridge events keyed by the review's id. The
 * custom button types are matched first by class: a SocialButton picks like or dislike, a
 * MessagesButton asks for the item's open state to be flipped, and a StateButton picks warning or
 * delete by its state. Any other view falls through to a match on its id for image, answer, name
 * and edit. Unmatched ids do nothing.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemReviewsReviewBinding
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEAnswerOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEDeleteOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEEditAsReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEMessagesOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnDislikeOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnLikeOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEShowReviewGallery
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEWarningOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton
import dratalia.ru.auto3n.modules.app.views.buttons.SocialButton
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton

internal class OnReviewHolderListenerImpl(val itemView: View, val binding: ItemReviewsReviewBinding, val item: ReviewItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            v is SocialButton -> {
                if (v.isLike())
                    // The own() value comes from the footer's like view in the binding, not from
                    // the clicked view v.
                    StoryBridge.send(SEOwnLikeOnReview(item.id(), binding.footer.like.own()))
                else
                    StoryBridge.send(SEOwnDislikeOnReview(item.id(), binding.footer.dislike.own()))
            }
            // The event sends !isOpen(), so it carries the wanted state rather than the current
            // one.
            v is MessagesButton -> StoryBridge.send(SEMessagesOnReview(item.id(), !item.isOpen()))
            v is StateButton -> {
                // Any state other than WARNING, DELETE included, sends a delete event.
                if (v.state() == StateButton.State.WARNING)
                    StoryBridge.send(SEWarningOnReview(item.id()))
                else
                    StoryBridge.send(SEDeleteOnReview(item.id()))
            }
            else -> when (v?.id) {
                // This sends the tapped image's tag as a string, along with the review's id, name
                // and photos. v is not null in this branch because a null v has a null id.
                R.id.image -> StoryBridge.send(SEShowReviewGallery(item.id(), v!!.tag.toString(), item.name(), item.photos()))
                R.id.answer -> StoryBridge.send(SEAnswerOnReview(item.id(), item.onlyName()))
                R.id.name -> StoryBridge.send(SEOwnNameClicked(item.id()))
                R.id.edit -> StoryBridge.send(SEEditAsReviewClicked(item.id()))
            }
        }
    }
}
