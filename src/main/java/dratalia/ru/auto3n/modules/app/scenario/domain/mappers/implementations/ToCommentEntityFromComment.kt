/*
 * Converts a CommentDTO and its whole reply tree into CommentEntity objects and tags each node
 * with a nesting depth. map starts the recursion at level 1. mapWithLevel maps the children first,
 * then builds the node through createEntity, then sets its level and media. createEntity copies
 * the flags and counts, strips "&nbsp;" from the text and turns the reviewType string into an
 * enum. urls builds an image entity for each media id from the URL that NetDummy.getImageUrl
 * returns.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.CommentImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentDTO

/**
 * Мапит [CommentDTO] -> [CommentEntity]
 */
class ToCommentEntityFromComment : Mapper<CommentDTO, CommentEntity> {

    /**
     * The root comment always gets level 1, and its descendants count up from there.
     */
    override fun map(from: CommentDTO): CommentEntity = mapWithLevel(from, 1)

    /**
     * The tree is built depth first and bottom up: a node is created only after all of its
     * children are mapped, so the list passed to createEntity already holds the full subtree. The
     * recursion is as deep as the DTO tree.
     */
    private fun mapWithLevel(from: CommentDTO, level: Int): CommentEntity {
        // Собираем дочерние элементы, для создания корня
        val children = from.children.map {
            // The level is capped at 4. A root is 1, a reply is 2, a reply to a reply is 3, and
            // every deeper reply is 4, so a sixth-level reply also gets 4.
            mapWithLevel(
                    it, if (level == 4) level else level + 1
            )
        }

        // Создаём корень с дочерними элементами
        val entity = createEntity(from, children)
        // level and medias are set after construction rather than through the constructor, so
        // CommentImpl must expose them as writable properties.
        entity.level = level
        entity.medias = urls(from.mediaIds)

        return entity
    }

    /**
     * Создаёт [CommentEntity] на основе [comment] с вложенными дочерними элементами
     * [children] СО ВСЕЙ ВЕТВЬЮ ПОТОМКОВ!
     */
    private fun createEntity(
            comment: CommentDTO,
            children: List<CommentEntity> = emptyList()
    ): CommentEntity = CommentImpl(
            isOwn = comment.own,
            isDeleted = comment.deletedSingle,
            isDisabled = comment.disabled,
            isOnModeration = comment.editable,
            hasOwnLike = comment.ownLike,
            hasOwnDislike = comment.ownDislike,
            id = comment.id,
            text = TextUtil.hexReplace(comment.text).replace("&nbsp;", ""),
            name = comment.personName,
            reviewId = comment.reviewId,
            createdAt = comment.createdAt,
            sizeOfLikes = comment.likesCount,
            reviewName = comment.reviewName,
            sizeOfDislikes = comment.dislikesCount,
            parentCommentId = comment.parentCommentId,
            adminComment = comment.adminComment,
            canComment = comment.canComment,
            commentsCount = comment.commentsCount,
            reviewDisabled = comment.reviewDisabled,
            comments = children
    ).apply {
        // Any reviewType other than the three known strings, including null, gives UNKNOWN.
        type = getCommentType(comment.reviewType)
    }

    /** Переводит строку из API в перечисляемый тип */
    private fun getCommentType(reviewType: String?): CommentEntity.CommentType = when (reviewType) {
        "ArticleReview" -> CommentEntity.CommentType.COMMENT_ON_ARTICLE_REVIEW
        "ProductReview" -> CommentEntity.CommentType.COMMENT_ON_PRODUCT_REVIEW
        "ShopReview" -> CommentEntity.CommentType.COMMENT_ON_SHOP_REVIEW
        else -> CommentEntity.CommentType.UNKNOWN
    }

    /** Создаёт [MediaImageEntity] на основе полученных "пустых" данных */
    private fun urls(ids: List<String>): List<MediaImageEntity> {
        val urls = mutableListOf<MediaImageEntity>()

        for (id in ids) {
            // Each id becomes an image that carries only the URL built from that id. The order of
            // ids is kept, duplicates stay, and an empty id list gives an empty media list.
            MediaImageImpl(NetDummy.getImageUrl(id)).run(urls::add)
        }

        return urls
    }

}
