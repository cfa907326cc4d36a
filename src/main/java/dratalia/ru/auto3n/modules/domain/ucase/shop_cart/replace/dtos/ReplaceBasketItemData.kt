/*
 * Pairs the add request for the new item with the delete request for the item being replaced.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.replace.dtos

import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData

data class ReplaceBasketItemData(val newItem: AddToBasketData, val oldItem: DeleteFromBasketData)
