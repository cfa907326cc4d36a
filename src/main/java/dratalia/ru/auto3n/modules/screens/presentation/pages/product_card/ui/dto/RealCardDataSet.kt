/*
 * Carries the data that a real product card is opened with, including an optional category id and
 * three flags, and makes it parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: type name, data, originalPriceItem, the category id block, then fromCart,
 * fromCartHistory and expired.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

data class RealCardDataSet(
    val type: Type,
    override val data: ProductCardInitData,
    override val originalPriceItem: EPriceItem,
    override val gcsCategoryId: Long?,
    override val fromCart: Boolean,
    override val fromCartHistory: Boolean,
    override val expired: Boolean
) : ProductCardDataSet(
    data,
    originalPriceItem,
    gcsCategoryId,
    fromCart,
    fromCartHistory,
    expired
), Parcelable {

    enum class Type {
        FULL,
        NO_CHANGER,
        NO_QUESTION,
        LIGHT
    }

    //region ==================== Parcelable =====================

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeValue(data)
        out.writeValue(originalPriceItem)

        // The nullable Long is written as a presence int, followed by the value only when it is
        // present. For example, null gives just 0, while 42 gives 1 and then 42L. The reader skips
        // readLong when it sees 0.
        if (gcsCategoryId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(gcsCategoryId)
        }

        out.writeInt(if (fromCart) 1 else 0)
        out.writeInt(if (fromCartHistory) 1 else 0)
        out.writeInt(if (expired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RealCardDataSet> {
        override fun createFromParcel(parcel: Parcel): RealCardDataSet {
            // Type.valueOf throws if the stored name no longer matches an enum constant, so
            // renaming a constant breaks reading any parcel written under the old name.
            return RealCardDataSet(
                type = Type.valueOf(parcel.readString()!!),
                data = parcel.readValue(RealCardDataSet::class.java.classLoader) as ProductCardInitData,
                originalPriceItem = parcel.readValue(RealCardDataSet::class.java.classLoader) as EPriceItem,
                gcsCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                fromCart = parcel.readInt() != 0,
                fromCartHistory = parcel.readInt() != 0,
                expired = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RealCardDataSet?> {
            return arrayOfNulls(size)
        }
    }

    //endregion
}
