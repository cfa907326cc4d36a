/*
 * One modification within a group, identified by vehicle id, catalog id and ssd string, with its
 * own attribute list.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EVehicleModificationGroupModification {
    val attributes: List<EVehicleModificationAttribute>
    val vehicleId: String
    val name: String
    val catalogId: String
    val ssd: String
}
