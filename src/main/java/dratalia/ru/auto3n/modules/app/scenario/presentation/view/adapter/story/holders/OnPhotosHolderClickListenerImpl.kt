/*
 * Turns image taps in a photos row into a gallery event that carries the tapped image's tag and
 * all of the item's photos.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.holders

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEShowGallery
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.PhotosItem

internal class OnPhotosHolderClickListenerImpl(val itemView: View, val item: PhotosItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            // v is not null here, because a null v gives a null id that matches no branch.
            R.id.image -> StoryBridge.send(SEShowGallery(v!!.tag.toString(), item.photos()))
        }
    }
}
