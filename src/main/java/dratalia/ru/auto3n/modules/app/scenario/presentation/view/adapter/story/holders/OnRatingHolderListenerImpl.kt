/*
 * Sends a single StoryBridge event when the rating row's card name is clicked.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SERatingCardName

internal class OnRatingHolderListenerImpl(val itemView: View) : View.OnClickListener {

    /**
     * Unlike the other listeners, v is declared non-null, so the id is read without a safe call.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cardName -> StoryBridge.send(SERatingCardName)
        }
    }
}
