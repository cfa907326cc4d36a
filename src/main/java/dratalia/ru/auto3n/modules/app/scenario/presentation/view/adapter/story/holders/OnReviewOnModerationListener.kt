/*
 * Handles clicks on a review row that is under moderation. The state button sends a delete event,
 * and the name view sends an own-name event.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import android.widget.TextView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEDeleteOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton

internal class OnReviewOnModerationListener(val itemView: View, val item: ReviewItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            v is StateButton -> {
                // Both states of the button send the same delete event for the review.
                if (v.state() == StateButton.State.WARNING)
                    StoryBridge.send(SEDeleteOnReview(item.id()))
                else
                    StoryBridge.send(SEDeleteOnReview(item.id()))
            }
            // A name click counts only when the view is a TextView whose id is name.
            v is TextView && v.id == R.id.name -> StoryBridge.send(SEOwnNameClicked(item.id()))
        }
    }
}
