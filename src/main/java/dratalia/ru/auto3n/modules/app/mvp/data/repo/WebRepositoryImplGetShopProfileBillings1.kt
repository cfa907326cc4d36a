/*
 * Converts ShopBillingInfoDTO into EShopProfileBillings by delegating to the
 * ToEShopProfileBillingsMapper passed at construction. The class only binds that mapper into a
 * function type.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileBillingsMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfileBillings
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopBillingInfoDTO

internal class WebRepositoryImplGetShopProfileBillings1(private val mapper: ToEShopProfileBillingsMapper) : (ShopBillingInfoDTO) -> EShopProfileBillings {

    override fun invoke(billingInfo: ShopBillingInfoDTO): EShopProfileBillings {
        return mapper.map(from = billingInfo)
    }
}
