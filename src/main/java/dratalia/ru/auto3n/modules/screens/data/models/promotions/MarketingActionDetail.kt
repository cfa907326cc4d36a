/*
 * Presents a marketing action's details by reading through a transfer object that may be null.
 * When data is absent, each property falls back to a default: false, zero, empty text or list, or
 * Date(0L). The secondary constructor packs separate values into a new DTO. formattedInterval()
 * turns the active dates into display text.
 */
package dratalia.ru.auto3n.modules.screens.data.models.promotions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.MarketingActionDetailDTO

class MarketingActionDetail(
    private val dto: MarketingActionDetailDTO? = null
) : EMarketingActionDetail {

    constructor(
        forAllBrands: Boolean,
        id          : Long,
        name        : String,
        activeTo    : Date,
        articleId   : Int,
        activeFrom  : Date,
        articleUrl  : String,
        brands      : List<String>
    ) : this (
        MarketingActionDetailDTO(
            brands      = brands,
            name        = name,
            articleId   = articleId,
            activeTo    = activeTo,
            id          = id,
            forAllBrands= forAllBrands,
            articleUrl  = articleUrl,
            activeFrom  = activeFrom,
        )
    )


    /**
     * The action is empty when there is no DTO, when its id is null, or when the id is zero or
     * negative. For example, id 0 counts as empty.
     */
    override fun isEmpty(): Boolean =
        this.dto?.id == null || this.dto.id <= 0


    override fun isNotEmpty(): Boolean = !this.isEmpty()


    override val isForAllBrands: Boolean get() = this.dto?.forAllBrands ?: false


    override val id: Long get() = this.dto?.id ?: 0L


    override val name: String get() = this.dto?.name ?: ""


    override val activeTo: Date get() = this.dto?.activeTo ?: Date(0L)


    override val articleId: Int get() = this.dto?.articleId ?: 0


    override val activeFrom: Date get() = this.dto?.activeFrom ?: Date(0L)


    override val articleUrl: String get() = this.dto?.articleUrl ?: ""


    override val brands: List<String> get() = this.dto?.brands ?: listOf()

    /**
     * Builds a new formatter on each call, using the device's default locale and time zone. A
     * missing date therefore formats from Date(0L).
     */
    override fun formattedInterval(): String {
        val formatter   = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val from        = formatter.format(activeFrom)
        val to          = formatter.format(activeTo)
        // Puts a non-breaking space before the em dash, so the dash stays on the same line as the
        // start date.
        return "${from}\u00A0\u2014 ${to}"
    }
}
