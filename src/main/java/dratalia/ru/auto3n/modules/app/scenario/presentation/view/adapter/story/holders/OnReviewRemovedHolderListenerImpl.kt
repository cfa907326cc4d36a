/*
 * Handles clicks on a removed review's row. The messages button asks for the item's open state to
 * be flipped, and the name view sends an own-name event.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEMessagesOnReview
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ReviewItem
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton

internal class OnReviewRemovedHolderListenerImpl(val item: ReviewItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            v is MessagesButton -> StoryBridge.send(SEMessagesOnReview(item.id(), !item.isOpen()))
            // A null v has a null id, so a null click sends nothing.
            v?.id == R.id.name -> StoryBridge.send(SEOwnNameClicked(item.id()))
        }
    }
}
