package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeOLDDTO

/**
 * DTO представляющий описание "Группа модификаций".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleModificationGroup")
data class VehicleModificationGroupDTO(
    val brand: String? = "",
    val catalog: String? = "",
    val title: String? = "",
    val common: List<AttributeOLDDTO>? = listOf(),
    val modification: List<VehicleModificationDTO>? = listOf()
)
