/*
 * Converts product-card, cart and price-evaluation models into the OEMItem/Product shape, and
 * OEMItem back into cart items, detail offers, context info and evaluation price items. The
 * forward mappers build an OEMItem whose Product is filled with nested CatalogItem, Delivery,
 * Relevance, DiscountInfo and MarketingActionInfo objects taken from the source's price data. The
 * reverse mappers fill every value they cannot read with zeros, empty strings, empty lists, false
 * or the epoch Date(0L). The object keeps no state, so the calls need no order;
 * mapPriceItemToOEMItem simply chains mapPriceItemToOldPriceItem into mapOldPriceItemToOEMItem.
 */
package dratalia.ru.auto3n.modules.app.to_delete

import java.util.Date

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product
import dratalia.ru.auto3n.modules.app.models.data.pojo.Relevance
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer
import dratalia.ru.auto3n.modules.screens.data.models.promotions.DiscountInfo as PromoDiscountInfo
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionInfo as PromoMarketingActionInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItem
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.ProductDetail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.ProductInfo
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DiscountInfoDTO
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem as EvalPriceItem
import dratalia.ru.auto3n.domain.entity.evaluation.DetailOffer as EvalDetailOffer
import dratalia.ru.auto3n.domain.entity.evaluation.Detail as EvalDetail
import dratalia.ru.auto3n.domain.entity.evaluation.DiscountInfo as EvalDiscountInfo
import dratalia.ru.auto3n.domain.entity.evaluation.MarketingActionInfo as EvalMarketingActionInfo

// mappers EProduct -> OEMItem, OEMItem <--> ECartItem для разнообразных дто и пойо web-ресурсов
object Mappers {

