/*
 * Base contract for the points that offices, delivery and transport code refer to: location,
 * contacts, hours, transport company and serving agencies. EDeliveryPoint and ETransportationPoint
 * extend it, and isOwn is its only writable property.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType

interface EPoint : Entity {
    val address: String

    val agencies: List<EAgency>

    val companyType: CompanyType

    val id: Long

    val latitude: Double

    val longitude: Double

    val name: String

    val phones: String

    val priceMin: Int

    val transportCompanyId: Long

    val transportCompanyName: String

    val transportCompanyNamePrepared: String

    val undergrounds: String

    val workTime: String

    val isApr: Boolean

    /**
     * Payment support is exposed as methods, so each implementation decides how it is derived.
     */
    fun hasCardPayment(): Boolean

    fun hasCashPayment(): Boolean

    var isOwn: Boolean
}
