/*
 * Handles clicks on the user's own removed review. Only a state button in the DELETE state, or the
 * name view, sends an event.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEDeleteOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton

internal class OnReviewOwnRemovedListenerImpl(val itemView: View, val item: ReviewItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            v is StateButton -> {
                // A StateButton in any other state does nothing, and the name branch is not tried
                // for it because the when has already matched.
                if (v.state() == StateButton.State.DELETE)
                    StoryBridge.send(SEDeleteOnReview(item.id()))
            }
            v?.id == R.id.name -> StoryBridge.send(SEOwnNameClicked(item.id()))
        }
    }
}
