/*
 * Adapts LoyaltyPolicyDTO to the domain EShopBonuses by forwarding each call to the
 * constructor-supplied ToEShopBonusesMapper. All conversion rules live in that mapper.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopBonusesMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopBonuses
import dratalia.ru.auto3n.modules.web.model.dto.shop.LoyaltyPolicyDTO

internal class WebRepositoryImplGetShopBonuses1(private val mapper: ToEShopBonusesMapper) : (LoyaltyPolicyDTO) -> EShopBonuses {

    override fun invoke(policy: LoyaltyPolicyDTO): EShopBonuses {
        return mapper.map(from = policy)
    }
}
