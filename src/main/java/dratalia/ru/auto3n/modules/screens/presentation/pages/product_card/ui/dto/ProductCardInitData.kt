/*
 * Sealed base giving product card start data its amount and expired flag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

sealed class ProductCardInitData(
    open val amount: Int,

    open val expired: Boolean
)
