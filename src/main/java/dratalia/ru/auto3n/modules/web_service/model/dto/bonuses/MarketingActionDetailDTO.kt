/*
 * Describes one marketing action read from JSON: its name, id, article link, brands and the
 * activeFrom to activeTo window, with both dates parsed by DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * The payload must sit under the key "MarketingActionDetail" and unknown keys are ignored. A
 * missing date stays at Date(0), the epoch, so an action sent without dates has a window at the
 * epoch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("MarketingActionDetail")
data class MarketingActionDetailDTO(
    val brands: List<String> = emptyList(),
    val name: String = "",
    val articleId: Int = 0,
    @JsonDeserialize(using = DateDeserializer::class)
    val activeTo: Date = Date(0),
    val id: Long = 0,
    val forAllBrands: Boolean = false,
    val articleUrl: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val activeFrom: Date = Date(0)
)
