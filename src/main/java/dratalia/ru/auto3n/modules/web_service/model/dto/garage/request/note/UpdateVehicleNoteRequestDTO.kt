package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.note

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapped under VehicleProfileNoteUpdateRequest; the same fields as a new note.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileNoteUpdateRequest")
data class UpdateVehicleNoteRequestDTO(
    val title: String,
    val note: String
)
