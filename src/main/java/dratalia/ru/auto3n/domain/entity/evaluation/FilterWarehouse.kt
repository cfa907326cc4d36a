/*
 * Holds a warehouse id and name with a mutable selection flag, which also takes part in equality.
 */
package dratalia.ru.auto3n.domain.entity.evaluation

data class FilterWarehouse(
    val id: Long,
    val name: String,
    var isSelected: Boolean
)
