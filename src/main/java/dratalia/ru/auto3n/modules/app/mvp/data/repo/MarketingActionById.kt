/*
 * Picks the marketing action whose id matches the one given at construction, and wraps it as an
 * EMarketingActionDetail.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionsDetailsDTO

// Falls back to an empty detail when no action has the requested id.
internal class MarketingActionById(private val marketingActionId: Int) : Function1<MarketingActionsDetailsDTO, EMarketingActionDetail> {
    override fun invoke(it: MarketingActionsDetailsDTO): EMarketingActionDetail {
        // Returns on the first match, so with duplicate ids the earlier entry wins; null data
        // skips the loop.
        it.data?.forEach { dto ->
            if (dto.id == marketingActionId) return MarketingActionDetail(dto)
        }
        return MarketingActionDetail()
    }
}
