/*
 * Add-to-cart state singleton with no payload, the initial case.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data object AddToCartInitial : AddToCartState()
