/*
 * Carries one brand's id and name decoded from JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.brands

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson expects the fields nested under an outer "ProductBrand" key, and unknown keys are
 * ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT,use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductBrand")
@JsonIgnoreProperties(ignoreUnknown = true)
data class BrandInfoDTO(
    val id: Int = 0,
    val name: String = ""
)
