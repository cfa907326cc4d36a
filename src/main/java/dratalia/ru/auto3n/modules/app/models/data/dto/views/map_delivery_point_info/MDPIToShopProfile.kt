/*
 * A map delivery-point info row of type TO_SHOP that carries an agent id, an office (a fresh
 * Office when none is passed) and the click listener for the view showing it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info

import android.view.View

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office

class MDPIToShopProfile(
    val agentId: Long,
    val office: EOffice = Office(),
    val onClickListener: View.OnClickListener
) : MapDeliveryPointInfoItem {

    override fun getMapDeliveryPointInfoItemType(): MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType = MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType.TO_SHOP
}
