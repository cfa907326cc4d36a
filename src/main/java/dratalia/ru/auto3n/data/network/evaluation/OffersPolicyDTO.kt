/*
 * Describes a named offer-search policy tied to an agent id, grouping its search parameter sets
 * into detail, product and novice lists, read from JSON wrapped under a FindOffersPolicyInfo key.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

/** Оценочный шаблон (FindOffersPolicyInfo) */
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("FindOffersPolicyInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class OffersPolicyDTO(
    val id: Long = 0,
    val accountingBalance: Double? = null, // может отсутствовать
    val name: String = "",
    val forAgentId: Long = 0,
    @JsonSetter(nulls = Nulls.SKIP) val detail: List<SearchParametersSetDTO> = emptyList(),
    @JsonSetter(nulls = Nulls.SKIP) val product: List<SearchParametersSetDTO> = emptyList(),
    @JsonSetter(nulls = Nulls.SKIP) val novice: List<SearchParametersSetDTO> = emptyList()
)
