/*
 * Adapts an offer DTO to EDetailOffer, passing the self-order flag, offer id and price-list id
 * straight through from the DTO.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.parts

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetailOffer
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DetailOfferDTO

class DetailOffer(private val dto: DetailOfferDTO) : EDetailOffer {

    /**
     * Built once at construction, so every read returns the same Detail; a null nested detail
     * becomes an empty Detail.
     */
    override val detail: EDetail = Detail(dto.detail)

    override val isSelfOrder: Boolean
        get() = dto.selfOrder

    override val offerId: String
        get() = dto.offerId

    override val priceListId: Long
        get() = dto.priceListId
}
