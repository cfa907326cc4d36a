/*
 * Variant carrying a set of ShippingMethod values; as a data class, two instances with equal sets
 * compare equal.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod

data class GMapPointDeliveryPointsDataset(val shippingMethodsSet: Set<ShippingMethod>) : GMapDataset()
