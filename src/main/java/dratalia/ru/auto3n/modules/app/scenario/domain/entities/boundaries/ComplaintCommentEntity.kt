/*
 * Narrows a complaint to one that points at a comment id.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface ComplaintCommentEntity: ComplaintEntity {
    val commentId: Long
}
