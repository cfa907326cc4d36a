/*
 * Checks whether a basket item is still offered and swaps its cart position for the current offer,
 * reporting progress as CheckAvailabilityState through LiveData. checkAvailability fetches the
 * product for the selected agent and passes its first price to replaceAvailabilityInCart. That
 * method removes the old position and adds the new one only from the removal's success callback. A
 * run posts Request first, then Success, Replace(item) when there is no offer, too little stock or
 * a failed cart call, or Error on exceptions. resetStateCheckAvailability returns the state to
 * Initial.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.product.ProductApiService
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.to_delete.Mappers
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.DetailsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PricesMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PromotionsMappersImpl
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.RequestProductByVendorCodeDTO

class BasketPageFragmentViewModel : ViewModel() {
    private val productApiService: ProductApiService = ProductApiService.create()
    /**
     * Only this class posts states; the screen observes the read-only view below.
     */
    private val _checkAvailabilityState = MutableLiveData<CheckAvailabilityState>()
    val checkAvailabilityState: LiveData<CheckAvailabilityState> = _checkAvailabilityState

    /**
     * Requests the current offer for the item and, if one exists, replaces the cart position with it.
     */
    fun checkAvailability(item: OEMItem) {
        // Exceptions thrown inside the coroutine reach this handler, which posts
        // ErrorCheckAvailability rather than a Replace state.
        viewModelScope.launch(RetrofitError.getExceptionHandler {
            _checkAvailabilityState.postValue(ErrorCheckAvailability)
        }) {
            _checkAvailabilityState.postValue(RequestCheckAvailability)
            val response = productApiService
                .getProduct(
                    RequestProductByVendorCodeDTO(
                        item.product.brand,
                        item.modelCode,
                        UsersManager.getInstance().selectedAgentId ?: 0,
                        true
                    )
                )
            // Only the first product and its first price count; a null or empty list, or a null
            // price at any step, ends in Replace(item).
            response.products?.getOrNull(0)?.price?.prices?.getOrNull(0)?.let {
                replaceAvailabilityInCart(item, it)
            } ?: run {
                _checkAvailabilityState.postValue(ReplaceCheckAvailability(item))
            }
        }
    }

    /**
     * Since LiveData re-delivers its last value to new observers, the screen can call this to
     * clear a result it has already handled.
     */
    fun resetStateCheckAvailability() {
        _checkAvailabilityState.postValue(InitialCheckAvailability)
    }

    private fun replaceAvailabilityInCart(
        item: OEMItem,
        price: PriceDTO
    ) {
        // The fetched price is converted through the mapper chain into the same price-item type as
        // newOEMPrice, which CartManager works with.
        val priceItem = Mappers.mapOEMItemToPriceItem(
            Mappers.mapOldPriceItemToOEMItem(
                PricesMappersImpl(
                    DetailsMappersImpl(),
                    PromotionsMappersImpl()
                ).mapPrice(price) as dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
            )
        )
        val newOEMPrice = Mappers.mapOEMItemToPriceItem(item)
        // The new count is what the cart already holds for the fetched offer plus its minimum
        // order; for example, 2 in the cart with minOrderAmount 1 gives 3. Missing ids are looked
        // up as "" and 0.
        val countToAdd =
            CartManager.getCount(
                priceItem.detailOffer?.offerId ?: "",
                priceItem.detailOffer?.priceListId ?: 0
            ) + priceItem.minOrderAmount
        // For used items the new total must fit the stock: with availableAmount 2 and countToAdd
        // 3, Replace is posted and the cart calls are skipped.
        if (priceItem.used && countToAdd > priceItem.availableAmount.toInt()) {
            _checkAvailabilityState.postValue(ReplaceCheckAvailability(item))
            return
        }
        // The old position's count is read before deletion so the removal can be reported to
        // analytics with it.
        val removedCount = CartManager.getCount(
            newOEMPrice.detailOffer?.offerId ?: "",
            newOEMPrice.detailOffer?.priceListId ?: 0
        )
        // The new offer is added only inside the delete success callback, so it is never added
        // while the old position remains; a delete failure posts Replace.
        CartManager.deletePriceItemFromCart(
            Mappers.mapPriceItemToOldPriceItem(newOEMPrice),
            {
                AnalyticsManager.defaultManager
                    .trackRemoveFromCart(item.product, newOEMPrice.price, removedCount)
                AnalyticsManager.defaultManager.trackUIEvent(
                    "remove_from_cart",
                    "button_press"
                )
                CartManager.addPriceItemToCart(
                    priceItem = Mappers.mapPriceItemToOldPriceItem(priceItem),
                    Mappers.mapContextInfoFromOEMItem(item),
                    agentId = UsersManager.getInstance().selectedAgentId ?: 0,
                    count = countToAdd,
                    {
                        // Tells the basket screen about the changed cart through its event bus
                        // before analytics and the Success state.
                        StateUtil.basketPreparedContent.basketBus.sendEvent(BasketEvent(it).apply { from = "" })
                        AnalyticsManager.defaultManager
                            .trackAddToCart(Mappers.mapPriceItemToOEMItem(priceItem).product, priceItem.price, countToAdd)
                        AnalyticsManager.defaultManager.trackUIEvent(
                            "add_to_cart",
                            "button_press"
                        )
                        _checkAvailabilityState.postValue(SuccessCheckAvailability)
                    },
                    {
                        it?.printStackTrace()
                        // Here the old position was already removed, yet the outcome is still
                        // Replace for the original item.
                        _checkAvailabilityState.postValue(ReplaceCheckAvailability(item))
                    }
                )
            },
            {
                it?.printStackTrace()
                _checkAvailabilityState.postValue(ReplaceCheckAvailability(item))
            }
        )

    }

}
