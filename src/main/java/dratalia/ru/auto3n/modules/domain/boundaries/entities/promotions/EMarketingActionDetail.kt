/*
 * Marketing action details: a linked article, an optional active period, a name and a brand scope,
 * plus interval text built by formattedInterval.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import java.util.Date

interface EMarketingActionDetail : Entity {
    val articleId: Int
    val articleUrl: String
    /**
     * Both ends of the period are nullable, so formattedInterval must produce text when either one
     * is missing.
     */
    val activeFrom: Date?
    val activeTo: Date?
    val id: Long
    val name: String
    /**
     * Brand names are plain strings and are read together with isForAllBrands.
     */
    val brands: List<String>
    val isForAllBrands: Boolean

    fun formattedInterval(): String
}
