/*
 * Carries one marketing action read from JSON wrapped under the key "MarketingActionDetail";
 * unknown keys are ignored, and every field has a default, so a missing key keeps that default.
 */
package dratalia.ru.auto3n.modules.web.model.dto.promotions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer

/**
 * Both dates default to Date(0L), the Unix epoch, when their keys are absent, and are parsed by
 * DateDeserializer rather than Jackson's default date handling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MarketingActionDetail")
data class MarketingActionDetailDTO(
    val id: Int = 0,
    val name: String? = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val activeFrom: Date = Date(0L),
    @JsonDeserialize(using = DateDeserializer::class)
    val activeTo: Date = Date(0L),
    val forAllBrands: Boolean? = false,
    val brands: List<String>? = emptyList(),
    val articleId: Int? = 0,
    val articleUrl: String? = ""
)
