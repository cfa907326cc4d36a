/*
 * Holds one modification of a maintenance model: its code, name, production span and EngineDTO,
 * each left at an empty default when the JSON omits it.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read from an object wrapped under the "MaintenanceModelModification" key, with unknown
 * properties ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MaintenanceModelModification")
data class MaintenanceModelModificationDTO(
        val code: String = "",
        val name: String = "",
        val productionFrom: YearMonthsDTO = YearMonthsDTO(),
        val productionTo: YearMonthsDTO = YearMonthsDTO(),
        val engine: EngineDTO = EngineDTO()
        )
