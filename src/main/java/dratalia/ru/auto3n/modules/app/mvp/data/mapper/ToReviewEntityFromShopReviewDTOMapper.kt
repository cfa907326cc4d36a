/*
 * Turns a shop review DTO into a ShopReviewImpl entity. Arguments are passed by position: missing
 * flags become false, counts and the id become zero, texts become empty, and the date becomes the
 * epoch, while shopProfileId passes through as is. The same children list goes to every review
 * this instance maps, and media ids become image entities after construction.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import java.util.Date

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ShopReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.app.utils.TextUtil
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ShopReviewDTO

class ToReviewEntityFromShopReviewDTOMapper(private val children :List<CommentEntity> = listOf()) : Mapper<ShopReviewDTO, ReviewEntity> {

    /**
     * The third argument is true only when own and editable are both true, because elvis binds
     * tighter than ==; own=true with editable=null gives false. Each text field has every "&nbsp;"
     * removed after hexReplace, so an "a&nbsp;b" left by hexReplace becomes "ab".
     */
    override fun map(from: ShopReviewDTO): ReviewEntity = ShopReviewImpl(
            from.shopProfileId,
            from.editable ?: false,
            if(from.own ?: false == true) from.editable ?: false == true else false,
            from.canComment ?: false,
            from.own ?: false,
            from.deletedSingle ?: false,
            from.disabled ?: false,
            from.editable ?: false,
            from.ownLike ?: false,
            from.ownDislike ?: false,
            from.id ?: 0L,
            from.score ?: 0,
            TextUtil.hexReplace(from.text ?: "").replace("&nbsp;",""),
            from.personName ?: "",
            from.createdAt ?: Date(0L),
            from.likesCount ?: 0,
            TextUtil.hexReplace(from.advantages ?: "").replace("&nbsp;",""),
            from.dislikesCount ?: 0,
            TextUtil.hexReplace(from.shortcomings ?: "").replace("&nbsp;",""),
            from.adminComment ?: "",
            from.name ?: "",
            from.commentsCount ?: 0,
            children
    ).also {
        it.medias = (from.mediaIds ?: listOf()).urls()
    }

    /**
     * Keeps the order of the ids and makes one image per id; a null mediaIds list yields no
     * images.
     */
    private fun List<String>.urls() : List<MediaImageEntity> {
        return mutableListOf<MediaImageEntity>().apply {
            this@urls.forEach {
                add(MediaImageImpl(NetDummy.getImageUrl(it)))
            }
        }
    }
}
