/*
 * Carries one part record for pricing JSON, and every field defaults to empty or zero when its
 * property is absent.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Serialized as {"Detail": {...}}, and unknown properties are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("Detail")
data class DetailDTO(
    val brand: String = "",
    val oem: String = "",
    val brandId: Long = 0,
    val detailId: Long = 0,
    val name: String? = "",
    val score: Float? = 0.0f,
    val brandAlias: List<String>? = emptyList()
)
