/*
 * Sealed root of the add-to-cart states, so when-checks over them stay exhaustive.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

sealed class AddToCartState
