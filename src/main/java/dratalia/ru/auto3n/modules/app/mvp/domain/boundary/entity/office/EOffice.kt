/*
 * Exposes an office's agency, delivery days and price, and its EPoint; setOwn is the only member
 * here that takes a value in.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EPoint

interface EOffice : Entity {
    val agency: EAgency

    val deliveryDays: Int

    val deliveryPrice: Int

    val point: EPoint

    fun setOwn(own: Boolean)
}
