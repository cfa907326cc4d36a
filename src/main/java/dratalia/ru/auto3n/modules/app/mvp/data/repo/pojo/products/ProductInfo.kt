/*
 * Wraps a ProductInfoDTO as an EProductInfo and converts its detail, prices and attributes into
 * domain objects during construction. Construction first builds a product-list item from the DTO
 * and keeps that item's oemItem. The init block then fills the price and attribute lists and
 * copies discount and marketing data from the first price onto that OEM item's product. The
 * marketing object built there backs hasPromotion and the four marketing getters, while the other
 * getters read the DTO directly.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products

import java.util.Date

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product
import dratalia.ru.auto3n.modules.app.models.data.pojo.Relevance
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.parts.Detail
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.prices.PriceItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EPriceItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductAttribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductInfo
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DiscountInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductInfoDTO

class ProductInfo(private val dto: ProductInfoDTO) : EProductInfo {
    private val detailInfo: EDetail = Detail(dto.detail)
    private val priceItems: ArrayList<EPriceItem> = ArrayList()
    private val attributeList: ArrayList<EProductAttribute> = ArrayList()
    private val attributesTrimmed: ArrayList<EProductAttribute> = ArrayList()
    /**
     * This runs before the init block, so initPLPProduct may rely only on dto; at this point
     * priceItems and the attribute lists are still empty and marketing is unassigned.
     */
    private val oldOEMWithMinPrice: OEMItem = initPLPProduct().oemItem
    private val marketing: EMarketingActionInfo

    init {
        // A null prices list leaves priceItems empty; otherwise each DTO price becomes one
        // PriceItem, in the same order.
        dto.prices?.forEach { priceItems.add(PriceItem(it)) }
        dto.attributes?.let {
            it.forEach { attr ->
                attributeList.add(ProductAttribute(attr))
            }
            // The trimmed list is kept apart from the full one, and the attributes getter prefers
            // it whenever trimming left anything.
            attributesTrimmed.addAll(Product.trim(it))
        }

        // The comparison with false holds only when prices is non-null and has at least one entry,
        // so a null or empty list yields an empty MarketingActionInfo.
        marketing = if (dto.prices?.isEmpty() == false) {
            MarketingActionInfo(dto.prices?.first()?.marketingActionInfo)
        } else {
            MarketingActionInfo()
        }

        // This overwrites the product's discount with the first price's discount, or with a blank
        // DiscountInfoDTO when there is no price or that price has none, replacing any discount
        // initPLPProduct set on it.
        oldOEMWithMinPrice.product.let { product ->
            product.discountInfo =
                DiscountInfo(dto.prices?.firstOrNull()?.discountInfo ?: DiscountInfoDTO())
            product.marketingActionInfo = marketing as MarketingActionInfo?
        }
    }

    /**
     * Builds one base Product from identity, detail, image and attribute fields and wraps it in an
     * OEMItem keyed by the detail's OEM code. That item is then added once unpriced, or once per
     * price as a clone filled with that offer's data.
     */
    private fun initPLPProduct(): ItemPLProduct {
        val product = Product().apply {
            itemId = dto.productId
            productId = dto.productId
            brand = dto.detail.brand
            title = dto.detail.name
            // A missing detail score becomes 0.0.
            score = dto.detail.score?.toDouble() ?: 0.0
            dto.mainImage?.let { setMainImageUri(it) }

            (dto.attributes ?: emptyList()).let { attributeDTOs ->
                if (attributeDTOs.isNotEmpty()) {
                    attributeDTOs.forEach {
                        addAttribute(Product.Attribute().apply {
                            name = it.name
                            value = it.value
                            // Missing name and value ids default to 0.
                            nameId = it.nameId ?: 0
                            valueId = it.valueId ?: 0
                            attributeId = it.attributeId
                        })
                    }

                    // This is reached only when at least one attribute was added.
                    createEditedAttributesList()
                }
            }
        }

        val item = OEMItem(dto.detail.oem, product).apply {
            productTypeId = dto.productTypeId
        }

        return ItemPLProduct().apply {
            (dto.prices ?: emptyList()).run {
                // With no prices, the plain item is added once; with three prices, three clones
                // are added, each filled from its own price.
                if (this.isEmpty()) {
                    addOemItem(item)
                } else {
                    forEach {
                        addOemItem(
                            item
                                .clone()
                                .apply {
                                    this.product.apply {
                                        relevance = Relevance(it.actualityDate)

                                        // The epoch Date(0) counts as no delivery date, so
                                        // delivery is left unset in that case.
                                        if (it.deliveryDate != Date(0)) {
                                            delivery = Delivery(it.deliveryDate)
                                        }

                                        price = it.price
                                        maxPrice = it.maxPrice
                                        availableAmount = it.availableAmount.toInt()
                                        supplierReliability =
                                            it.supplierReliability.toInt()

                                        isLocalAvailability = it.localAvailability
                                        minOrderAmount = it.minOrderAmount
                                        setHasAviaDelivery(it.aviaDelivery)
                                        setHasReturnsAllowed(it.returnsAllowed)
                                    }

                                    bonusSpentAmountAllowed = it.bonusSpentAmountAllowed.toDouble()
                                    bonusAcquired = it.plannedBonusAcquired.toDouble()

                                    // Only a non-null offer discount replaces the product's
                                    // discount here.
                                    it.discountInfo?.let { info ->
                                        this.product.discountInfo = DiscountInfo(info)
                                    }

                                    this.product.catalogItem = CatalogItem().apply {
                                        offerId = it.detailOffer.offerId
                                        priceListId = it.detailOffer.priceListId.toInt()
                                    }

                                    // An offer-level detail overrides the base detail score set
                                    // above, and a missing score in it resets the score to 0.0.
                                    it.detailOffer.detail?.let { offerDetail ->
                                        this.product.score =
                                            offerDetail.score?.toDouble() ?: 0.0
                                    }
                                }
                        )
                    }
                }
            }
        }
    }

    override val oLDItemWithMinPrice: OEMItem
        get() = oldOEMWithMinPrice

    override fun hasPromotion() = marketing.isNotEmpty()

    override val detail: EDetail
        get() = detailInfo
    override val productId: Int
        get() = dto.productId
    override val prices: List<EPriceItem>
        get() = priceItems
    override val productTypeId: Int
        get() = dto.productTypeId
    /**
     * Falls back to the untrimmed list when trimming produced nothing or the DTO had no
     * attributes.
     */
    override val attributes: List<EProductAttribute>
        get() = if (attributesTrimmed.isNotEmpty()) attributesTrimmed else attributeList

    /**
     * A missing image yields an empty string.
     */
    override val mainImage: String
        get() = dto.mainImage ?: ""

    override val marketingActionId: Long
        get() = marketing.getMarketingActionId()
    override val marketingDiscountSum: Int
        get() = marketing.getMarketingDiscountSum().toInt()
    override val marketingActionName: String
        get() = marketing.getMarketingActionName()
    override val marketingDiscountPercent: Int
        get() = marketing.getMarketingDiscountPercent().toInt()

    /**
     * This is an overload taking OEMItem, not an override of Any.equals; it matches when the DTO's
     * OEM code equals the item's modelCode.
     */
    override fun equals(o: OEMItem) = dto.detail.oem == o.modelCode

}
