/*
 * Holds one media record that Jackson reads from and writes to JSON, with a nested MediaInfoDTO in
 * info. createdAt has its own serializer and deserializer pair, while category, title, tags and
 * aliases are each read through their own deserializers.
 */
package dratalia.ru.auto3n.modules.web.model.dto.medias

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import java.util.Date
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.MediaCategoryDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import dratalia.ru.auto3n.modules.web.model.enums.MediaCategory

/**
 * Unknown JSON properties are skipped. Since every parameter has a default, Kotlin also emits a
 * no-argument constructor, and an absent createdAt stays at the epoch, Date(0L).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MediaDTO(
        val id: String = "",
        val mimeType: String = "",
        @JsonDeserialize(using = DateDeserializer::class)
        @JsonSerialize(using = DateSerializer::class)
        val createdAt: Date = Date(0L),
        val size: Long = 0,
        val info: MediaInfoDTO? = MediaInfoDTO(),
        val md5: String = "",
        @JsonDeserialize(using = MediaCategoryDeserializer::class)
        val category: MediaCategory = MediaCategory.NONE,
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val title: String = "",
        @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
        val tags: List<String> = emptyList(),
        @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
        val aliases: List<String> = emptyList()
)
