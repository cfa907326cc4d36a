/*
 * Maps a nullable ShopProfileResponseDTO into a non-null EShopProfile, so null input must still
 * produce a profile.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.ShopProfileResponseDTO

interface ShopProfileMappers {

    fun mapShopProfile(raw: ShopProfileResponseDTO?): EShopProfile

}
