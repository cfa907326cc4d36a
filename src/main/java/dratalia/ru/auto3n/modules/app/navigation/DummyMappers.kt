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
     * field is null. replenishmentDate is always Date(0), and the bonus amounts are narrowed with
     * toInt().
     */
    fun mapOLDPriceItem(oem: OEMItem) =
        PriceItem(
            0,
            price = oem.product.price,
            maxPrice = oem.product.maxPrice,
            minOrderAmount = oem.product.minOrderAmount,
            availableAmount = oem.product.availableAmount,
            plannedBonusAcquired = oem.plannedBonusAcquired.toInt(),
            hasReturnsAllowed = oem.product.hasReturnsAllowed(),
            hasAviaDelivery = oem.product.hasAviaDelivery(),
            bonusSpentAmountAllowed = oem.bonusSpentAmountAllowed.toInt(),
            deliveryDuration = Date(oem.product.delivery.mRDate),
            supplierReliability = oem.product.supplierReliability,
            delivery = oem.product.relevance.date ?: Date(0),
            isLocalAvailability = oem.product.isLocalAvailability,
            replenishmentDate = Date(0),
            warehousesIds = oem.warehousesIds?.toList() ?: listOf(),
            offer = DetailOffer(
                detail = mapOLDDetail(oem),
                offerId = oem.product.catalogItem.offerId ?: "",
                priceListId = oem.product.catalogItem.priceListId?.toLong() ?: 0,
                isCourierDelivery = false

            ),
            discountInfo = DiscountInfo(
                contractDiscountSum = oem.product.discountInfo?.contractDiscountSum ?: 0.0,
                selfOrderDiscountSum = oem.product.discountInfo?.selfOrderDiscountSum ?: 0.0,
                contractDiscountPercent = oem.product.discountInfo?.contractDiscountPercent ?: 0.0,
                selfOrderDiscountPercent = oem.product.discountInfo?.selfOrderDiscountPercent ?: 0.0
            ),
            marketingActionInfo = MarketingActionInfo(
                marketingActionId = oem.product.marketingActionInfo?.marketingActionId ?: 0,
                marketingActionName = oem.product.marketingActionInfo?.marketingActionName ?: "",
                marketingDiscountPercent = oem.product.marketingActionInfo?.marketingDiscountPercent ?: 0.0,
                marketingDiscountSum = oem.product.marketingActionInfo?.marketingDiscountSum ?: 0.0,
            ),
            bonusAcquired = oem.bonusAcquired.toInt(),
            isTransportationDisabled = oem.product.isTransportationDisabled,
            isUsed = oem.product.isUsed,
            wearPercent = oem.product.wearPercent,
            comment = oem.product.comment ?: "",
            usedInfoImages = if(oem.product.usedInfoImages!=null)
                oem.product.usedInfoImages.toList()
            else
                listOf()
        )

    /**
     * brandId is always 0, and note and offerIds are always empty. A null title or brand becomes
     * an empty string.
     */
    fun mapOLDDetail(oem: OEMItem) =
        Detail(
            modelCode = oem.modelCode,
            title = oem.product.title ?: "",
            brand = oem.product.brand ?: "",
            brandId = 0,
            detailId = oem.product.detailId,
            note = "",
            offerIds = listOf(),
        )

    /**
     * Keeps the order of editedAttributes, one attribute per entry, and returns an empty list when
     * there are none.
     */
    fun mapOLDProductAttributes(oem: OEMItem) : List<ProductAttribute> {
        val mutableList = mutableListOf<ProductAttribute>()
        oem.product.editedAttributes.forEach {
            mutableList.add(ProductAttribute(
                id = it.nameId,
                catalogItemId = it.attributeId,
                attributeValueId = it.valueId,
                name = it.name,
                value = it.mValue,)
            )
        }
        return mutableList
    }

    /**
     * The price list always holds exactly one entry, built from the same item. Videos, attachments
     * and used vehicles are always empty.
     */
    fun mapOLDProduct(oem: OEMItem) : dratalia.ru.auto3n.modules.screens.data.models.product_card.Product{
        return dratalia.ru.auto3n.modules.screens.data.models.product_card.Product(
            productId = oem.product.productId,
            carId = oem.modelCode,
            title =  oem.product.title ?: "",
            brand = oem.product.brand ?: "",
            score = oem.product.score,
            detail = mapOLDDetail(oem),
            0,
            mainImageName = oem.product.someRandomMainImageUriNameForJacksonParsing ?: "",
            typeId = oem.productTypeId,
            imageNames = oem.product.images?.toList() ?: listOf(),
            videoIds = listOf(),
            attachments = listOf(),
            note = "",
            prices = listOf(mapOLDPriceItem(oem)),
            attributes = mapOLDProductAttributes(oem),
            usedVehicles = listOf()
        )
    }

}
