/*
 * Pairs a part's detail record with its list of price entries, either of which may be null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO

data class Price(
    val detail: DetailDTO?,
    val prices: List<PriceDTO>?
)
