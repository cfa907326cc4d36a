/*
 * Carries a list of model modifications as a BaseList response; an absent data array becomes an
 * empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Shares the "ListInfo" wrapper key with MaintenanceModelsListResponseDTO, so the target class the
 * caller asks for decides which element type is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class MaintenanceModelModificationsListResponseDTO(
    val data : List<MaintenanceModelModificationDTO> = listOf()
) : BaseList()
