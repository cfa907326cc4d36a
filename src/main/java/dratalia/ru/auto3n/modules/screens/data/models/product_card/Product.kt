/*
 * Holds a catalogue product as a parcelable model that exposes the domain product interface,
 * deriving several values from raw constructor fields. The oem, image list and page address fall
 * back to or rewrite raw data. Attributes sharing an attribute id are merged once into a cache
 * that is kept out of the parcel. Discount and promotion come from the first price item only, and
 * equality matches products either by positive id or by oem plus brand.
 */
package dratalia.ru.auto3n.modules.screens.data.models.product_card

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import dratalia.ru.auto3n.domain.entity.product.Resource
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.data.models.promotions.DiscountInfo
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem

/**
* Данные о товаре
*/
@Parcelize
data class Product(
    override val id: Long,
    private val rawOem: String,
    override val name: String,
    override val brand: String,
    override val rating: Double,
    override val detail: Detail,
    override val reviewCount: Int,
    override val mainImage: String,
    override val productTypeId: Long,
    private val rawImages: List<String>,
    override val videos: List<String>,
    override val documents: List<Resource>,
    private val rawProductPageUrl: String,
    @set:JvmName("setPriceItems") override var prices: List<PriceItem>,
    private val rawAttributes: List<ProductAttribute>,
    override val vehicleBrands: List<VehicleBrand>
) : EProduct, Parcelable, Cloneable {

    /**
     * Not written to the parcel, so after unparcelling the cache starts empty and getAttributes
     * rebuilds it from rawAttributes.
     */
    @IgnoredOnParcel
    private var editedAttributes: ArrayList<ProductAttribute> = arrayListOf()

    companion object {
        // Sentinel with zero id and an empty detail, so isEmpty returns true for it.
        fun empty() : Product =
            Product(
                id = 0,
                rawOem = "",
                name = "",
                brand = "",
                rating = 0.0,
                detail = Detail.empty(),
                reviewCount = 0,
                mainImage = "",
                productTypeId = 0,
                rawImages = emptyList(),
                videos = emptyList(),
                documents = emptyList(),
                rawProductPageUrl = "",
                prices = emptyList(),
                rawAttributes = emptyList(),
                vehicleBrands = emptyList()
            )
    }

    /**
     * These shortcuts fill every unnamed field with zero or empty values; the oem-and-brand forms
     * give id 0, so equals can only match them through oem and brand.
     */
    constructor(id: Long) : this(id, "", "", "", 0.0, Detail("", ""), 0, "", 0, listOf(), listOf(), listOf(), "", listOf(), listOf(), listOf())
    constructor(oem: String, brand: String, detail: Detail) : this(0, oem, "", brand, 0.0, detail, 0, "", 0, listOf(), listOf(), listOf(), "", listOf(), listOf(), listOf())
    constructor(brand: String, detail: Detail) : this(0, "", "", brand, 0.0, detail, 0, "", 0, listOf(), listOf(), listOf(), "", listOf(), listOf(), listOf())

    /**
     * Prefers the detail's oem when the detail has one; for example an empty detail with rawOem
     * "A1" yields "A1".
     */
    override val oem: String get() =
        if (detail.isNotEmpty() && detail.oem.isNotEmpty()) detail.oem
        else rawOem

    /**
     * Falls back to a single-item list with the main image, or an empty list when that is blank as
     * well.
     */
    override val images: List<String> get() =
        rawImages.ifEmpty { if (mainImage.isEmpty()) emptyList() else listOf(mainImage) }

    override val productPageUrl: String get() {
        // A non-blank address without the store prefix is treated as a relative path and gets the
        // prefix; an empty value is returned unchanged.
        if (rawProductPageUrl.isNotEmpty() && !rawProductPageUrl.startsWith("https://parts-store.example/"))
            return "https://parts-store.example/${rawProductPageUrl}"

        return rawProductPageUrl
    }

    override val attributes: List<EAttribute> get() {
        // Builds the cache only while it is empty, so later calls return the same list; with no
        // raw attributes an empty list is returned each time.
        if (editedAttributes.isEmpty() && rawAttributes.isNotEmpty()) {
            editedAttributes.clear()

            // mutableMapOf keeps insertion order, so merged attributes follow the order in which
            // each attributeId first appears.
            val groupedAttributes: MutableMap<Long, MutableList<ProductAttribute>> = mutableMapOf()
            rawAttributes.forEach {
                val attributeList = groupedAttributes[it.attributeId]
                if (attributeList.isNullOrEmpty()) {
                    groupedAttributes[it.attributeId] = mutableListOf<ProductAttribute>()
                }
                groupedAttributes[it.attributeId]?.add(it)
            }

            val mergedAttributes: MutableList<ProductAttribute> = mutableListOf()
            // For raw items (attr 5, "red"), (attr 5, "blue"), (attr 7, "12V") this produces two
            // entries, "red, blue" and "12V", each taking id, valueId, name and listed from the
            // first item of its group.
            groupedAttributes.forEach { attributeItem ->
                val firstAttr = attributeItem.value.first()
                var mergedValue = ""
                attributeItem.value.forEach {
                    mergedValue += it.value
                    if (attributeItem.value.last() != it) {
                        mergedValue += ", "
                    }
                }

                mergedAttributes.add(
                    ProductAttribute(
                        _id = firstAttr.id,
                        _attributeId = firstAttr.attributeId,
                        _valueId = firstAttr.valueId,
                        _attributeName = firstAttr.attributeName,
                        _value = mergedValue,
                        _listed = firstAttr.listed,
                    )
                )
            }

            editedAttributes.addAll(mergedAttributes)
        }

        return editedAttributes
    }

    @Suppress("UNCHECKED_CAST")
    override fun setPrices(prices: List<EPriceItem>) {
        // The cast is unchecked, so a list holding other EPriceItem types is only rejected later,
        // when an element is read as PriceItem.
        this.prices = prices as List<PriceItem>
    }

    /**
     * Both conditions are needed: a product with a non-empty detail still counts as present even
     * without an id.
     */
    override fun isEmpty(): Boolean {
        return id <= 0 && detail.isEmpty()
    }

    /**
     * A product with no price items is reported as expired.
     */
    override val isExpired: Boolean get() = prices.isEmpty()

    /**
     * Two products with id 5 are equal; two with id 0 are equal only when both details are
     * non-empty and they share a non-empty oem and brand.
     */
    override fun equals(other: Any?): Boolean {
        return other is Product &&
               (this.id > 0 || other.id > 0 || !this.detail.isEmpty() && !other.detail.isEmpty()) &&
               (this.id > 0 && this.id == other.id ||
                this.detail.oem == other.detail.oem && this.brand == other.brand && this.detail.oem.isNotEmpty() && this.brand.isNotEmpty())
    }

    /**
     * Products can match by id or by oem and brand, so no single property is shared by every
     * matching pair. A constant hash keeps matching products in the same bucket.
     */
    override fun hashCode(): Int = 0

    /**
     * Only the first price item is consulted; with no prices an empty discount object is returned
     * instead of null.
     */
    override val discount: EDiscountInfo get() = 
        prices.firstOrNull()?.discountInfo ?: DiscountInfo.empty()

    override val promotion: EMarketingActionInfo get() = 
        prices.firstOrNull()?.marketingActionInfo ?: MarketingActionInfo.empty()

    /**
     * Uses the same first price item as discount, so both agree on which offer is shown.
     */
    override fun hasDiscount(): Boolean {
        return prices.isNotEmpty() && prices.first().discountInfo.isNotEmpty()
    }

    override fun hasPromotion(): Boolean {
        return prices.isNotEmpty() && prices.first().marketingActionInfo.isNotEmpty()
    }

    /**
     * super.clone copies fields shallowly, so the clone refers to the same lists and detail as the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Копия товара с отдельной копией детали
     */
    fun copy(): Product =
        Product(id, rawOem, name, brand, rating, detail.copy(), reviewCount, mainImage, productTypeId, rawImages, videos, documents, rawProductPageUrl, prices, rawAttributes, vehicleBrands)

}
