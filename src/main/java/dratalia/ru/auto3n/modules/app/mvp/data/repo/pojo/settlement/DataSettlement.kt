/*
 * Immutable record of a settlement: its id, radius, name, and area and region ids.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.settlement

data class DataSettlement(
    val id: Long,
    val radius: Int,
    val name: String,
    val areaId: Long,
    val regionId: Long
) {
}
