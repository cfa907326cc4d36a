/*
 * Does the same as ShopDeliveryByAgentIdMapper: it hands a shop delivery DTO to the injected
 * ToEShopDeliveryVariantMapper and returns the EShopDelivery list that map produces.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopDeliveryVariantMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopDelivery
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopDeliveryInfoDTO

internal class ShopDeliveryByIdMapper(
    private val mapper: ToEShopDeliveryVariantMapper
) : (ShopDeliveryInfoDTO) -> List<EShopDelivery> {

    override fun invoke(dto: ShopDeliveryInfoDTO) = mapper.map(dto)
}
