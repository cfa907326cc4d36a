/*
 * A delivery state that carries the online-store and delivery-availability flags.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data class ShowDelivery(
    val isOnlineStore: Boolean,
    val isDeliveryAvailable: Boolean
) : DeliveryState()
