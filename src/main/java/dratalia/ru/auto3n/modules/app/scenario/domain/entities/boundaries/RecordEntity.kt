/*
 * Common shape shared by reviews and comments: identity, text, nested comments and media, counters
 * and state flags, plus four checks for permissions and own reactions.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

import java.util.Date

interface RecordEntity : Entity {

    val id: Long

    val createdAt: Date

    val name: String

    val onlyName: String

    val adminComment: String

    /**
     * Comments and medias are var, so holders can replace these lists after creation.
     */
    var comments: List<CommentEntity>

    var medias: List<MediaImageEntity>

    val text: String

    var isClosed:Boolean

    val isDisabled: Boolean

    val sizeOfChildren: Int

    val sizeOfLikes: Int

    val sizeOfDislikes: Int

    val sizeOfComments: Int

    val sizeOfCommentsAsValue: Int

    val isDeleted: Boolean

    val isOwn: Boolean

    val isOnModeration: Boolean

    fun canDelete(): Boolean
    fun canEdit(): Boolean
    fun hasOwnLike(): Boolean
    fun hasOwnDislike(): Boolean

}
