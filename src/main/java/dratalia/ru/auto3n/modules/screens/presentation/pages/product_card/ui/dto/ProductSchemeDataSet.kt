/*
 * Wraps a single CartItemContextInfo as a DataSet and parcels it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class ProductSchemeDataSet(
    val contextData: CartItemContextInfo
) : DataSet {

    constructor(parcel: Parcel) : this(
        CartItemContextInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes only the context info's own fields, with no type tag or leading marker. The parcel
     * can therefore be read back only through the constructor, which calls
     * CartItemContextInfo.CREATOR directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            contextData.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductSchemeDataSet> {
        override fun createFromParcel(parcel: Parcel): ProductSchemeDataSet = ProductSchemeDataSet(parcel)
        override fun newArray(size: Int): Array<ProductSchemeDataSet?> = arrayOfNulls(size)
    }
}
