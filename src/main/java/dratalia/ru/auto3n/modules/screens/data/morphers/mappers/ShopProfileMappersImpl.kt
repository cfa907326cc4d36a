/*
 * Maps a shop profile response DTO onto the ShopProfile domain entity, field by field.
 * mapShopProfile gives every field a default when the response leaves it out. A private helper
 * turns address DTOs into AddressInfo entities. A null response gives ShopProfile.empty().
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.common.EAddressInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ShopProfileMappers
import dratalia.ru.auto3n.modules.screens.data.models.prices.AddressInfo
import dratalia.ru.auto3n.modules.screens.data.models.shopProfile.ShopProfile
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.AddressInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.ShopProfileResponseDTO

class ShopProfileMappersImpl: ShopProfileMappers {

    override fun mapShopProfile(raw: ShopProfileResponseDTO?): EShopProfile {
        if (raw == null) {
            return ShopProfile.empty()
        } else {

            // Defaults depend on the field type: ids and counts become 0, text becomes "",
            // coordinates and score become 0.0, and every boolean flag becomes false. So a
            // response that omits cardPayment makes the shop read as not taking cards. The three
            // ids below go through toLong() first, so their wire type can differ from the Long the
            // entity stores.
            return ShopProfile(
                id = raw.id ?: 0L,
                name = raw.name.orEmpty(),
                agentId = raw.agentId?.toLong() ?: 0L,
                sellerCounteragentId = raw.sellerCounteragentId?.toLong() ?: 0L,
                transportationPointId = raw.transportationPointId?.toLong() ?: 0L,
                sellerCounteragentName = raw.sellerCounteragentName.orEmpty(),
                bodyText = raw.bodyText.orEmpty(),
                cardPayment = raw.cardPayment ?: false,
                cashPayment = raw.cashPayment ?: false,
                openingAllowed = raw.openingAllowed ?: false,
                returnAllowed = raw.returnAllowed ?: false,
                disabled = raw.disabled ?: false,
                latitude = raw.latitude ?: 0.0,
                longitude = raw.longitude ?: 0.0,
                locationURL = raw.locationURL.orEmpty(),
                mobileLocationURL = raw.mobileLocationURL.orEmpty(),
                previewText = raw.previewText.orEmpty(),
                previewImageUrl = raw.previewImageUrl.orEmpty(),
                workTime = raw.workTime.orEmpty(),
                zipCode = raw.zipCode.orEmpty(),
                mediaIds = raw.mediaIds.orEmpty(),
                contactName = raw.contactName.orEmpty(),
                emailAllowed = raw.emailAllowed ?: false,
                phoneAllowed = raw.phoneAllowed ?: false,
                score = raw.score ?: 0.0,
                reviewCount = raw.reviewCount ?: 0,
                addresses = emptyList(),
                records = mapRecords(null).map { it.address }
            )
        }
    }

    /**
     * Makes one AddressInfo per DTO, keeping list order, and a null list gives an empty list. In
     * each entry, missing ids become 0 and missing text becomes "". Several fields are renamed on
     * the way: country becomes countryName, settlement becomes settlementName, region becomes
     * regionName, area becomes areaName, and street becomes streetName.
     */
    private fun mapRecords(raw: List<AddressInfoDTO>?): List<EAddressInfo> {
        if (raw == null) {
            return emptyList()
        } else {
            return raw.map {
                AddressInfo(
                    countryName = it.country.orEmpty(),
                    settlementId = it.settlementId ?: 0,
                    settlementName = it.settlement.orEmpty(),
                    regionName = it.region.orEmpty(),
                    regionId = it.regionId ?: 0,
                    areaId = it.areaId ?: 0,
                    areaName = it.area.orEmpty(),
                    streetName = it.street.orEmpty(),
                    apartment = it.apartment.orEmpty(),
                    house = it.house.orEmpty(),
                    address = it.address.orEmpty()
                )
            }
        }
    }
}
