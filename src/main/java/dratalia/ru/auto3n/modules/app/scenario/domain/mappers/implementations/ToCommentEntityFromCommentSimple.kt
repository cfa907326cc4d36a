/*
 * Converts a CommentSimpleDTO and all of its nested children into a tree of CommentEntity objects.
 * map recurses over the children and then builds the parent through createEntity. createEntity
 * copies the flags and counts, strips "&nbsp;" from the text, and in apply sets the media list and
 * the comment type. No nesting level is assigned here, so depth is neither tracked nor capped.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.CommentImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentSimpleDTO

/**
 * Мапит [CommentSimpleDTO] -> [CommentEntity]
 */
class ToCommentEntityFromCommentSimple : Mapper<CommentSimpleDTO, CommentEntity> {

    /**
     * Each child is mapped by this same method before its parent is built, so the whole subtree is
     * converted, however deep it is.
     */
    override fun map(from: CommentSimpleDTO): CommentEntity {
        // Collects the mapped children in DTO order. The list becomes the comments of the parent
        // entity.
        val children = mutableListOf<CommentEntity>()
        // Both branches give the same kind of result. With no children, createEntity falls back to
        // its default empty list, so comments is empty rather than null.
        val entity: CommentEntity

        // Если есть дочерние элементы
        if (from.children.isNotEmpty()) {
            // Добавляем каждый дочерний в список через рекурсию
            from.children.forEach { child -> children += map(child) }

            // Создаём корень с вложенными
            entity = createEntity(from, children)
        } else {
            // Создаём корень без вложенных
            entity = createEntity(from)
        }

        return entity
    }

    /**
     * Создаёт [CommentEntity] на основе [comment] с вложенными дочерними элементами [children]!
     */
    private fun createEntity(
            comment: CommentSimpleDTO,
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
        // Media and type are filled in apply on the newly built object, so they are already set
        // when map returns the entity.
        medias = urls(comment.mediaIds)
        // Unknown or null reviewType strings map to UNKNOWN.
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
            // Each id yields an image that carries only the URL from NetDummy.getImageUrl. The
            // order of ids is kept, duplicates are not removed, and no ids gives an empty list.
            MediaImageImpl(NetDummy.getImageUrl(id)).run(urls::add)
        }

        return urls
    }

}
