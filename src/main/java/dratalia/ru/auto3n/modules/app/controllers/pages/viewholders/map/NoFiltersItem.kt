/*
 * List entry with no data of its own; it only reports the NO_FILTERS type, so the list can pick
 * the matching row for it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map

import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MapDeliveryPointItem

class NoFiltersItem : MapDeliveryPointItem {
    override fun getMapDeliveryPointItemType(): MapDeliveryPointItem.MapDeliveryPointItemType {
        return MapDeliveryPointItem.MapDeliveryPointItemType.NO_FILTERS
    }
}
