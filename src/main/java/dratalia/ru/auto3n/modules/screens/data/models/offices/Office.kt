/*
 * Pairs a point with an agency as one office, which counts as empty only when both of its parts
 * report empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.offices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.agency.EAgency
import dratalia.ru.auto3n.modules.domain.boundaries.entities.offices.EOffice
import dratalia.ru.auto3n.modules.domain.boundaries.entities.points.EPoint

class Office(
    override val point: EPoint,
    override val agency: EAgency
) : EOffice {

    override fun isEmpty(): Boolean = point.isEmpty() && agency.isEmpty()

}
