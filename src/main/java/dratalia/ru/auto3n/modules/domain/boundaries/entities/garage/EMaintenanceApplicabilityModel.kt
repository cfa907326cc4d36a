/*
 * Links one maintenance model modification to its list of applicabilities, each a variant name
 * with a detail.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EMaintenanceApplicabilityModel {
    val modelModification: EMaintenanceModelModification
    val applicabilities: List<EApplicability>
}
