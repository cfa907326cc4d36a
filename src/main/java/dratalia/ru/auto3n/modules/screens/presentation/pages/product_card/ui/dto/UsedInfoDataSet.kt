/*
 * Bundles a delivery date with a product as a parcelable DataSet. Reading mirrors writing: the
 * date comes first, then the product.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class UsedInfoDataSet(
    val deliveryDate: Date,
    val product: EProduct
) : DataSet, Parcelable {

    //region ==================== Parcelable =====================

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Date is written with Java serialization rather than as a long, so the reader casts
        // readSerializable back to Date.
        out.writeSerializable(deliveryDate)
        out.writeValue(product)
    }

    companion object CREATOR : Parcelable.Creator<UsedInfoDataSet> {
        /**
         * The product is read with this class's class loader, so readValue can resolve the
         * product's concrete type.
         */
        override fun createFromParcel(parcel: Parcel): UsedInfoDataSet {
            return UsedInfoDataSet(
                deliveryDate = parcel.readSerializable() as Date,
                product = parcel.readValue(UsedInfoDataSet::class.java.classLoader) as EProduct
            )
        }

        override fun newArray(size: Int): Array<UsedInfoDataSet?> {
            return arrayOfNulls(size)
        }
    }

    //endregion
}
