/*
 * Supplies five search sort options, each pairing a field code and direction with a display string
 * resource and an analytics label.
 */
package dratalia.ru.auto3n.modules.domain.ucase.sort

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort

class SortsCase {

    /**
     * This is a getter, so every read builds fresh GcsSearchSort objects, and edits to one read's
     * items don't carry over to the next.
     */
    val sortList: List<GcsSearchSort> get() = listOf(
            GcsSearchSort("DEF", "").apply {
                textRes = R.string.sort_default
                analyticsLabel = "sort_default"
            },
            GcsSearchSort("ORDER_COUNT", "DESC").apply {
                textRes = R.string.sort_popular
                analyticsLabel = "sort_popular"
            },
            GcsSearchSort("PRICE", "ASC").apply {
                textRes = R.string.sort_price_up
                analyticsLabel = "sort_price_rise"
            },
            GcsSearchSort("PRICE", "DESC").apply {
                textRes = R.string.sort_price_down
                analyticsLabel = "sort_price_down"
            },
            GcsSearchSort("RATING", "DESC").apply {
                textRes = R.string.sort_rate
                analyticsLabel = "sort_rating"
            }
    )

}
