/*
 * A titled group of modifications for one catalog id and brand, with attributes common to the
 * whole group, which may hold null entries, and the modifications themselves.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EVehicleModificationGroup {
    val catalogId: String
    val brand: String
    val title: String
    val common: List<EVehicleModificationAttribute?>
    val modifications: List<EVehicleModificationGroupModification>
}
