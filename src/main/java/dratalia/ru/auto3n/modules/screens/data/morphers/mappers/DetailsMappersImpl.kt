/*
 * Builds shop-cart Detail and DetailOffer entities from three kinds of detail DTO and two kinds of
 * offer DTO. Every missing field is replaced with "", 0, 0L, false or an empty list, and every
 * null DTO with an empty instance. The offer mappers reuse the detail mappers for their nested
 * detail and then cast the result to Detail.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer
import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilityDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO

class DetailsMappersImpl : DetailsMappers {

    /**
     * entity mapper from [DetailDTO]
     */
    override fun mapDetail(raw: DetailDTO?): EDetail {
        // A missing brandAlias becomes an empty list, and a missing brandId or detailId falls back
        // to 0.
        return if (raw != null) {
            Detail(
                raw.oem ?: "",
                raw.name ?: "",
                raw.brand ?: "",
                raw.brandId ?: 0,
                raw.detailId ?: 0,
                raw.additionalInfo ?: "",
                raw.brandAlias ?: listOf()
            )
        } else {
            Detail.empty()
        }
    }

    /**
     * entity mapper from [DetailOldDTO]
     */
    override fun mapOLDDetail(raw: DetailOldDTO?): EDetail {
        // Old-style details carry no additional info here, so that argument is always "", while
        // the other fields follow the same fallbacks as mapDetail(DetailDTO).
        return if (raw != null) {
            Detail(
                raw.oem ?: "",
                raw.name ?: "",
                raw.brand ?: "",
                raw.brandId ?: 0,
                raw.detailId ?: 0,
                "",
                raw.brandAlias ?: listOf()
            )
        } else {
            Detail.empty()
        }
    }

    /**
     * entity mapper from [ApplicabilityDTO]
     */
    override fun mapDetail(raw: ApplicabilityDTO?): EDetail {
        // Applicability data uses a different Detail constructor fed from productId. If productId
        // is null, its id, value and code fall back to 0, "" and "" together.
        return if (raw != null)
            Detail(
                raw.productId?.id ?: 0,
                raw.productId?.value ?: "",
                raw.productId?.code ?: "",
                raw.name ?: "",
                raw.additionalInfo ?: "",
            )
        else
            Detail.empty()

    }

    /**
     * entity mapper from [DetailOfferDTO]
     */
    override fun mapDetailOffer(raw: DetailOfferDTO?): EDetailOffer {
        return if (raw != null) {
            // mapDetail is declared to return EDetail, so the cast to Detail requires it to build
            // a Detail instance. The type of raw.detail decides which mapDetail overload is
            // called.
            DetailOffer(
                mapDetail(raw.detail) as Detail,
                raw.offerId ?: "",
                raw.priceListId ?: 0L,
                raw.selfOrder ?: false
            )
        } else {
            DetailOffer.empty()
        }
    }

    /**
     * entity mapper from [DetailOfferOldDTO]
     */
    override fun mapOLDDetailOffer(raw: DetailOfferOldDTO?): EDetailOffer {
        return if (raw != null) {
            // This works like mapDetailOffer, but the nested detail goes through mapOLDDetail, so
            // its additional info is always "".
            DetailOffer(
                mapOLDDetail(raw.detail) as Detail,
                raw.offerId ?: "",
                raw.priceListId ?: 0L,
                raw.selfOrder ?: false
            )
        } else {
            DetailOffer.empty()
        }
    }
}