    /**
     * Builds an OEMItem from a cart entry, drawing identity fields from both productInfo.detail
     * and detailOffer.detail, with the price fields coming from raw.priceItem.
     */
    fun mapECartItemToOEMItem(raw: ECartItem): OEMItem =
        OEMItem().apply {
            // modelCode
            modelCode = raw.let { mergedItem ->
                raw.productInfo.detail.oem
                    .takeIf {
                        // An empty productInfo OEM falls back to the offer's OEM: with
                        // productInfo.detail.oem = "" and detailOffer.detail.oem = "X1", modelCode
                        // becomes "X1".
                        it.isNotEmpty()
                    }?.toString() ?: mergedItem.detailOffer.detail.oem
            }
            // If amount is fractional, toInt drops the fraction toward zero, so 2.9 gives 2 items.
            items = raw.amount.toInt()
            // The run receiver is productInfo.detail, but detailId is read from
            // detailOffer.detail, not from this receiver.
            product = raw.productInfo.detail.run {
                Product().also {
                    // DetailId
                    it.detailId = raw.detailOffer.detail.detailId.toInt()
                    // editedAttributes -> EditedAttributeDataset
                    it.setEditedAttributeDataset(it.editedAttributes.map {
                        Product.Attribute().apply {
                            name = it.name
                            value = it.value
                        }
                    })
                }
            }.apply {
                // The alias is needed because inside with(raw.priceItem) unqualified names such as
                // comment or price resolve to the price item first, so every assignment goes
                // through product explicitly.
                val product = this
                with(raw.priceItem) {
                    // catalogItem
                    product.catalogItem = CatalogItem().apply {
                        // Offer and price list ids come from the cart's detailOffer; priceListId
                        // is narrowed from Long to Int.
                        offerId = raw.detailOffer.offerId
                        priceListId = raw.detailOffer.priceListId.toInt()
                    }
                    // availableAmount
                    product.availableAmount = availableAmount.toInt()
                    // DELIVERY -> Delivery
                    product.delivery = Delivery(deliveryDate)
                    // DiscountInfo
                    discountInfo.run {
                        product.discountInfo = DiscountInfo(
                            DiscountInfoDTO(
                                contractDiscountPercent,
                                contractDiscountSum,
                                selfOrderDiscountPercent,
                                selfOrderDiscountSum
                            )
                        )
                    }
                    // maxPrice, minOrderAmount
                    product.maxPrice = maxPrice
                    product.minOrderAmount = minOrderAmount
                    // oldPrice, price
                    product.oldPrice = price
                    // The current price is the cart item's own price, while oldPrice above
                    // receives the price item's price, so a cart price of 90 against a price item
                    // price of 100 gives price 90 and oldPrice 100.
                    product.price = raw.price
                    product.relevance = Relevance(actualityDate)
                    product.supplierReliability = supplierReliability.toInt()
                    // DiscountInfo (перезаписывает значение, заданное выше)
                    product.discountInfo = DiscountInfo().apply {
                        setContractDiscountPercent(raw.priceItem.discountInfo.contractDiscountPercent)
                        setContractDiscountSum(raw.priceItem.discountInfo.contractDiscountSum)
                        setSelfOrderDiscountPercent(raw.priceItem.discountInfo.selfOrderDiscountPercent)
                        setSelfOrderDiscountSum(raw.priceItem.discountInfo.selfOrderDiscountSum)
                    }
                    // marketingActionInfo
                    marketingActionInfo.run {
                        // A null action name becomes an empty string; the id and discount values
                        // pass through unchanged.
                        product.marketingActionInfo = MarketingActionInfo(marketingActionId,
                            marketingActionName ?: "",
                            marketingDiscountPercent,
                            marketingDiscountSum
                        )
                    }
                    // ProductDetail.PriceItem.transportationDisabled -> Product.isTransportationDisabled
                    // ProductDetail.PriceItem.used -> Product.isUsed
                    product.isTransportationDisabled = transportationDisabled
                    product.isUsed = used
                    // ProductDetail.PriceItem.comment -> Product.comment
                    product.comment = comment
                    // ProductDetail.PriceItem.wearPercent -> Product.wearPercent
                    product.wearPercent = wearPercent
                    // ProductDetail.PriceItem.usedInfoImages -> Product.usedInfoImages
                    product.usedInfoImages = usedInfoImages.takeIf {
                        // An empty image list yields null rather than an empty array.
                        it.isNotEmpty()
                    }?.toTypedArray()
                }
                // images, mainImageUri
                product.images = raw.productInfo.images.toTypedArray()
                // Images are copied into an array and the main image is set through its setter.
                product.setMainImageUri(raw.productInfo.mainImage)
                // - Product.brand
                product.brand =
                    raw.productInfo.detail.brand.takeIf { it.isNotEmpty() } ?: raw.detailOffer.detail.brand
                // - Product.itemId
                product.itemId = raw.productInfo.detail.detailId.toInt()
                // - Product.title
                with(raw.detailOffer.detail.name) {
                    // Title prefers the offer's detail name and falls back to productInfo, the
                    // reverse of brand just above, which prefers productInfo and falls back to the
                    // offer.
                    product.title =
                        this.takeIf { it.isNotEmpty() } ?: raw.productInfo.detail.name
                }
                // Avia delivery and returns flags are copied through the Product setters from the
                // same price item.
                product.setHasAviaDelivery(raw.priceItem.hasAviaDelivery())
                product.setHasReturnsAllowed(raw.priceItem.isReturnsAllowed)
            }
            // OEM.serverBasketId
            serverBasketId = raw.id.toInt()
            // Both bonus values are widened to Double for the OEMItem fields.
            plannedBonusAcquired = raw.priceItem.plannedBonusAcquired.toDouble()
            bonusAcquired = raw.priceItem.bonusAcquired.toDouble()
            // Warehouse ids are handed to the item's own processWarehousedIds after the product is
            // set.
            processWarehousedIds(raw.priceItem.warehouseIds)
        }

