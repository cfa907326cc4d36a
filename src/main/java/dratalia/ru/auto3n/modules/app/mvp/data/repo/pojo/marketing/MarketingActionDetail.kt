/*
 * Exposes an optional marketing-action DTO through EMarketingActionDetail, giving 0, empty text,
 * false, an empty list or the epoch date for missing values. It counts as empty without a DTO or
 * with an id of zero or less.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionDetailDTO

class MarketingActionDetail (
    private val dto: MarketingActionDetailDTO? = null
) : EMarketingActionDetail {

    override fun isEmpty() = dto == null || dto.id <= 0

    override fun getId() = dto?.id ?: 0

    override fun getName() = dto?.name ?: ""

    override fun getActiveFrom() = dto?.activeFrom ?: Date(0)

    override fun getActiveTo() = dto?.activeTo ?: Date(0)

    override fun getArticleId() = dto?.articleId ?: 0

    override fun getArticleUrl() = dto?.articleUrl ?: ""

    override fun getBrands() = dto?.brands ?: listOf()

    override fun isForAllBrands() = dto?.forAllBrands ?: false

    override fun formattedInterval() = StringBuilder().let {
        // Dates use the default locale. A missing date is formatted from Date(0), the epoch as
        // seen in the default time zone.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        it.append(format.format(getActiveFrom()))
        // The non-breaking space keeps the dash from wrapping onto a new line apart from the start
        // date.
        it.append("\u00A0")
        it.append("— ")
        it.append(format.format(getActiveTo()))
        it.toString()
    }
}
