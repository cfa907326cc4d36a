/*
 * Turns a click on one of a comment row's views into an event for OwnStoryBridge. The row's item
 * is captured at construction, so each bind needs a new listener. The clicked view's id picks
 * which event is sent, and each event carries that item's id.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.OwnStoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEAdminMessageOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSECommentNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSECommentsOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEDeleteOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEEditOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEImageOnCommentClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OwnStoryEvent
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items.CommentItem

/**
 * Holds the item that was current when the listener was created, not whatever the holder shows
 * later.
 */
class OnOwnCommentHolderClickListenerImpl(
    private val item: CommentItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null view, or an id not listed below, matches no branch, so nothing is sent.
        when (v?.id) {
            R.id.image -> {
                // Sends the clicked view's tag as text together with the item's photo list, so the
                // receiver can tell which photo was pressed.
                OwnStoryBridge.send(
                    OSEImageOnCommentClicked(
                        item.id,
                        v.tag.toString(),
                        item.photos
                    )
                )
            }
            R.id.adminMessage -> {
                // Forwards the item's admin message text along with its id.
                OwnStoryBridge.send(
                    OSEAdminMessageOnCommentClicked(
                        item.id,
                        item.adminMessage
                    )
                )
            }
            R.id.comments -> {
                // The comment type is mapped to an event type, for example COMMENT_ON_SHOP_REVIEW
                // gives SHOP_COMMENTS. Any other type gives UNKNOWN.
                OwnStoryBridge.send(
                    OSECommentsOnCommentClicked(
                        item.id,
                        item.reviewId,
                        when (item.type) {
                            CommentEntity.CommentType.COMMENT_ON_PRODUCT_REVIEW -> OwnStoryEvent.Type.PRODUCT_COMMENTS
                            CommentEntity.CommentType.COMMENT_ON_SHOP_REVIEW -> OwnStoryEvent.Type.SHOP_COMMENTS
                            CommentEntity.CommentType.COMMENT_ON_ARTICLE_REVIEW -> OwnStoryEvent.Type.ARTICLE_COMMENTS
                            else -> OwnStoryEvent.Type.UNKNOWN
                        }
                    )
                )
            }
            R.id.edit -> {
                OwnStoryBridge.send(OSEEditOnCommentClicked(item.id))
            }
            R.id.delete -> {
                OwnStoryBridge.send(OSEDeleteOnCommentClicked(item.id))
            }
            R.id.name -> {

                // Uses the same type-to-event mapping as the comments branch, so a change to one
                // should be matched in the other.
                val event = run {
                    when (item.type) {
                        CommentEntity.CommentType.COMMENT_ON_PRODUCT_REVIEW -> OwnStoryEvent.Type.PRODUCT_COMMENTS
                        CommentEntity.CommentType.COMMENT_ON_SHOP_REVIEW -> OwnStoryEvent.Type.SHOP_COMMENTS
                        CommentEntity.CommentType.COMMENT_ON_ARTICLE_REVIEW -> OwnStoryEvent.Type.ARTICLE_COMMENTS
                        else -> OwnStoryEvent.Type.UNKNOWN
                    }
                }

                // Besides the ids, passes the item's disabled flag and its full comment entity.
                OwnStoryBridge.send(
                    OSECommentNameClicked(
                        event,
                        item.id,
                        item.reviewId,
                        item.isDisabled(),
                        item.commentEntity
                    )
                )
            }
        }
    }
}
