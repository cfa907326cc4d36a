/*
 * Wraps an optional marketing-action-info DTO for EMarketingActionInfo, returning 0, 0.0 or empty
 * text when the DTO or a field is absent.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionInfo
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionInfoDTO

class MarketingActionInfo (
    private val dto: MarketingActionInfoDTO? = null
): EMarketingActionInfo {

    /**
     * Builds the DTO from raw values, so passing an id of 0 still gives an instance that reports
     * itself empty.
     */
    constructor(
        marketingActionId: Long,
        marketingActionName: String,
        marketingDiscountPercent: Double,
        marketingDiscountSum: Double
    ) : this(
        MarketingActionInfoDTO(
            marketingActionId,
            marketingActionName,
            marketingDiscountPercent,
            marketingDiscountSum
        )
    )

    /**
     * Null and zero ids both count as empty, whatever the name or discounts hold.
     */
    override fun isEmpty() =
        dto == null || (dto.marketingActionId == null || dto.marketingActionId == 0L)

    override fun getMarketingActionId() = dto?.marketingActionId ?: 0L

    override fun getMarketingActionName() = dto?.marketingActionName ?: ""

    override fun getMarketingDiscountSum() = dto?.marketingDiscountSum ?: .0

    override fun getMarketingDiscountPercent() = dto?.marketingDiscountPercent ?: .0
}
