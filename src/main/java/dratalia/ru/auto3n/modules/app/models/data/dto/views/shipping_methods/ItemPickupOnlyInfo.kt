/*
 * Reports the PICKUP_ONLY shipping-method type for an item that has no delivery option.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods

class ItemPickupOnlyInfo : ItemShippingMethods {
    override fun getItemShippingMethodsType() = ItemShippingMethods.ItemShippingMethodsType.PICKUP_ONLY
}
