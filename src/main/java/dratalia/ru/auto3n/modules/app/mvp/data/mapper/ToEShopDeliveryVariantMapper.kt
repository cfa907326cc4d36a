/*
 * Builds the delivery options a shop offers from one ShopDeliveryInfoDTO. The order is fixed:
 * AUTO3N pickup first, then one COURIER entry and one PICKUP entry, each holding all its variants.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopDelivery
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop.ShopDelivery
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopDeliveryInfoDTO

class ToEShopDeliveryVariantMapper : Mapper<ShopDeliveryInfoDTO, List<EShopDelivery>> {

    override fun map(from: ShopDeliveryInfoDTO): List<EShopDelivery> {
        val variants = ArrayList<EShopDelivery>()
        // Added only when auto3nPickup is true; null and false both leave it out.
        from.auto3nPickup?.let {
            if (it) variants.add(
                ShopDelivery(
                    type = EShopDelivery.Type.AUTO3N
                )
            )
        }
        // A null or empty list adds no entry, so with all three sources absent the result is
        // empty.
        from.couriers?.let {
            if (it.isNotEmpty()) {
                val shopDelivery = ShopDelivery(type = EShopDelivery.Type.COURIER)
                for (x in it) shopDelivery.addVariant(x)
                variants.add(shopDelivery)
            }
        }
        from.pickups?.let {
            if (it.isNotEmpty()) {
                val shopDelivery = ShopDelivery(type = EShopDelivery.Type.PICKUP)
                for (x in it) shopDelivery.addVariant(x)
                variants.add(shopDelivery)
            }
        }
        return variants
    }

}
