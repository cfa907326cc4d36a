/*
 * Wraps a vehicle modification as a MODIFICATION item. Its name and attributes are read from the
 * modification on each access, and the query is stored but not read in this class.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification

class ItemAsModification(val modification: EVehicleModification, val query: String = "") : Item() {

    val name: String
        get() = modification.name

    val attributes: List<Attribute>
        get() = modification.attributes

    override val type: Type
        get() = Type.MODIFICATION
}
