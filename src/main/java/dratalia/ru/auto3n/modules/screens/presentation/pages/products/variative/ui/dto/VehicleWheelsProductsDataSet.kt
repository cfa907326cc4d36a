/*
 * Wraps a vehicle as a wheels products data set keyed by productTypeId, and passes 0L for the
 * value that the vehicle variant fills with its applicability group. It is parcelled as the
 * VehicleData's own fields, then productTypeId, then title, and CREATOR reads them back in that
 * order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData

data class VehicleWheelsProductsDataSet(
    val data: VehicleData,
    override var productTypeId: Long,
    override val title: String
) : ProductsDataSet(
    productTypeId,
    0L,
    title,
    data.shortName,
    null,
    null
), Parcelable {

    /**
     * Changes the wrapped VehicleData in place, so every holder of that same object sees the new
     * availability.
     */
    override fun setGarageAvailability(availability: Boolean) {
        data.garageAvailability = availability
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        out.writeLong(productTypeId)
        out.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleWheelsProductsDataSet> = object : Parcelable.Creator<VehicleWheelsProductsDataSet> {
            override fun createFromParcel(parcel: Parcel): VehicleWheelsProductsDataSet = VehicleWheelsProductsDataSet(
                VehicleData.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<VehicleWheelsProductsDataSet?> = arrayOfNulls(size)
        }
    }
}
