/*
 * Entity for a category of vehicle units, with its id, code, name, ssd string and the units it
 * holds.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleUnitCategory : Entity {

    val categoryId: String
    val code: String
    val name: String
    val ssd: String
    val units: List<EVehicleUnit>

}
