/*
 * Pairs a brand name with a mutable selection flag; changing isSelected also changes equals and
 * hashCode.
 */
package dratalia.ru.auto3n.domain.entity.evaluation

data class FilterBrand(
    val name: String,
    var isSelected: Boolean
)
