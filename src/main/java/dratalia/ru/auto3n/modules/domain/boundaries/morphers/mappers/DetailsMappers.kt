/*
 * Builds part and part-offer entities from both the current and the older DTO shapes, and turns an
 * offer entity back into the older offer DTO. mapDetail is overloaded for the detail DTO and the
 * applicability DTO. Nullable inputs must still yield non-null entities.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer
import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilityDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO

interface DetailsMappers {
    fun mapDetail(raw: DetailDTO?): EDetail
    fun mapDetail(raw: ApplicabilityDTO?): EDetail
    fun mapDetailOffer(raw: DetailOfferDTO?): EDetailOffer

    fun mapOLDDetail(raw: DetailOldDTO?): EDetail
    fun mapOLDDetailOffer(raw: DetailOfferOldDTO?): EDetailOffer

    /**
     * Copies priceListId, offerId and selfOrder, and from the part only oem, name, detailId, brand
     * and brandAlias; the entity's id, additionalInfo and brandId are not carried over. Because it
     * is a default method, implementations need not override it.
     */
    fun mapOLDDetailOffer(detailOffer: EDetailOffer): DetailOfferOldDTO {
        return DetailOfferOldDTO(
            priceListId = detailOffer.priceListId,
            offerId = detailOffer.offerId,
            detail = DetailOldDTO(
                oem = detailOffer.detail.oem,
                name = detailOffer.detail.name,
                detailId = detailOffer.detail.detailId,
                brand = detailOffer.detail.brand,
                brandAlias = detailOffer.detail.brandAlias
            ),
            selfOrder = detailOffer.selfOrder
        )
    }
}
