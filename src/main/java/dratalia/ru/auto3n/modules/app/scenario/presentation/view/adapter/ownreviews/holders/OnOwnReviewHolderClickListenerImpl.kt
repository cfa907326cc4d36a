/*
 * Turns taps inside one own-review row into events sent through OwnStoryBridge. One instance is
 * tied to one ReviewItem and chooses its branch by the tapped view's id, so a single listener can
 * serve the name, delete, edit, admin message, comments and image views. Every event carries the
 * review id, and most also carry brand and oem plus whatever their branch needs.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.OwnStoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEAdminMessageOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSECommentsOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEDeleteOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEEditOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEImageOnReviewClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OSEReviewNameClicked
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OwnStoryEvent
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items.ReviewItem

/**
 * The item is fixed at construction. If a recycled row keeps this listener after being bound to
 * another review, taps still report the old one.
 */
class OnOwnReviewHolderClickListenerImpl(private val item: ReviewItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null view has no id to dispatch on, so the tap is dropped, and ids not listed below
        // are ignored as well.
        if (v == null) return
        when (v.id) {
            R.id.name -> {
                // PRODUCT, SHOP and ARTICLE map one to one onto event types, and any other review
                // type becomes UNKNOWN. The comments branch repeats this mapping, so a change to
                // one needs the same change in the other.
                val type = when (item.type) {
                    ReviewEntity.ReviewType.PRODUCT -> OwnStoryEvent.Type.PRODUCT_REVIEW
                    ReviewEntity.ReviewType.SHOP -> OwnStoryEvent.Type.SHOP_REVIEW
                    ReviewEntity.ReviewType.ARTICLE -> OwnStoryEvent.Type.ARTICLE_REVIEW
                    else -> OwnStoryEvent.Type.UNKNOWN
                }
                // Unlike the comments event, this one also carries whether the review is disabled.
                OwnStoryBridge.send(OSEReviewNameClicked(
                    type,
                    item.id,
                    item.brand,
                    item.oem,
                    item.productName,
                    item.isDisabled,
                    item.review
                )
                )
            }
            R.id.delete -> OwnStoryBridge.send(OSEDeleteOnReviewClicked(item.id, item.brand, item.oem))
            R.id.edit -> OwnStoryBridge.send(OSEEditOnReviewClicked(item.id, item.brand, item.oem))
            // Only this event carries the admin message text.
            R.id.adminMessage -> OwnStoryBridge.send(OSEAdminMessageOnReviewClicked(item.id, item.brand, item.oem, item.adminMessage))
            R.id.comments -> {
                val type = when (item.type) {
                    ReviewEntity.ReviewType.PRODUCT -> OwnStoryEvent.Type.PRODUCT_REVIEW
                    ReviewEntity.ReviewType.SHOP -> OwnStoryEvent.Type.SHOP_REVIEW
                    ReviewEntity.ReviewType.ARTICLE -> OwnStoryEvent.Type.ARTICLE_REVIEW
                    else -> OwnStoryEvent.Type.UNKNOWN
                }
                OwnStoryBridge.send(OSECommentsOnReviewClicked (
                    type,
                    item.id,
                    item.brand,
                    item.oem,
                    item.productName,
                    item.review
                )
                )
            }
            // The tapped photo is named by the image view's tag converted to text and sent with
            // the whole photo list. A null tag goes out as the text null, following Kotlin's
            // nullable toString.
            R.id.image -> OwnStoryBridge.send(OSEImageOnReviewClicked(item.id, v.tag.toString(), item.photos))
        }
    }
}
