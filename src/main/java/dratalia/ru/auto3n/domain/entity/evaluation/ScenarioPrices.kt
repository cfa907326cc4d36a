/*
 * Groups detail prices with warehouse filter entries, and both lists default to empty.
 */
package dratalia.ru.auto3n.domain.entity.evaluation

data class ScenarioPrices(
    val prices: List<DetailPrice> = listOf(),
    val warehouses: List<FilterWarehouse> = listOf()
)
