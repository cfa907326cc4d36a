/*
 * Contract for an office entity that ties exactly one agency to one geographic point, both
 * non-null.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.offices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.agency.EAgency
import dratalia.ru.auto3n.modules.domain.boundaries.entities.points.EPoint

interface EOffice : Entity {
    val agency: EAgency
    val point: EPoint
}
