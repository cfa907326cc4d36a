/*
 * Holds one part, its brand and OEM number, read from JSON by Jackson.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input arrives wrapped as {"Detail": {...}}. Every field has a default, so DetailDTO() builds an
 * empty part, though brand and detailId may still be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Detail")
data class DetailDTO
    (
    val brand: String ?= "",
    val brandAlias: List<String> = emptyList(),
    val oem: String = "",
    val brandId: Long = 0,
    val detailId: Long ?= 0,
    val name: String = "",
)
