/*
 * Carries the data that a pseudo product card is opened with, and lets Android pass it through a
 * Parcel. writeToParcel writes type, data, originalPriceItem and fromCart in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order, so any change to one side must be
 * made on the other too.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

/**
 * Hands the parent constructor null and two false flags in the slots where RealCardDataSet passes
 * its category id, cart-history flag and expired flag.
 */
data class PseudoCardDataSet(
    val type: Type = Type.FULL,
    override val data: ProductCardInitData,
    override val originalPriceItem: EPriceItem,
    override val fromCart: Boolean
) : ProductCardDataSet(
    data,
    originalPriceItem,
    null,
    fromCart,
    false,
    false
), Parcelable {

    enum class Type {
        FULL,
        NO_QUESTION
    }

    //region ==================== Parcelable =====================

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeValue(data)
        out.writeValue(originalPriceItem)
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (fromCart) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PseudoCardDataSet> {
        override fun createFromParcel(parcel: Parcel): PseudoCardDataSet {
            return PseudoCardDataSet(
                type = Type.valueOf(parcel.readString()!!),
                data = parcel.readValue(PseudoCardDataSet::class.java.classLoader) as ProductCardInitData,
                originalPriceItem = parcel.readValue(PseudoCardDataSet::class.java.classLoader) as EPriceItem,
                fromCart = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PseudoCardDataSet?> {
            return arrayOfNulls(size)
        }
    }

    //endregion
}
