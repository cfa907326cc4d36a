/*
 * Maps a LoyaltyPolicyDTO to the EShopBonuses entity by handing the whole DTO to the ShopBonuses
 * constructor, which does the conversion.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopBonuses
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop.ShopBonuses
import dratalia.ru.auto3n.modules.web.model.dto.shop.LoyaltyPolicyDTO

class ToEShopBonusesMapper : Mapper<LoyaltyPolicyDTO, EShopBonuses> {

    override fun map(from: LoyaltyPolicyDTO): EShopBonuses {
        return ShopBonuses(from)
    }

}
