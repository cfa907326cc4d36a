/*
 * Holds one supplier price offer for a cart item and satisfies the domain EPriceItem contract with
 * values carried across Android process and screen boundaries. Parceling is written by hand:
 * writeToParcel emits the fields in a fixed sequence, and Creator.createFromParcel must consume
 * them in exactly that sequence, so any added, removed or reordered field has to change both
 * methods together. The secondary constructors and empty() produce zeroed placeholders, optionally
 * carrying only promotion data. Nested DetailOffer, DiscountInfo and MarketingActionInfo are
 * written inline by their own writeToParcel and read back by their own creators.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.Date
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.data.models.promotions.DiscountInfo
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionInfo
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.asString

/**
 * Some constructor parameters are private and exposed only through EPriceItem members, such as
 * hasAviaDelivery() and isReturnsAllowed. bonusSpentAmountAllowed is kept only so it survives
 * parceling.
 */
data class PriceItem(
        override val rank: Int,
        override val price: Double,
        override val maxPrice: Double,
        override val minOrderAmount: Int,
        override val availableAmount: Double,
        // The only mutable field; as a data-class property it takes part in equals and hashCode.
        override var plannedBonusAcquired: Int,
        private val returnsAllowed: Boolean,
        private val hasAviaDelivery: Boolean,
        private val bonusSpentAmountAllowed: Int,
        override val deliveryDate: Date,
        override val supplierReliability: Double,
        override val actualityDate: Date,
        override val localAvailability: Boolean,
        override val deliveryDateMax: Date,
        override val warehouseIds: List<Int>,
        override val detailOffer: DetailOffer,
        override val discountInfo: DiscountInfo,
        override val marketingActionInfo: MarketingActionInfo,
        override val bonusAcquired: Int,
        override val transportationDisabled: Boolean,
        override val used: Boolean,
        override val wearPercent: Double?,
        override val comment: String,
        override val usedInfoImages: List<String>
) : EPriceItem, Parcelable {

    /**
     * The text form comes entirely from the asString extension applied to the raw reliability
     * value.
     */
    override fun formattedSupplierReliability(): String {
        return supplierReliability.asString()
    }

    /**
     * Any price of zero or below counts as empty. For example, every placeholder built by empty()
     * or a secondary constructor has price 0.0, so it returns true.
     */
    override fun isEmpty(): Boolean {
        return price <= 0
    }

    /**
     * Defers to DiscountInfo, so a placeholder built with a non-empty DiscountInfo still reports a
     * discount even though isEmpty() is true.
     */
    override fun hasDiscount(): Boolean = discountInfo.isNotEmpty()

    override fun hasAviaDelivery(): Boolean = hasAviaDelivery

    override val isReturnsAllowed: Boolean get() = returnsAllowed

    // Empty item that only carries the given promotion data.
    constructor(discountInfo: DiscountInfo) : this(
            rank = 0,
            price = 0.0,
            maxPrice = 0.0,
            minOrderAmount = 0,
            availableAmount = 0.0,
            plannedBonusAcquired = 0,
            returnsAllowed = false,
            hasAviaDelivery = false,
            bonusSpentAmountAllowed = 0,
            deliveryDate = Date(0),
            supplierReliability = 0.0,
            actualityDate = Date(0),
            localAvailability = false,
            deliveryDateMax = Date(0),
            warehouseIds = listOf(),
            detailOffer = DetailOffer.empty(),
            discountInfo = discountInfo,
            marketingActionInfo = MarketingActionInfo.empty(),
            bonusAcquired = 0,
            transportationDisabled = false,
            used = false,
            wearPercent = 0.0,
            comment = "",
            usedInfoImages = listOf()
    )

    /**
     * This is the marketing-action counterpart of the discount-only constructor. It uses a zeroed
     * item with DiscountInfo.empty().
     */
    constructor(marketingActionInfo: MarketingActionInfo) : this(
            rank = 0,
            price = 0.0,
            maxPrice = 0.0,
            minOrderAmount = 0,
            availableAmount = 0.0,
            plannedBonusAcquired = 0,
            returnsAllowed = false,
            hasAviaDelivery = false,
            bonusSpentAmountAllowed = 0,
            deliveryDate = Date(0),
            supplierReliability = 0.0,
            actualityDate = Date(0),
            localAvailability = false,
            deliveryDateMax = Date(0),
            warehouseIds = listOf(),
            detailOffer = DetailOffer.empty(),
            discountInfo = DiscountInfo.empty(),
            marketingActionInfo = marketingActionInfo,
            bonusAcquired = 0,
            transportationDisabled = false,
            used = false,
            wearPercent = 0.0,
            comment = "",
            usedInfoImages = listOf()
    )

    /**
     * This builds a zeroed item that carries both promotion objects as given.
     */
    constructor(discountInfo: DiscountInfo, marketingActionInfo: MarketingActionInfo) : this(
            rank = 0,
            price = 0.0,
            maxPrice = 0.0,
            minOrderAmount = 0,
            availableAmount = 0.0,
            plannedBonusAcquired = 0,
            returnsAllowed = false,
            hasAviaDelivery = false,
            bonusSpentAmountAllowed = 0,
            deliveryDate = Date(0),
            supplierReliability = 0.0,
            actualityDate = Date(0),
            localAvailability = false,
            deliveryDateMax = Date(0),
            warehouseIds = listOf(),
            detailOffer = DetailOffer.empty(),
            discountInfo = discountInfo,
            marketingActionInfo = marketingActionInfo,
            bonusAcquired = 0,
            transportationDisabled = false,
            used = false,
            wearPercent = 0.0,
            comment = "",
            usedInfoImages = listOf()
    )


    companion object {
        // Dates are Date(0), the epoch, and lists are empty. wearPercent is 0.0 rather than null,
        // so it parcels with the non-null flag.
        fun empty(): PriceItem {
            return PriceItem(
                    rank = 0,
                    price = 0.0,
                    maxPrice = 0.0,
                    minOrderAmount = 0,
                    availableAmount = 0.0,
                    plannedBonusAcquired = 0,
                    returnsAllowed = false,
                    hasAviaDelivery = false,
                    bonusSpentAmountAllowed = 0,
                    deliveryDate = Date(0),
                    supplierReliability = 0.0,
                    actualityDate = Date(0),
                    localAvailability = false,
                    deliveryDateMax = Date(0),
                    warehouseIds = listOf(),
                    detailOffer = DetailOffer.empty(),
                    discountInfo = DiscountInfo.empty(),
                    marketingActionInfo = MarketingActionInfo.empty(),
                    bonusAcquired = 0,
                    transportationDisabled = false,
                    used = false,
                    wearPercent = 0.0,
                    comment = "",
                    usedInfoImages = listOf()
            )
        }

        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // mechanism looks for the creator.
        @JvmField
        val CREATOR: Parcelable.Creator<PriceItem> = Creator()
    }

    class Creator : Parcelable.Creator<PriceItem> {
        /**
         * The reads mirror writeToParcel one for one. Booleans come back as int != 0, and the
         * arguments are positional, so their order must match the primary constructor's parameter
         * order.
         */
        override fun createFromParcel(inParcel: Parcel): PriceItem {
            return PriceItem(
                    inParcel.readInt(), inParcel.readDouble(), inParcel.readDouble(), inParcel.readInt(),
                    inParcel.readDouble(), inParcel.readInt(), inParcel.readInt() != 0, inParcel.readInt() != 0,
                    inParcel.readInt(), inParcel.readSerializable() as Date, inParcel.readDouble(),
                    inParcel.readSerializable() as Date, inParcel.readInt() != 0, inParcel.readSerializable() as Date,
                    arrayListOf<Int>().apply {
                        // The range end is read once, as the count prefix, before the loop reads
                        // that many ints. For example, the list [3, 7] arrives as 2, 3, 7.
                        for (i in 0 until inParcel.readInt()) add(inParcel.readInt())
                    },
                    parcelableCreator<DetailOffer>().createFromParcel(inParcel), DiscountInfo.CREATOR.createFromParcel(inParcel),
                    MarketingActionInfo.CREATOR.createFromParcel(inParcel), inParcel.readInt(),
                    inParcel.readInt() != 0, inParcel.readInt() != 0, if (inParcel.readInt() == 0) null else inParcel.readDouble(),
                    inParcel.readString()!!, inParcel.createStringArrayList()!!)
        }

        /**
         * Entries start as null and are filled by the framework when an array of items is
         * unparceled.
         */
        override fun newArray(size: Int): Array<PriceItem?> {
            return Array(size) { null }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the wire format that Creator.createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeDouble(price)
        parcel.writeDouble(maxPrice)
        parcel.writeInt(minOrderAmount)
        parcel.writeDouble(availableAmount)
        parcel.writeInt(plannedBonusAcquired)
        // Booleans are stored as 1 or 0 ints, because the reader decodes them with != 0.
        parcel.writeInt(if (returnsAllowed) 1 else 0)
        parcel.writeInt(if (hasAviaDelivery) 1 else 0)
        parcel.writeInt(bonusSpentAmountAllowed)
        // Dates go through Java serialization and are cast back to Date on reading.
        parcel.writeSerializable(deliveryDate)
        parcel.writeDouble(supplierReliability)
        parcel.writeSerializable(actualityDate)
        parcel.writeInt(if (localAvailability) 1 else 0)
        parcel.writeSerializable(deliveryDateMax)
        // The size prefix lets the reader know how many ints to consume before the next field
        // starts.
        parcel.writeInt(warehouseIds.size).also { warehouseIds.forEach { i -> parcel.writeInt(i) } }
        // The nested objects are appended inline in the order detail offer, discount, then
        // marketing action. The reader calls their creators in that same order.
        detailOffer.writeToParcel(parcel, flags)
        discountInfo.writeToParcel(parcel, flags)
        marketingActionInfo.writeToParcel(parcel, flags)
        parcel.writeInt(bonusAcquired)
        parcel.writeInt(if (transportationDisabled) 1 else 0)
        parcel.writeInt(if (used) 1 else 0)
        // A flag int marks nullability: 0 means null with no value following, and 1 is followed by
        // the double.
        if (wearPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(wearPercent)
        }
        // The reader asserts non-null on this string and on the list below.
        parcel.writeString(comment)
        // This is read back with createStringArrayList.
        parcel.writeStringList(usedInfoImages)
    }
}
