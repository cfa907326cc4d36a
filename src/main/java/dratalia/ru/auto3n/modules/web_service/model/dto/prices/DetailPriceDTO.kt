/*
 * Pairs one car detail with its price entries, read from JSON whose extra keys are ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO

/**
 * An explicit JSON null for prices stays null, because no null skipping is set on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailPriceDTO(
    val detail: DetailDTO = DetailDTO(),
    val prices: List<PriceDTO>? = listOf()
)
