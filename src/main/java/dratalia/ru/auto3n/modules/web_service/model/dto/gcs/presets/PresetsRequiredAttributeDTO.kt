/*
 * Jackson model of one attribute value, its data type and its attribute.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Missing keys stay null; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PresetsRequiredAttributeDTO(
    val value: String? = null,
    val valueId:Long? = null,
    val dataType:String? = null,
    val attributeId:Long? = null,
    val attributeName:String? = null,
)
