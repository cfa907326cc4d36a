/*
 * Turns a delivery point from the offices web response into the app's DeliveryPointInfo, filling
 * each missing field with a fixed default. The settlement name feeds both the constructor and the
 * nested AddressInfo settlement, so both hold the same text.
 */
package dratalia.ru.auto3n.presentation.mapper.locality

import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.models.mappers.Mapper
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.DeliveryPointDTO

class DeliveryPointMapper : Mapper<DeliveryPointDTO?, DeliveryPointInfo?> {
    override fun map(value: DeliveryPointDTO?): DeliveryPointInfo? {
        // Null in, null out, so later lines can read value without safe calls.
        value ?: return null
        return DeliveryPointInfo(
            value.latitude ?: 0.0,
            value.longitude ?: 0.0,
            value.address,
            value.workTime,
            value.settlementName ?: ""
        ).apply {
            // Missing ids fall back to -1, while missing coordinates above fall back to 0.0.
            this.id = value.id ?: -1
            this.isCardPayment = value.cardPayment ?: false
            this.isCashPayment = value.cashPayment ?: false
            this.name = value.name ?: ""
            this.transportCompanyId = value.transportCompanyId ?: -1
            this.isOpeningAllowed = value.openingAllowed ?: false
            this.isReturningAllowed = value.returnAllowed ?: false
            this.phone = value.phones
            this.addressInfo = AddressInfo().apply {
                this.settlement = Settlement(
                    value.settlementId?.toInt() ?: -1,
                    value.settlementName ?: ""
                )
            }
        }
    }
}
