package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ProductReviewDTO

/**
 * Мапит [ProductReviewDTO] -> [ReviewEntity]
 */
class ToReviewEntityFromProductReview(
        private val children: List<CommentEntity> = emptyList()
) : Mapper<ProductReviewDTO, ReviewEntity> {

    /**
     * The arguments are positional, so their order must match the ReviewImpl constructor. The
     * first and seventh both pass editable, and the second is true only when the review is both
     * own and editable. "&nbsp;" is removed, not replaced, so "a&nbsp;b" becomes "ab". The
     * children come from this mapper, not from the DTO.
     */
    override fun map(from: ProductReviewDTO): ReviewEntity = ReviewImpl(
            from.editable,
            from.own && from.editable,
            from.canComment,
            from.own,
            from.deletedSingle,
            from.disabled,
            from.editable,
            from.ownLike,
            from.ownDislike,
            from.id,
            from.score,
            TextUtil.hexReplace(from.text).replace("&nbsp;", ""),
            from.personName,
            from.createdAt,
            from.likesCount,
            TextUtil.hexReplace(from.advantages).replace("&nbsp;", ""),
            from.dislikesCount,
            TextUtil.hexReplace(from.shortcomings).replace("&nbsp;", ""),
            from.brand,
            from.oem,
            from.productId,
            from.detailId,
            from.adminComment,
            from.name,
            from.commentsCount,
            children
    ).apply {
        // Medias are set after construction, with one image per media id.
        medias = urls(from.mediaIds)
    }

    /** Создаёт [MediaImageEntity] на основе полученных "пустых" данных */
    private fun urls(ids: List<String>): List<MediaImageEntity> {
        val urls = mutableListOf<MediaImageEntity>()

        for (id in ids) {
            MediaImageImpl(NetDummy.getImageUrl(id)).run(urls::add)
        }

        return urls
    }

}
