/*
 * Converts every entry of a marketing action details response into a MarketingActionDetail and
 * keeps the response order.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionsDetailsDTO

internal object MarketingActionsMapper : Function1<MarketingActionsDetailsDTO, List<EMarketingActionDetail>> {
    override fun invoke(it: MarketingActionsDetailsDTO): List<EMarketingActionDetail> {
        val list = mutableListOf<EMarketingActionDetail>()
        // Null data yields an empty list rather than an error, so callers always get a list back.
        it.data?.forEach { dto ->
            list.add(MarketingActionDetail(dto))
        }
        return list
    }
}
