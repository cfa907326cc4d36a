/*
 * Turns a single OEMItem into the product-card and shopping-cart models: a Product, its one
 * PriceItem, its Detail and its list of ProductAttribute. mapOLDProduct is the entry point that
 * combines the other three, and mapOLDPriceItem also calls mapOLDDetail for its offer. The object
 * keeps no state, so its functions can be called in any order and repeatedly on the same item.
 * Nullable source values are replaced by zero, empty text, empty lists or Date(0) rather than
 * passed through.
 */
package dratalia.ru.auto3n.modules.app.navigation

import java.util.Date
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.screens.data.models.product_card.ProductAttribute
import dratalia.ru.auto3n.modules.screens.data.models.promotions.DiscountInfo
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem

// Maps the legacy OEMItem model to the screen models
object DummyMappers {
    /**
     * Missing source values become zero, empty text, an empty list or Date(0), the epoch, so no
     * field is null. deliveryDateMax is always Date(0), and the bonus amounts are narrowed with
     * toInt().
     */
    fun mapOLDPriceItem(oem: OEMItem) =
        PriceItem(
            0,
            price = oem.product.price,
            maxPrice = oem.product.maxPrice,
            minOrderAmount = oem.product.minOrderAmount,
            availableAmount = oem.product.availableAmount.toDouble(),
            plannedBonusAcquired = oem.plannedBonusAcquired.toInt(),
            returnsAllowed = oem.product.hasReturnsAllowed(),
            hasAviaDelivery = oem.product.hasAviaDelivery(),
            bonusSpentAmountAllowed = oem.bonusSpentAmountAllowed.toInt(),
            deliveryDate = Date(oem.product.delivery.mRDate),
            supplierReliability = oem.product.supplierReliability.toDouble(),
            actualityDate = oem.product.relevance.date ?: Date(0),
            localAvailability = oem.product.isLocalAvailability,
            deliveryDateMax = Date(0),
            warehouseIds = oem.warehousesIds?.toList() ?: listOf(),
            detailOffer = DetailOffer(
                detail = mapOLDDetail(oem),
                offerId = oem.product.catalogItem.offerId ?: "",
                priceListId = oem.product.catalogItem.priceListId?.toLong() ?: 0,
                selfOrder = false

            ),
            discountInfo = DiscountInfo(
                contractDiscountSum = oem.product.discountInfo?.getContractDiscountSum() ?: 0.0,
                selfOrderDiscountSum = oem.product.discountInfo?.getSelfOrderDiscountSum() ?: 0.0,
                contractDiscountPercent = oem.product.discountInfo?.getContractDiscountPercent() ?: 0.0,
                selfOrderDiscountPercent = oem.product.discountInfo?.getSelfOrderDiscountPercent() ?: 0.0
            ),
            marketingActionInfo = MarketingActionInfo(
                marketingActionId = oem.product.marketingActionInfo?.getMarketingActionId() ?: 0,
                marketingActionName = oem.product.marketingActionInfo?.getMarketingActionName() ?: "",
                marketingDiscountPercent = oem.product.marketingActionInfo?.getMarketingDiscountPercent() ?: 0.0,
                marketingDiscountSum = oem.product.marketingActionInfo?.getMarketingDiscountSum() ?: 0.0,
            ),
            bonusAcquired = oem.bonusAcquired.toInt(),
            transportationDisabled = oem.product.isTransportationDisabled,
            used = oem.product.isUsed,
            wearPercent = oem.product.wearPercent,
            comment = oem.product.comment ?: "",
            usedInfoImages = if(oem.product.usedInfoImages!=null)
                oem.product.usedInfoImages.toList()
            else
                listOf()
        )

    /**
     * brandId is always 0, and additionalInfo and brandAlias are always empty. A null title or
     * brand becomes an empty string.
     */
    fun mapOLDDetail(oem: OEMItem) =
        Detail(
            oem = oem.modelCode,
            name = oem.product.title ?: "",
            brand = oem.product.brand ?: "",
            brandId = 0,
            detailId = oem.product.detailId.toLong(),
            additionalInfo = "",
            brandAliasList = listOf(),
        )

    /**
     * Builds one ProductAttribute for each entry of editedAttributes, widening nameId, attributeId
     * and valueId to Long and copying the name and value unchanged. An empty editedAttributes
     * gives an empty list.
     */
    fun mapOLDProductAttributes(oem: OEMItem) : List<ProductAttribute> {
        val mutableList = mutableListOf<ProductAttribute>()
        // Entries are appended in iteration order, so the result keeps the source order, and
        // duplicate attributes stay as separate entries.
        oem.product.editedAttributes.forEach {
            mutableList.add(ProductAttribute(
                _id = it.nameId.toLong(),
                _attributeId = it.attributeId.toLong(),
                _valueId = it.valueId.toLong(),
                _name = it.name,
                _value = it.mValue,)
            )
        }
        // The declared return type is List, so callers get a read-only view of the list built
        // here.
        return mutableList
    }

    /**
     * The price list always holds exactly one entry, built from the same item. Videos, documents
     * and vehicle brands are always empty.
     */
    fun mapOLDProduct(oem: OEMItem) : dratalia.ru.auto3n.modules.screens.data.models.product_card.Product{
        // The unnamed 0 after detail is bound by position; Kotlin accepts it only because every
        // named argument before it sits in its own parameter position, so reordering those
        // arguments would stop this call from compiling. The Detail passed here and the one inside
        // prices[0].detailOffer are built by two separate mapOLDDetail calls on the same item. id
        // comes from productId, while the Detail's detailId comes from detailId.
        return dratalia.ru.auto3n.modules.screens.data.models.product_card.Product(
            id = oem.product.productId.toLong(),
            rawOem = oem.modelCode,
            name =  oem.product.title ?: "",
            brand = oem.product.brand ?: "",
            rating = oem.product.score,
            detail = mapOLDDetail(oem),
            0,
            mainImage = oem.product.someRandomMainImageUriNameForJacksonParsing ?: "",
            productTypeId = oem.productTypeId.toLong(),
            rawImages = oem.product.images?.toList() ?: listOf(),
            videos = listOf(),
            documents = listOf(),
            rawProductPageUrl = "",
            prices = listOf(mapOLDPriceItem(oem)),
            rawAttributes = mapOLDProductAttributes(oem),
            vehicleBrands = listOf()
        )
    }

}
