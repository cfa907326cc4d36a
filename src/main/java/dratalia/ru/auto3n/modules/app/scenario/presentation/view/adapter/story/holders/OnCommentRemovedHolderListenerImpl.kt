/*
 * Turns clicks in a removed comment's row into StoryBridge events. The messages button asks for
 * the opposite of the item's current open state. The name view sends an own-name event with its
 * flag set to true.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEMessagesOnComment
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEOwnNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.CommentItem
import dratalia.ru.auto3n.modules.app.views.buttons.MessagesButton

internal class OnCommentRemovedHolderListenerImpl(val item: CommentItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            // The type check comes first, so a MessagesButton sends the messages event whatever
            // its id is.
            v is MessagesButton -> StoryBridge.send(SEMessagesOnComment(item.id(), item.reviewId(), !item.isOpen()))
            v?.id == R.id.name -> StoryBridge.send(SEOwnNameClicked(item.id(), true))
        }
    }
}
