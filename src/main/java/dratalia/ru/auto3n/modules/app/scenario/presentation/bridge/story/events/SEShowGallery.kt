/*
 * Story event pairing a path string with a photo list; both must be given, as there are no
 * defaults.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

data class SEShowGallery(
        val path: String,
        val photos: List<ImageInfo>
) : StoryEvent()
