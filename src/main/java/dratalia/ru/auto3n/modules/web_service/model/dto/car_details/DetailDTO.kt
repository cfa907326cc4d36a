/*
 * Carries one part's fields decoded from plain, unwrapped JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.car_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Fields missing from the JSON keep their defaults, such as empty strings and zero ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailDTO(
    val oem: String? = "",
    val name: String? = "",
    val brand: String? = "",
    val brandId: Long? = 0,
    val detailId: Long? = 0,
    val additionalInfo: String? = "",
    val brandAlias: List<String>? = emptyList()
)
