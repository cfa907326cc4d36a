/*
 * Carries the title and text of a new vehicle note, read from JSON wrapped under one type-name
 * key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.note

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Example: {"VehicleProfileNoteCreateRequest":{"title":"Oil","note":"Changed"}}; unknown inner
 * fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileNoteCreateRequest")
data class CreateVehicleNoteRequestDTO(
    val title: String,
    val note: String
)
