/*
 * Pairs a nullable numeric id with a nullable name, exchanged as JSON wrapped under the key
 * "MaintenanceBrand".
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.bindable_brands

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
@JsonTypeName("MaintenanceBrand")
data class MaintenanceBrandDTO(
    val id: Int? = 0,
    val name: String? = ""
)
