/*
 * Immutable value carrying an edited review's text, advantages, shortcomings, score, product name
 * and media list, with no checks on any field.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity

data class MyUpdatedReviewTransferable(
    val id: Long,
    val mediaIds: List<MediaImageEntity>,
    val text: String,
    val advantages: String,
    val shortcomings: String,
    val score: Int,
    val productName: String
)
