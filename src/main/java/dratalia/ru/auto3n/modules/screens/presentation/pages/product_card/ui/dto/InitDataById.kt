/*
 * Parcelable product card start data keyed by a numeric id and an amount; the expired flag passed
 * to ProductCardInitData is always false.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

data class InitDataById(
    val id: Long,
    override val amount: Int = 0
) : ProductCardInitData(amount, false), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id and amount are written, since expired is fixed and the constructor restores it as
     * false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(amount)
    }

    companion object CREATOR : Parcelable.Creator<InitDataById> {
        override fun createFromParcel(parcel: Parcel): InitDataById {
            return InitDataById(
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InitDataById?> {
            return arrayOfNulls(size)
        }
    }

}
