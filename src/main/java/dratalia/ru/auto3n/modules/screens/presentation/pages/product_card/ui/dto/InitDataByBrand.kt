/*
 * Parcelable product card start data that identifies a part by oem and brand, plus an amount and
 * an expired flag passed to ProductCardInitData.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

data class InitDataByBrand(
    val oem: String,
    val brand: String,
    override val amount: Int = 0,
    override val expired: Boolean
) : ProductCardInitData(amount, expired), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oem)
        parcel.writeString(brand)
        parcel.writeInt(amount)
        // Booleans go through the parcel as 1 or 0; createFromParcel treats any nonzero value as
        // true and reads the fields in this same order.
        parcel.writeInt(if (expired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InitDataByBrand> {
        override fun createFromParcel(parcel: Parcel): InitDataByBrand {
            return InitDataByBrand(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InitDataByBrand?> {
            return arrayOfNulls(size)
        }
    }
}
