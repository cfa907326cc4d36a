package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO

/**
 * Мапит [ReviewDTO] -> [ReviewEntity]
 */
class ToReviewEntityFromReview(
        private val children: List<CommentEntity> = emptyList()
) : Mapper<ReviewDTO, ReviewEntity> {

    /**
     * The arguments are positional and must follow the ReviewImpl constructor order. editable
     * fills both the first and seventh slots, and the second requires own && editable. Each
     * "&nbsp;" is dropped, so "x&nbsp;y" gives "xy". Every review mapped by this instance gets the
     * same children list.
     */
    override fun map(from: ReviewDTO): ReviewEntity = ReviewImpl(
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
