/*
 * Uses the same forwarding as ShopProfileByAgentIdMapper: a shop profile DTO goes to the injected
 * ToEShopProfileMapper, and its EShopProfile result is returned as is.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopProfileDTO

internal class ShopProfileByIdMapper(
    private val mapper: ToEShopProfileMapper
) : (ShopProfileDTO) -> EShopProfile {
    override fun invoke(dto: ShopProfileDTO) = mapper.map(dto)
}
