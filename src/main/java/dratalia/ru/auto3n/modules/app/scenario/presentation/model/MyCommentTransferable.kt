/*
 * Immutable value holding a comment id, its name and a review id.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

data class MyCommentTransferable(
    val id: Long,
    val name: String,
    val reviewId: Long
)
