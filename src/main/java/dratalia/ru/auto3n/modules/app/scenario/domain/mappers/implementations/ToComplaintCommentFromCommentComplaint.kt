package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ComplaintCommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ComplaintCommentImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentComplaintDTO

/**
 * Мапит [CommentComplaintDTO] -> [ComplaintCommentEntity]
 */
class ToComplaintCommentFromCommentComplaint : Mapper<CommentComplaintDTO, ComplaintCommentEntity> {


    /**
     * This is a field-for-field copy. The text is passed as is, without the "&nbsp;" removal
     * applied to comment and review text.
     */
    override fun map(from: CommentComplaintDTO): ComplaintCommentEntity = ComplaintCommentImpl(
            id = from.id,
            commentId = from.commentId,
            createdAt = from.createdAt,
            text = from.text,
            personName = from.personName
    )

}
