package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Дополнительная информация: ключ, название и значение.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AdditionalInfoDTO(

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val key: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val name: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val value: String = ""
)