    // обратная статическая конвертация
    fun mapOemToECartItem(raw: OEMItem): ECartItem {
        // Product may be null, so every later read uses a safe call with a fixed default.
        val product = raw.product
        // получаем из продукта офер с сублимированным деталью
        val offerNew = product?.let {
            // The fourth Detail argument, which mapPriceItemToOldPriceItem fills from brandId, is
            // 0L here, and the trailing offer flag, filled from selfOrder there, is false.
            DetailOffer(
                Detail(
                    raw.modelCode ?: "",
                    it.title ?: "",
                    it.brand ?: "",
                    0L,
                    it.detailId.toLong(),
                    "",
                    mutableListOf()
                ),
                it.catalogItem.offerId,
                it.catalogItem.priceListId.toLong(),
                false
            )
        } ?: DetailOffer.empty()
        // The first seven values are passed by position and the rest by name; vehicleProfileId is
        // converted with toString, so 123 becomes "123".
        val cartItemCtx = raw.contextInfo?.let {
            CartItemContextInfo(
                it.searchPositionSelected,
                it.catalogCategoryId,
                it.ssd,
                it.catalog,
                it.catalogGroupId,
                it.catalogUnitId,
                it.catalogVehicleId,
                it.vehicleProfileId.toString(),
                catalogCodeOnImage = it.catalogCodeOnImage,
                detailCode = it.detailCode,
                searchQuery = it.searchQuery,
                vin = it.vin,
                brand = it.brand,
                frame = it.frame,
                searchQueryId = it.searchQueryId
            )
        } ?: run {
            // Without context info, all fifteen constructor values are empty strings.
            CartItemContextInfo("", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
        }
        // Product info is built with zero ids, an empty ProductDetail and empty lists, not from
        // the OEMItem's product.
        val productInfo = ProductInfo(0L, 0L, ProductDetail(), mutableListOf(), "", mutableListOf())
        // Arguments go sums first, then percents; any missing discount info makes all four 0.0.
        val discountInfo = PromoDiscountInfo(
            if (product?.discountInfo != null) product.discountInfo.getContractDiscountSum() else 0.0,
            if (product?.discountInfo != null) product.discountInfo.getSelfOrderDiscountSum() else 0.0,
            if (product?.discountInfo != null) product.discountInfo.getContractDiscountPercent() else 0.0,
            if (product?.discountInfo != null) product.discountInfo.getSelfOrderDiscountPercent() else 0.0
        )
        // Missing marketing info gives id 0, an empty name and zero discounts.
        val marketingActionInfo = PromoMarketingActionInfo(
            if (product?.marketingActionInfo != null) product.marketingActionInfo.getMarketingActionId() else 0L,
            if (product?.marketingActionInfo != null) product.marketingActionInfo.getMarketingActionName() else "",
            if (product?.marketingActionInfo != null) product.marketingActionInfo.getMarketingDiscountPercent() else 0.0,
            if (product?.marketingActionInfo != null) product.marketingActionInfo.getMarketingDiscountSum() else 0.0
        )
        // Dates not held by Product are the epoch; bonusAcquired is truncated by toInt, so 12.7
        // becomes 12, and the same truncated value is passed in two positions.
        val priceItem = PriceItem(
            0,
            product?.price ?: 0.0,
            product?.oldPrice ?: 0.0,
            product?.minOrderAmount ?: 0,
            product?.availableAmount?.toDouble() ?: 0.0,
            raw.bonusAcquired.toInt(),
            product?.hasReturnsAllowed() ?: false,
            product?.hasAviaDelivery() ?: false,
            raw.bonusSpentAmountAllowed.toInt(),
            product?.delivery?.rawDate ?: Date(0L),
            product?.supplierReliability?.toDouble() ?: 0.0,
            Date(0L),
            product?.isLocalAvailability ?: false,
            Date(0L),
            raw.warehousesIds?.toList() ?: emptyList(),
            offerNew,
            discountInfo,
            marketingActionInfo,
            raw.bonusAcquired.toInt(),
            product?.isTransportationDisabled ?: false,
            product?.isUsed ?: false,
            product?.wearPercent,
            product?.comment ?: "",
            product?.usedInfoImages?.toList() ?: emptyList()
        )

        // offerNew is shared by the cart item and its price item, and price duplicates
        // product.price with 0.0 when there is no product.
        return CartItem(
            id = raw.serverBasketId.toLong(),
            detailOffer = offerNew,
            bonusSpentAmountAllowed = raw.bonusSpentAmountAllowed,
            bonusAcquired = raw.bonusAcquired,
            contextInfo = cartItemCtx,
            amount = raw.items.toDouble(),
            price = product?.price ?: 0.0,
            product = productInfo,
            priceItem = priceItem,
        )
    }

    /**
     * Builds a detail offer from the OEM code, brand and catalog item ids alone, with the trailing
     * flag false; product and catalogItem are read without null checks.
     */
    fun mapDetailOfferFromOEMItem(source: OEMItem): EDetailOffer {
        return DetailOffer(
            Detail(
                source.modelCode,
                source.product.brand
            ),
            source.product.catalogItem.mOfferId,
            source.product.catalogItem.mPriceListId.toLong(),
            false
        )
    }

    /**
     * Unlike mapOemToECartItem, passes no vehicleProfileId, so that value comes from the
     * CartItemContextInfo constructor's default.
     */
    fun mapContextInfoFromOEMItem(source: OEMItem): ECartItemContextInfo {
        // run makes the OEMItem's context the receiver, so the bare names below are its
        // properties.
        return source.contextInfo?.run {
            CartItemContextInfo(
                searchPositionSelected,
                catalogCategoryId,
                ssd,
                catalog,
                catalogGroupId,
                catalogUnitId,
                catalogVehicleId,
                catalogCodeOnImage = catalogCodeOnImage,
                detailCode = detailCode,
                searchQuery = searchQuery,
                vin = vin,
                brand = brand,
                frame = frame,
                searchQueryId = searchQueryId
            )
        } ?: run {
            // A null context yields a CartItemContextInfo built entirely from constructor
            // defaults.
            CartItemContextInfo()
        }
    }

    /**
     * Builds an OEMItem for a product card; price-related fields come only from the first entry of
     * raw.prices.
     */
    fun mapEProductToOEMItem(raw: EProduct): OEMItem {
        return OEMItem().apply {
            // The alias lets code inside the price item's run block reach the OEMItem, where
            // plannedBonusAcquired lives.
            val item = this
            // modelCode
            modelCode = raw.let { mergedItem ->
                raw.detail.oem
                    .takeIf { it.isNotEmpty() }?.toString() ?: mergedItem.oem
            }
            product = raw.detail.run {
                Product().also {
                    // DetailId
                    it.detailId = detailId.toInt()
                    // editedAttributes -> EditedAttributeDataset
                    it.setEditedAttributeDataset(it.editedAttributes.map {
                        Product.Attribute().apply {
                            name = it.name
                            value = it.value
                        }
                    })
                }
            }.apply {
                val product = this
                // With an empty prices list the whole block is skipped and those Product fields
                // keep their defaults.
                raw.prices.firstOrNull()?.run {
                    // availableAmount
                    product.availableAmount = availableAmount.toInt()
                    // catalogItem
                    product.catalogItem = CatalogItem().apply {
                        offerId = detailOffer.offerId
                        priceListId = detailOffer.priceListId.toInt()
                    }
                    // DELIVERY -> Delivery
                    product.delivery = Delivery(deliveryDate)
                    // DiscountInfo
                    discountInfo.run {
                        // Named arguments set the DTO fields regardless of their declared order.
                        product.discountInfo = DiscountInfo(
                            DiscountInfoDTO(
                                contractDiscountSum = contractDiscountSum,
                                selfOrderDiscountSum = selfOrderDiscountSum,
                                contractDiscountPercent = contractDiscountPercent,
                                selfOrderDiscountPercent = selfOrderDiscountPercent
                            )
                        )
                    }
                    // maxPrice, minOrderAmount
                    product.maxPrice = maxPrice
                    product.minOrderAmount = minOrderAmount
                    // oldPrice, price
                    product.oldPrice = price
                    // Both oldPrice and price take the same first price item value, so the card
                    // shows no price difference.
                    product.price = price
                    product.relevance = Relevance(actualityDate)
                    product.supplierReliability = supplierReliability.toInt()
                    item.plannedBonusAcquired = plannedBonusAcquired.toDouble()
                    // marketingActionInfo
                    marketingActionInfo.run {
                        product.marketingActionInfo = MarketingActionInfo(
                            marketingActionId,
                            marketingActionName ?: "",
                            marketingDiscountPercent,
                            marketingDiscountSum
                        )
                    }
                    // transportationDisabled, isUsed, comment, wearPct, usedInfoImages
                    product.isTransportationDisabled = transportationDisabled
                    product.isUsed = used
                    product.comment = comment
                    product.wearPercent = wearPercent
                    product.usedInfoImages =
                        usedInfoImages.takeIf { it.isNotEmpty() }?.toTypedArray()
                }
                // Brand comes from the product itself, not from its detail.
                this.brand = raw.brand
                // A positive detail id wins, otherwise the product id is used: detailId 17 gives
                // 17, detailId 0 with id 42 gives 42; toInt keeps only the low 32 bits of the
                // Long.
                product.itemId =
                    raw.detail.detailId.let { detailId ->
                        val result: Long =
                            detailId.takeIf { local -> local > 0 }
                                ?: run {
                                    raw.id
                                }

                        result
                    }.toInt()
                // Title is always the detail name, with no fallback.
                this.title = raw.detail.name
            }
            // OEM.serverBasketId
            serverBasketId = raw.id.toInt()
        }
    }

    // evaluation PriceItem -> корзинный PriceItem (позиционно, в порядке параметров PriceItem)
    fun mapPriceItemToOldPriceItem(raw: EvalPriceItem): PriceItem {
        // A null detail offer is replaced by a default EvalDetailOffer so the nested reads below
        // need no null checks.
        val offer = raw.detailOffer ?: EvalDetailOffer()
        // The deliveryDate is passed in two positions; the bonusAcquired-like slot after marketing
        // info is always 0; warehouse ids are narrowed to Int.
        return PriceItem(
            raw.rank,
            raw.price,
            raw.maxPrice,
            raw.minOrderAmount,
            raw.availableAmount,
            raw.plannedBonusAcquired,
            raw.returnsAllowed,
            raw.aviaDelivery,
            raw.bonusSpentAmountAllowed,
            raw.deliveryDate,
            raw.supplierReliability,
            raw.actualityDate,
            raw.localAvailability,
            raw.deliveryDate,
            raw.warehouseIds.map { it.toInt() },
            DetailOffer(
                Detail(offer.detail.oem, offer.detail.name, offer.detail.brand ?: "", offer.detail.brandId,
                    offer.detail.detailId ?: 0L, "", offer.detail.brandAlias),
                offer.offerId,
                offer.priceListId,
                offer.selfOrder
            ),
            raw.discountInfo?.run {
                // Evaluation discount fields are reordered into the sums-first order of the cart
                // DiscountInfo.
                PromoDiscountInfo(contractDiscountSum, selfOrderDiscountSum, contractDiscountPercent, selfOrderDiscountPercent)
            } ?: PromoDiscountInfo(),
            raw.marketingActionInfo?.run {
                // Each nullable marketing field defaults separately, so a null name with id 5
                // gives id 5 and an empty name.
                PromoMarketingActionInfo(marketingActionId ?: 0L, marketingActionName ?: "",
                    marketingDiscountPercent ?: 0.0, marketingDiscountSum ?: 0.0)
            } ?: PromoMarketingActionInfo.empty(),
            0,
            raw.transportationDisabled,
            raw.used,
            raw.wearPercent,
            raw.comment ?: "",
            raw.images ?: emptyList()
        )
    }

    // корзинный PriceItem -> OEMItem, поля цены как в mapECartItemToOEMItem
    fun mapOldPriceItemToOEMItem(raw: EPriceItem): OEMItem =
        OEMItem().apply {
            // serverBasketId and contextInfo are not set here and keep their OEMItem defaults.
            modelCode = raw.detailOffer.detail.oem
            product = Product().apply {
                // Detail id and item id both come from the same offer detail id.
                detailId = raw.detailOffer.detail.detailId.toInt()
                itemId = raw.detailOffer.detail.detailId.toInt()
                brand = raw.detailOffer.detail.brand
                title = raw.detailOffer.detail.name
                catalogItem = CatalogItem().apply {
                    offerId = raw.detailOffer.offerId
                    priceListId = raw.detailOffer.priceListId.toInt()
                }
                availableAmount = raw.availableAmount.toInt()
                delivery = Delivery(raw.deliveryDate)
                // Discount values are copied one by one through setters instead of through
                // DiscountInfoDTO.
                discountInfo = DiscountInfo().apply {
                    setContractDiscountPercent(raw.discountInfo.contractDiscountPercent)
                    setContractDiscountSum(raw.discountInfo.contractDiscountSum)
                    setSelfOrderDiscountPercent(raw.discountInfo.selfOrderDiscountPercent)
                    setSelfOrderDiscountSum(raw.discountInfo.selfOrderDiscountSum)
                }
                marketingActionInfo = raw.marketingActionInfo.run {
                    MarketingActionInfo(marketingActionId, marketingActionName ?: "", marketingDiscountPercent, marketingDiscountSum)
                }
                maxPrice = raw.maxPrice
                minOrderAmount = raw.minOrderAmount
                // As in mapEProductToOEMItem, oldPrice and price are equal.
                oldPrice = raw.price
                price = raw.price
                relevance = Relevance(raw.actualityDate)
                supplierReliability = raw.supplierReliability.toInt()
                // Local availability is copied here, while mapECartItemToOEMItem does not set it.
                isLocalAvailability = raw.localAvailability
                isTransportationDisabled = raw.transportationDisabled
                isUsed = raw.used
                comment = raw.comment
                wearPercent = raw.wearPercent
                // Empty image lists become null, as in the other forward mappers.
                usedInfoImages = raw.usedInfoImages.takeIf { it.isNotEmpty() }?.toTypedArray()
                setHasAviaDelivery(raw.hasAviaDelivery())
                setHasReturnsAllowed(raw.isReturnsAllowed)
            }
            // Bonus values are widened to Double, then warehouse ids are passed to
            // processWarehousedIds.
            plannedBonusAcquired = raw.plannedBonusAcquired.toDouble()
            bonusAcquired = raw.bonusAcquired.toDouble()
            processWarehousedIds(raw.warehouseIds)
        }

    /**
     * Converts an evaluation price item in two steps, first into the cart price item, then into an
     * OEMItem.
     */
    fun mapPriceItemToOEMItem(raw: EvalPriceItem): OEMItem =
        mapOldPriceItemToOEMItem(mapPriceItemToOldPriceItem(raw))

    // OEMItem -> evaluation PriceItem; без product поля остаются по умолчанию
    fun mapOEMItemToPriceItem(raw: OEMItem): EvalPriceItem {
        // Without a product the result is an EvalPriceItem with all defaults, and the item's other
        // values are ignored.
        val product = raw.product ?: return EvalPriceItem()
        // The price list id is written both into the detail offer and into the top-level
        // priceListId; bonus values are truncated to Int and warehouse ids widened to Long.
        return EvalPriceItem(
            detailOffer = EvalDetailOffer(
                EvalDetail(brand = product.brand, oem = raw.modelCode ?: "", detailId = product.detailId.toLong(), name = product.title ?: ""),
                product.catalogItem?.priceListId?.toLong() ?: 0L,
                product.catalogItem?.offerId ?: ""
            ),
            price = product.price,
            maxPrice = product.maxPrice,
            deliveryDate = product.delivery?.rawDate ?: Date(0L),
            aviaDelivery = product.hasAviaDelivery(),
            returnsAllowed = product.hasReturnsAllowed(),
            availableAmount = product.availableAmount.toDouble(),
            actualityDate = product.relevance?.date ?: Date(0L),
            supplierReliability = product.supplierReliability.toDouble(),
            minOrderAmount = product.minOrderAmount,
            localAvailability = product.isLocalAvailability,
            warehouseIds = raw.warehousesIds?.map { it.toLong() } ?: listOf(),
            bonusSpentAmountAllowed = raw.bonusSpentAmountAllowed.toInt(),
            plannedBonusAcquired = raw.plannedBonusAcquired.toInt(),
            discountInfo = product.discountInfo?.let {
                // Evaluation discount info takes percents before sums, the opposite of
                // PromoDiscountInfo.
                EvalDiscountInfo(it.getContractDiscountPercent(), it.getContractDiscountSum(),
                    it.getSelfOrderDiscountPercent(), it.getSelfOrderDiscountSum())
            } ?: EvalDiscountInfo(),
            priceListId = product.catalogItem?.priceListId?.toLong() ?: 0L,
            marketingActionInfo = product.marketingActionInfo?.let {
                // Marketing data is copied unchanged; absent info gives a default
                // EvalMarketingActionInfo.
                EvalMarketingActionInfo(it.getMarketingActionId(), it.getMarketingActionName(),
                    it.getMarketingDiscountPercent(), it.getMarketingDiscountSum())
            } ?: EvalMarketingActionInfo(),
            transportationDisabled = product.isTransportationDisabled,
            used = product.isUsed,
            wearPercent = product.wearPercent,
            comment = product.comment,
            images = product.usedInfoImages?.toList() ?: listOf()
        )
    }
}
