/*
 * Jackson record of one search parameter set whose properties all have defaults, so absent fields
 * become zero, false or null; an explicit null for description is skipped, keeping it an empty
 * string.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

/**
 * The payload must be wrapped as an object keyed SearchParametersSet, and unrecognised keys inside
 * it are dropped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("SearchParametersSet")
data class SearchParametersSetDTO(
    val id: Long = 0L,
    val scenario: String? = null,
    val name: String? = null,
    val position: Long = 0L,
    val applyAutomatically: Boolean = false,
    val useSources: String? = null,
    val allowCrosses: Boolean = false,
    val crossesTypeRestriction: String? = null,
    val usedFilter: String? = null,
    val minRank: Long = 0L,
    val bestOffersOnly: Boolean = false,
    val bestOffersLimit: Long = 0L,
    val highestRankOffersOnly: Boolean = false,
    val promoFilter: String? = null,
    @param:JsonSetter(nulls = Nulls.SKIP) val description: String = "",
)
