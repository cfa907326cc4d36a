/*
 * Declares cart operations as RxJava Singles: reading the item list, either whole or for one
 * agent, and adding, deleting or clearing items, with each write reporting an ESuccessError.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData

/**
 * Задачи коризны.
 */
interface ShopCartRepository {

    fun getShopCart(): Single<List<ECartItem>>

    /**
     * Takes the agent id as a String, while the other repositories take Long agent ids.
     */
    fun getShopCartWithAgentId(agentId: String): Single<List<ECartItem>>

    fun addToCart(data: AddToBasketData): Single<ESuccessError>

    fun deleteFromCart(data: DeleteFromBasketData): Single<ESuccessError>

    fun clearShopCart(): Single<ESuccessError>

}
