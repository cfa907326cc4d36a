/*
 * A model modification with its engine, name and code, produced from productionFrom to
 * productionTo as year and month pairs.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EMaintenanceModelModification {
    val engine: EEngine
    val name: String
    val code: String
    val productionTo: EYearMonths
    val productionFrom: EYearMonths
}
