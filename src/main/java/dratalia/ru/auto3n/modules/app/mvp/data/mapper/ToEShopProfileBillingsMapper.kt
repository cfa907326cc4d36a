/*
 * Maps a ShopBillingInfoDTO to the EShopProfileBillings entity; ShopProfileBillings receives the
 * whole DTO in its constructor and does the field mapping there.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfileBillings
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop.ShopProfileBillings
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopBillingInfoDTO

class ToEShopProfileBillingsMapper : Mapper<ShopBillingInfoDTO, EShopProfileBillings> {

    override fun map(from: ShopBillingInfoDTO): EShopProfileBillings {
        return ShopProfileBillings(from)
    }

}
