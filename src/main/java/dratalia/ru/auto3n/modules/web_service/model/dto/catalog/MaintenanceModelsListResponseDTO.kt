/*
 * Carries a list of maintenance models as a BaseList response, with an empty list by default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * The "ListInfo" key alone cannot tell this list from the modifications list; the requested class
 * decides.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class MaintenanceModelsListResponseDTO(
    val data : List<MaintenanceModelDTO> = listOf()
) : BaseList()
