/*
 * Immutable record joining a pick-up option's id, label and own flag with its delivery point,
 * transport company, and date and price kept as strings.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.models

import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany

data class PickUpInfo(
        val id: Int,
        val label: String,
        val isOwn: Boolean,
        val deliveryPointInfo: DeliveryPointInfo,
        val deliveryDate: String,
        val deliveryPrice: String,
        val transportCompany: TransportCompany,
        val infoFields: List<PickUpInfoField>
)
