/*
 * Carries the loaded delivery points, with selected ones first, for the screen to show.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

import dratalia.ru.auto3n.domain.entity.delivery.DeliveryTransportationPointInfo

class SuccessGetPoints(val list: List<DeliveryTransportationPointInfo>) : GetPointsState()
