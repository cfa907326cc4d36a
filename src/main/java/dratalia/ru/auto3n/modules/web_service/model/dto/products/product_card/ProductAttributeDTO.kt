/*
 * Holds one product attribute and its value as read from JSON, with flags for listing, filtering,
 * comparison and multiple values, and an optional list of ParameterDTO entries.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO

/**
 * JSON fields with no matching property are skipped rather than making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductAttributeDTO(
    val id: Long? = 0,
    val valueId: Long? = 0,
    val value: String? = "",
    val name: String? = null,
    val dataType: String? = "",
    val attributeId: Long? = 0,
    val listed: Boolean? = false,
    val attributeName: String? = "",
    val filtering: Boolean? = false,
    val comparable: Boolean? = false,
    val multivalue: Boolean? = false,
    val fixedValues: Boolean? = false,
    val values: MutableList<ParameterDTO>? = null
)
