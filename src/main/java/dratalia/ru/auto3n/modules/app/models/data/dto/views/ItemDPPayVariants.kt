/*
 * A map delivery-point info row that records whether the point accepts card payment and cash
 * payment; it always reports the PAY_VARIANTS row type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views

import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem

/**
 * Информация о типе оплаты выбранной доставки
 * */
class ItemDPPayVariants(val hasCardPayment: Boolean, val hasCashPayment: Boolean): MapDeliveryPointInfoItem {

    override fun getMapDeliveryPointInfoItemType(): MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType = MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType.PAY_VARIANTS
}
