/*
 * A map delivery-point info row that holds a point's rating and is always typed as RATING.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info

class MDPIRatingItem(
        val rating: Float
) : MapDeliveryPointInfoItem {

    override fun getMapDeliveryPointInfoItemType(): MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType = MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType.RATING
}
