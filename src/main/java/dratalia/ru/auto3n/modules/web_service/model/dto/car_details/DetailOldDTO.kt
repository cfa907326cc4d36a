/*
 * Carries the same part fields as DetailDTO, minus additionalInfo, in wrapped form.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.car_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson reads this only from an object nested under a "Detail" key, such as {"Detail": {"oem":
 * ...}}, and unknown keys are ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Detail")
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailOldDTO(
    val oem: String?  = "",
    val name: String? = "",
    val detailId: Long? = 0,
    val brand: String? = "",
    val brandAlias: List<String>? = emptyList(),
    val brandId: Long? = 0
)
