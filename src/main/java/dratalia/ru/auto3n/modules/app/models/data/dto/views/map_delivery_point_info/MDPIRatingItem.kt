package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info

/**
 * Rating is stored as given; no range is enforced here.
 */
class MDPIRatingItem(
        val rating: Float
) : MapDeliveryPointInfoItem {

    override val mapDeliveryPointInfoItemType: MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType
        get() = MapDeliveryPointInfoItem.MapDeliveryPointInfoItemType.RATING
}
