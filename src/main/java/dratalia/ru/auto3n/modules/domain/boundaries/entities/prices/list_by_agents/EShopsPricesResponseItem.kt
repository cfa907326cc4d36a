/*
 * Per-detail prices returned for one service office, keyed by its integer id.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents

interface EShopsPricesResponseItem {
    val serviceOfficeId: Int
    val detailPrices: List<EDetailPrice>
}
