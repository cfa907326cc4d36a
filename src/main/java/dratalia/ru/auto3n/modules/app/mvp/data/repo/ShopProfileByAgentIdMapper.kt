/*
 * Converts a shop profile DTO into an EShopProfile by forwarding it to the injected
 * ToEShopProfileMapper. The class is visible only within its module.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopProfileDTO

internal class ShopProfileByAgentIdMapper(
    private val mapper: ToEShopProfileMapper
) : (ShopProfileDTO) -> EShopProfile {
    override fun invoke(dto: ShopProfileDTO): EShopProfile = mapper.map(dto)
}
