/*
 * Pairs product card start data and its original price item with a Type, an optional category id
 * and a from-cart flag, and parcels them. It passes false for the base class's from-cart-history
 * and expired flags.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

data class PricingCardDataSet(
    val type: Type,

    override val data: ProductCardInitData,

    override val originalPriceItem: EPriceItem,
    override val gcsCategoryId: Long?,

    override val fromCart: Boolean
) : ProductCardDataSet(
    data,
    originalPriceItem,
    gcsCategoryId,
    fromCart,
    false,
    false
), Parcelable {

    /**
     * Mirrors the order used by writeToParcel. Type is restored by name, so renaming a constant
     * makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        Type.valueOf(parcel.readString()!!),
        parcel.readValue(PricingCardDataSet::class.java.classLoader) as ProductCardInitData,
        parcel.readValue(PricingCardDataSet::class.java.classLoader) as EPriceItem,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type.name)
            writeValue(data)
            writeValue(originalPriceItem)
            // A presence flag comes before the nullable id: null writes only 0, while 42 writes 1
            // then 42. The reader reads a long only after it reads a 1.
            if (gcsCategoryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(gcsCategoryId)
            }
            writeInt(if (fromCart) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PricingCardDataSet> {
        override fun createFromParcel(parcel: Parcel): PricingCardDataSet = PricingCardDataSet(parcel)
        override fun newArray(size: Int): Array<PricingCardDataSet?> = arrayOfNulls(size)
    }

    enum class Type {
        FULL,
        NO_MISTAKES,
        LIGHT
    }
}
