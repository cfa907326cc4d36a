/*
 * Converts a domain delivery point into a DeliveryPointInfo by copying its coordinates, address,
 * working hours, payment flags, permissions, phones and settlement onto the new object.
 */
package dratalia.ru.auto3n.modules.app.models.mappers

import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EDeliveryPoint

class ToDeliveryPointInfoMapper : Mapper<EDeliveryPoint, DeliveryPointInfo> {
    override fun map(dto: EDeliveryPoint): DeliveryPointInfo {
        // The settlement name is used three times: as a constructor argument, as city, and inside
        // the Settlement that is paired with settlementId.
        return DeliveryPointInfo(dto.latitude, dto.longitude, dto.address, dto.workTime, dto.settlement).apply {
            city = dto.settlement
            id = dto.id.toInt()
            isCardPayment = dto.hasCardPayment()
            isCashPayment = dto.hasCashPayment()
            name = dto.name
            transportCompanyId = dto.transportCompanyId.toInt()
            isOpeningAllowed = dto.isOpeningAllowed
            isReturningAllowed = dto.isReturningAllowed
            setIsApr(dto.isApr)
            phone = dto.phones
            // A new AddressInfo is built on each call, and only its settlement is filled here.
            addressInfo = AddressInfo().apply {
                settlement = Settlement(dto.settlementId, dto.settlement)
            }
        }
    }
}
