package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeOLDDTO

/**
 * DTO представляющий описание "Модификация автомобиля"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleModification")
data class VehicleModificationDTO(
        val catalog: String? = "",
        val brand: String? = "",
        val name: String? = "",
        val ssd: String? = "", // SSD Строка идентификации Модификация Автомобиля в API
        val vehicleId: String? = "",
        val attributes: List<AttributeOLDDTO>? = listOf()
)
