/*
 * Carries one attribute entry parsed from a search response; unlike the availability entry, its
 * nullable fields declare no default values.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GcsAttributesItemDTO(

	val attributeId: Long?,

	val valueId: Long?,

	val listed: Boolean?,

	val fixedValues: Boolean?,

	val dataType: String?,

	val attributeName: String?,

	val id: Long?,

	val value: String?,

	val filtering: Boolean?,

	val comparable: Boolean?,

	val multivalue: Boolean?
)
