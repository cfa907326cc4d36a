/*
 * A delivery state that holds no data, shared as one instance.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object RequestDelivery : DeliveryState()
