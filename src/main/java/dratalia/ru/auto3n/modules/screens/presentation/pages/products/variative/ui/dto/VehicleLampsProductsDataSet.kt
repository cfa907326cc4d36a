/*
 * Wraps VehicleData with a product type id and title, takes the subtitle from the vehicle's short
 * name, fixes the applicability group at 0 and sets both category ids to null. Parceling writes
 * the vehicle through VehicleData itself, followed by the type id and title. CREATOR reads these
 * fields back in that same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData

data class VehicleLampsProductsDataSet(
        val data: VehicleData,
        override var productTypeId: Long,
        override val title: String
) : ProductsDataSet(
        productTypeId = productTypeId,
        gcsCategoryId = null,
        gcsSubCategoryId = null,
        applicabilityGroup = 0L,
        title = title,
        subTitle = data.shortName
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Unlike the armor variant, the type id rather than the group follows the vehicle data, so
        // the two layouts cannot be read with each other's CREATOR.
        parcel.writeLong(productTypeId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mutates the garage flag on the held VehicleData rather than on this object, so any other
     * reference to the same VehicleData observes the change.
     */
    override fun setGarageAvailability(availability: Boolean) {
        data.garageAvailability = availability
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleLampsProductsDataSet> =
            object : Parcelable.Creator<VehicleLampsProductsDataSet> {
                override fun createFromParcel(parcel: Parcel): VehicleLampsProductsDataSet {
                    // subTitle is recomputed at construction from the rebuilt vehicle's short
                    // name, which is why it is never stored in the parcel.
                    return VehicleLampsProductsDataSet(
                            VehicleData.CREATOR.createFromParcel(parcel),
                            parcel.readLong(),
                            parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<VehicleLampsProductsDataSet?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
