/*
 * Holds one bookmark as Jackson reads it from JSON: its id, creation date, name, note, type id and
 * nested item context.
 */
package dratalia.ru.auto3n.data.network.bookmarks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * Jackson expects the fields wrapped under a VehicleBookmark key and ignores unknown ones. Any
 * missing field keeps its default, such as 0, Date(0) or an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("VehicleBookmark")
data class BookmarkDTO(
    val id: Long = 0,
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val name: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val note: String = "",
    val typeId: Int = 0,
    val itemContextInfo: ItemContextInfoDTO = ItemContextInfoDTO()
)
