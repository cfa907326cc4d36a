/*
 * Carries an agent id and an office for the TO_SHOP row. When no office is given, each instance
 * creates its own default Office.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office

class ItemToShop(val agentId: Long,
                 val office: EOffice = Office()) : Item() {

    override fun getType(): Type {
        return Type.TO_SHOP
    }
}
