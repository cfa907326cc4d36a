/*
 * Sealed root of the delivery states, so when-branches over them stay exhaustive.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

sealed class DeliveryState
