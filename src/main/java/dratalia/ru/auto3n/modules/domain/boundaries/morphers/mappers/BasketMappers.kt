/*
 * Translates shopping-basket data in both directions. A basket response DTO becomes a list of cart
 * item entities, and the use-case data for adding or deleting becomes the matching request DTO for
 * the web service.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.add_to_cart.ShoppingBasketAddRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.delete_from_cart.ShoppingBasketDeleteRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShoppingBasketDTO

interface BasketMappers {
    /**
     * Takes a non-null DTO and returns a list, which may be empty.
     */
    fun mapShoppingBasket(raw: ShoppingBasketDTO): List<ECartItem>

    fun mapAddToBasketDataSet(raw: AddToBasketData): ShoppingBasketAddRequestDTO
    fun mapDeleteFromBasketDataSet(raw: DeleteFromBasketData): ShoppingBasketDeleteRequestDTO
}
