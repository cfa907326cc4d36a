/*
 * Reads a list response of vehicle notes: a data list of VehicleProfileNoteDTO on top of the
 * BaseList base class.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.notes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Uses the same ListInfo wrapper key as the category list, so the caller's target type decides
 * which class parses a payload; each element is wrapped as VehicleProfileNote.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class VehicleNotesListResponseDTO(
        val data: List<VehicleProfileNoteDTO> = emptyList()
): BaseList() {
}
