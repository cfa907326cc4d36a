/*
 * Turns a shop delivery info DTO into a list of EShopDelivery entries by delegating entirely to
 * the injected ToEShopDeliveryVariantMapper. The class is internal to its module.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopDeliveryVariantMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopDelivery
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopDeliveryInfoDTO

internal class ShopDeliveryByAgentIdMapper(
    private val mapper: ToEShopDeliveryVariantMapper
) : (ShopDeliveryInfoDTO) -> List<EShopDelivery> {

    override fun invoke(dto: ShopDeliveryInfoDTO): List<EShopDelivery> = mapper.map(dto)
}
