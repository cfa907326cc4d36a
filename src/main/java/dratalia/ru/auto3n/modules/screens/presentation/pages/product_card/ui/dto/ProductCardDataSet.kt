/*
 * Sealed base for product card screen data sets, holding the start data, original price item,
 * optional category id and the cart, cart-history and expired flags.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

sealed class ProductCardDataSet(
    open val data: ProductCardInitData,

    open val originalPriceItem: EPriceItem,
    open val gcsCategoryId: Long?,

    open val fromCart: Boolean,

    open val fromCartHistory: Boolean,

    open val expired: Boolean
) : DataSet
