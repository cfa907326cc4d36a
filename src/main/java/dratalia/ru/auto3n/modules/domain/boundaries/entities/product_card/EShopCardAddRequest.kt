/*
 * Write-only contract for an add-to-cart request: it has setters for location, agent, amount and
 * offer data, and no getters. setDetailOffer and setContextInfo take web-service DTO types, so
 * this domain interface depends on that layer.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShopCartItemContextInfoDTO

/**
 * компрометация на domain уровне
 * */
interface EShopCardAddRequest {
    fun setArea(area: String)
    fun setCountry(country: String)
    fun setSettlement(settlement: String)
    fun setRegion(region: String)
    fun setSelectedAgentId(selectedAgentId: String)
    fun setAmount(amount: Int)
    fun setDetailOffer(detailOffer: DetailOfferOldDTO)
    fun setAbsolute(absolute: Boolean)
    fun setContextInfo(contextInfo: ShopCartItemContextInfoDTO)
}
