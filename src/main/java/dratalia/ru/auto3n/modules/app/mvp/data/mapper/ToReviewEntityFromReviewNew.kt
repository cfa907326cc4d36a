/*
 * Converts a web review DTO into a domain ReviewEntity, choosing the article, product or shop
 * implementation by the DTO's runtime type. Every branch applies the same rules: missing flags
 * become false, missing counts, id and score become 0, missing strings become empty, and a missing
 * createdAt becomes Date(0), the epoch. Text, advantages and shortcomings pass through
 * TextUtil.hexReplace and lose "&nbsp;". Media ids are turned into image entities after
 * construction, and comments are not read from the DTO: the mapper attaches the list given to its
 * constructor.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import java.util.Date

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ArticleReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ShopReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ArticleReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.PProductReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewItemDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ShopReviewDTO

/**
 * children is fixed per mapper instance, so every review mapped by one instance gets that same
 * comment list; the default gives reviews with no comments.
 */
internal class ToReviewEntityFromReviewNew constructor(private val children: List<CommentEntity> = emptyList()) : Mapper<ReviewItemDTO, ReviewEntity> {
    /**
     * Turns each media id into an image entity holding the URL from NetDummy.getImageUrl, keeping
     * the input order; an empty id list gives an empty result.
     */
    private fun urls(ids: List<String>): List<MediaImageEntity> {
        val list: ArrayList<MediaImageEntity> = ArrayList()
        for (media in ids) {
            list.add(MediaImageImpl(NetDummy.getImageUrl(media)))
        }

        return list
    }

    /**
     * The branch is chosen by the runtime subtype of from; any ReviewItemDTO that is not an
     * article, product or shop review throws a RuntimeException instead of producing a partial
     * entity.
     */
    override fun map(from: ReviewItemDTO): ReviewEntity {
        return when (from) {
            is ArticleReviewDTO -> {
                // canDelete is true only when own and editable are both explicitly true, so
                // null in either gives false. isOnModeration mirrors editable. In each text, hexReplace
                // runs before "&nbsp;" is stripped, so a "&nbsp;" in its output is removed too.
                // The entity is deleted rather than turned into a space. medias is set after
                // construction, and missing mediaIds gives an empty list.
                ArticleReviewImpl(
                    articleId = from.articleId,
                    canEdit = from.editable ?: false,
                    canDelete = (from.own == true && from.editable == true),
                    canComment = from.canComment ?: false,
                    isOwn = from.own ?: false,
                    isDeleted = from.deletedSingle ?: false,
                    isDisabled = from.disabled ?: false,
                    isOnModeration = from.editable ?: false,
                    hasOwnLike = from.ownLike ?: false,
                    hasOwnDislike = from.ownDislike ?: false,
                    id = from.id ?: 0,
                    score = from.score ?: 0,
                    text = TextUtil.hexReplace(
                        from.text ?: "")
                        .replace("&nbsp;", ""),
                    name = from.personName ?: "",
                    createdAt = from.createdAt ?: Date(0),
                    sizeOfLikes = from.likesCount ?: 0,
                    advantages = TextUtil.hexReplace(
                        from.advantages ?: "")
                        .replace("&nbsp;", ""),
                    sizeOfDislikes = from.dislikesCount ?: 0,
                    shortcomings = TextUtil.hexReplace(
                        from.shortcomings ?: "")
                        .replace("&nbsp;", ""),
                    adminComment = from.adminComment ?: "",
                    productName = from.name ?: "",
                    sizeOfComments = from.commentsCount ?: 0,
                    comments = children
                ).also { e ->
                    e.medias = urls(
                        from.mediaIds
                            ?: emptyList()
                    )
                }
            }
            is PProductReviewDTO -> {
                // Product reviews follow the same flag, default and text rules as article reviews,
                // and also copy brand, oem, productId and detailId unchanged with no defaults. The
                // comment count goes to sizeOfCommentsValue, and medias is again set after
                // construction.
                ReviewImpl(
                    canEdit = from.editable ?: false,
                    canDelete = (from.own == true && from.editable == true),
                    canComment = from.canComment ?: false,
                    isOwn = from.own ?: false,
                    isDeleted = from.deletedSingle ?: false,
                    isDisabled = from.disabled ?: false,
                    isOnModeration = from.editable ?: false,
                    hasOwnLike = from.ownLike ?: false,
                    hasOwnDislike = from.ownDislike ?: false,
                    id = from.id ?: 0,
                    score = from.score ?: 0,
                    text = TextUtil.hexReplace(
                        from.text ?: "").replace("&nbsp;", ""),
                    name = from.personName ?: "",
                    createdAt = from.createdAt ?: Date(0),
                    sizeOfLikes = from.likesCount ?: 0,
                    advantages = TextUtil.hexReplace(
                        from.advantages ?: "")
                        .replace("&nbsp;", ""),
                    sizeOfDislikes = from.dislikesCount ?: 0,
                    shortcomings = TextUtil.hexReplace(
                        from.shortcomings ?: "")
                        .replace("&nbsp;", ""),
                    brand = from.brand,
                    oem = from.oem,
                    productId = from.productId,
                    detailId = from.detailId,
                    adminComment = from.adminComment ?: "",
                    productName = from.name ?: "",
                    sizeOfCommentsValue = from.commentsCount ?: 0,
                    comments = children
                ).also {e ->
                    e.medias = urls(
                        from.mediaIds
                            ?: emptyList()
                    )
                }
            }
            is ShopReviewDTO -> {
                // Shop reviews keep the same flag, default and text rules, carry shopProfileId
                // unchanged in place of an article or product id, and store the comment count in
                // sizeOfCommentsValue before medias is filled from mediaIds.
                ShopReviewImpl(
                    shopProfileId = from.shopProfileId,
                    canEdit = from.editable ?: false,
                    canDelete = (from.own == true && from.editable == true),
                    canComment = from.canComment ?: false,
                    isOwn = from.own ?: false,
                    isDeleted = from.deletedSingle ?: false,
                    isDisabled = from.disabled ?: false,
                    isOnModeration = from.editable ?: false,
                    hasOwnLike = from.ownLike ?: false,
                    hasOwnDislike = from.ownDislike ?: false,
                    id = from.id ?: 0,
                    score = from.score ?: 0,
                    text = TextUtil.hexReplace(
                        from.text ?: "")
                        .replace("&nbsp;", ""),
                    name = from.personName ?: "",
                    createdAt = from.createdAt ?: Date(0),
                    sizeOfLikes = from.likesCount ?: 0,
                    advantages = TextUtil.hexReplace(
                        from.advantages ?: "")
                        .replace("&nbsp;", ""),
                    sizeOfDislikes = from.dislikesCount ?: 0,
                    shortcomings = TextUtil.hexReplace(
                        from.shortcomings ?: "")
                        .replace("&nbsp;", ""),
                    adminComment = from.adminComment ?: "",
                    productName = from.name ?: "",
                    sizeOfCommentsValue = from.commentsCount ?: 0,
                    comments = children
                ).also {e ->
                    e.medias = urls(
                        from.mediaIds
                            ?: emptyList()
                    )
                }
            }
            else -> throw RuntimeException("Неверный тип пришедшего объекта отзыва")
        }
    }
}
