/*
 * Point without data that never reports itself as empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.offices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.points.EPoint

class ServicePoint : EPoint {

    override fun isEmpty(): Boolean = false

}
