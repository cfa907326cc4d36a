/*
 * Holds one vehicle note read by Jackson: text, title, id, image strings and a creation date
 * parsed by DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.notes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * Expects the key VehicleProfileNote as wrapper; an absent field takes its default, so a note
 * without createdAt gets Date(0L), the epoch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileNote")
data class VehicleProfileNoteDTO(
        val note: String? = "",

        @JsonDeserialize(using = DateDeserializer::class)
        val createdAt: Date? = Date(0L),

        val images: List<String>? = emptyList(),

        val id: Int? = 0,

        val title: String? = ""
) {
}
