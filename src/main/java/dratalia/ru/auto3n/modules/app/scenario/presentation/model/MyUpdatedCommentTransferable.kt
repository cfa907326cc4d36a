/*
 * Immutable value with an id, text and media list; equality compares the list element by element.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity

data class MyUpdatedCommentTransferable(
    val id: Long,
    val text: String,
    val mediaIds: List<MediaImageEntity>
)
