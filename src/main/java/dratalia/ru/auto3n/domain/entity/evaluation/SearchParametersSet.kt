/*
 * Holds one set of search settings; every property has a default, so callers may pass only the
 * values they have.
 */
package dratalia.ru.auto3n.domain.entity.evaluation

/**
 * isLoaded is the only mutable property; changing it alters equals and hashCode.
 */
data class SearchParametersSet(
    val id: Long = 0,
    val scenario: String? = null,
    val name: String? = null,
    val position: Long = 0,
    val applyAutomatically: Boolean = false,
    val useSources: String? = null,
    val allowCrosses: Boolean = false,
    val crossesTypeRestriction: String? = null,
    val usedFilter: String? = null,
    val minRank: Long = 0,
    val bestOffersOnly: Boolean = false,
    val bestOffersLimit: Long = 0,
    val highestRankOffersOnly: Boolean = false,
    val promoFilter: String? = null,
    val description: String = "",
    var isLoaded: Boolean = false,
    val default: Boolean = false) {
}
