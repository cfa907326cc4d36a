/*
 * Converts shopping-cart data in both directions: a basket response DTO becomes a list of cart
 * items, and add or delete requests become the DTOs sent to the web service. Detail offer and
 * price conversion are delegated to the injected DetailsMappers and PricesMappers, so the same
 * offer mapping serves both the read and the write paths. Null fields in the response are replaced
 * with zeros, empty strings or empty objects, so the resulting cart items hold no nulls in these
 * fields.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.BasketMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.PricesMappers
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItem
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.ProductDetail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.ProductInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceItemOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.add_to_cart.ShoppingBasketAddRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.delete_from_cart.ShoppingBasketDeleteRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShopCartItemContextInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShoppingBasketDTO

/**
 * Holds no state beyond the two injected mappers, so one instance can serve every call.
 */
class BasketMappersImpl(
    private val pricesMappers: PricesMappers,
    private val detailsMappers: DetailsMappers
) : BasketMappers {

    /**
     * Each item's nulls get defaults: a missing id becomes 0, missing amounts and prices become
     * 0.0, a missing offer or price item is mapped from an empty DTO, and a missing product
     * becomes ProductInfo.empty(). The casts to DetailOffer and PriceItem throw ClassCastException
     * unless the injected mappers return those screen-model types.
     */
    override fun mapShoppingBasket(raw: ShoppingBasketDTO): List<ECartItem> = raw.items.map {
        CartItem(
            id = it.id ?: 0,
            detailOffer = detailsMappers.mapOLDDetailOffer(
                it.detailOffer ?: DetailOfferOldDTO()
            ) as DetailOffer,
            bonusSpentAmountAllowed = it.bonusSpentAmountAllowed ?: 0.0,
            bonusAcquired = it.bonusAcquired ?: 0.0,
            contextInfo = it.contextInfo?.let { contextDTO -> CartItemContextInfo(contextDTO) } ?: CartItemContextInfo(),
            amount = it.amount ?: 0.0,
            price = it.price ?: 0.0,
            product = it.product?.let { product ->
                ProductInfo(
                    productId = product.productId,
                    productTypeId = product.productTypeId,
                    detail = ProductDetail(product.detail),
                    attributes = emptyList(),
                    mainImage = product.mainImage ?: "",
                    images = product.images
                )
            } ?: ProductInfo.empty(),
            priceItem = pricesMappers.mapOLDPrice(it.priceItem ?: PriceItemOldDTO()) as PriceItem
        )
    }

    /**
     * Context info is sent as null both when it is absent and when isEmpty() reports true, so an
     * empty context object is never sent. Otherwise each field is copied one to one.
     */
    override fun mapAddToBasketDataSet(raw: AddToBasketData): ShoppingBasketAddRequestDTO =
        ShoppingBasketAddRequestDTO(
            detailOffer = detailsMappers.mapOLDDetailOffer(raw.detailOffer),
            contextInfo = if (raw.contextInfo?.isEmpty() == true) null
            else raw.contextInfo?.run {
                ShopCartItemContextInfoDTO(
                    searchPositionSelected = this.searchPositionSelected,
                    catalogCategoryId = this.catalogCategoryId,
                    ssd = this.ssd,
                    catalog = this.catalog,
                    catalogGroupId = this.catalogGroupId,
                    catalogUnitId =  this.catalogUnitId,
                    catalogVehicleId = this.catalogVehicleId,
                    vehicleProfileId = this.vehicleProfileId,
                    catalogCodeOnImage = this.catalogCodeOnImage,
                    detailCode = this.detailCode,
                    searchQuery = this.searchQuery,
                    vin = this.vin,
                    brand = this.brand,
                    frame = this.frame,
                    searchQueryId = this.searchQueryId,
                    gcsCategoryId = this.gcsCategory?.run {
                        // -1 marks "no category". A gcsCategory of -1 is sent as null, any other
                        // value such as 42 passes through unchanged, and null stays null.
                        if (this == -1L) null else this
                    }
                )
            },
            amount = raw.amount,
            selectedAgentId = raw.agentId,
            absolute = raw.absolute
        )

    /**
     * A delete identifies the cart line by its detail offer alone, mapped through the same
     * mapOLDDetailOffer call used when adding.
     */
    override fun mapDeleteFromBasketDataSet(raw: DeleteFromBasketData): ShoppingBasketDeleteRequestDTO =
        ShoppingBasketDeleteRequestDTO(
            detailOffer = detailsMappers.mapOLDDetailOffer(raw.detailOffer)
        )

}
