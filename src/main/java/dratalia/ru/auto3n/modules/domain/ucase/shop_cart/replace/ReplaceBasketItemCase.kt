/*
 * Replaces one cart item with another as a reactive use case. setData stores the request.
 * buildObservable then sends the delete and add requests together and, once both report HTTP 200,
 * reloads the cart to confirm the new offer is there. The stream emits no value; it just completes
 * or errors. setData must be called before buildObservable, since data is lateinit.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.replace

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.net.HttpURLConnection

import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.exceptions.ItemNotFoundException
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.replace.dtos.ReplaceBasketItemData

class ReplaceBasketItemCase(uiScheduler: Scheduler,
                            asyncScheduler: Scheduler,
                            private val web: WebRepository
): UCase<Unit, ReplaceBasketItemData>(uiScheduler, asyncScheduler) {

    private lateinit var data: ReplaceBasketItemData

    override fun setData(data: ReplaceBasketItemData) {
        this.data = data
    }

    /**
     * The Single from replace becomes a Completable through refresh and then an Observable, so
     * subscribers see only completion or an error.
     */
    override fun buildObservable(): Observable<out Unit> = data.let { replace(it.oldItem, it.newItem).flatMapCompletable(this::refresh).toObservable() }

    // Deletes the old item and adds the new one; fails unless both requests returned HTTP 200
    private fun replace(old: DeleteFromBasketData, data:AddToBasketData): Single<AddToBasketData> = web.deleteFromCart(old).onErrorResumeNext{ it.printStackTrace(); Single.error(it) }
            .zipWith(
                    web.addToCart(data).onErrorResumeNext{ it.printStackTrace(); Single.error(it) },
                    BiFunction<ESuccessError, ESuccessError, AddToBasketData> { oldRes, newRes ->
                        if (oldRes.success.code != HttpURLConnection.HTTP_OK || newRes.success.code != HttpURLConnection.HTTP_OK) throw Throwable("Не удалось либо удалить, либо добавить. Результат oldRes - ${oldRes.error.message} и newRes - ${newRes.error.message}.")
                        // Returns the add request's data so refresh can look up its offerId and
                        // agentId.
                        data}

            )

    // Completes only if the added offer is present in the refreshed cart (the agent's cart for an agent id above zero)
    private fun refresh(added: AddToBasketData) = (added.agentId?.takeIf { it > 0 }?.let { web.getShopCartWithAgentId(it.toString()) } ?: web.getShopCart()).flatMapCompletable { items ->
        var completable: Completable = Completable.error(ItemNotFoundException())
        // Any item with a matching offerId, duplicates included, switches the result to
        // completion, while an empty cart keeps the ItemNotFoundException error.
        for(it in items){
            if (added.detailOffer.offerId == it.detailOffer.offerId){
                completable = Completable.complete()
                break
            }}
        completable
    }
}
