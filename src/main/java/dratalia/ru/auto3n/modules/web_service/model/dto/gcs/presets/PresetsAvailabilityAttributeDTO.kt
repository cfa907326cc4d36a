/*
 * Jackson model of a preset entry, nesting its product type, applicability group and required
 * attribute values.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO

/**
 * Absent keys stay null and unknown keys are ignored; only mainSet is var, so it can be changed
 * after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PresetsAvailabilityAttributeDTO(
    val id: Long? = null,
    val count:Long? = null,
    val name: String? = null,
    var mainSet:Boolean? = null,
    val productType: ParameterDTO? = null,
    val applicabilityGroup: ParameterDTO? = null,
    val requiredAttributeValues: List<ProductAttributeDTO>? = null,
)
