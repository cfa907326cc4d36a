/*
 * Maps a ShopProfileDTO to the domain EShopProfile through the injected ToEShopProfileMapper.
 * Conversion behaviour depends entirely on that mapper.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopProfileDTO

internal class WebRepositoryImplGetShopProfileById1(private val mapper: ToEShopProfileMapper) : (ShopProfileDTO) -> EShopProfile {

    override fun invoke(profile: ShopProfileDTO): EShopProfile {
        return mapper.map(from = profile)
    }
}
