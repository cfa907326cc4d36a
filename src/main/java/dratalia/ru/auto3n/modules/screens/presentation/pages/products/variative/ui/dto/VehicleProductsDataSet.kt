/*
 * Wraps a selected vehicle as a products data set keyed by applicability group, so a VehicleData,
 * its VehicleType, VIN flag and ChainType can travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR reads them back in that same order, so the two
 * must change together. The VehicleData is held, not copied, and setGarageAvailability writes into
 * it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType

/**
 * The super call gets 0L where the wheels variant passes its productTypeId, and it also gets the
 * vehicle's shortName.
 */
data class VehicleProductsDataSet(
    val data: VehicleData,
    val type: VehicleType,
    val vinApplicability: Boolean,
    val chainType: ChainType,
    override val applicabilityGroup: Long,
    override val title: String
) : ProductsDataSet(
    0L,
    applicabilityGroup,
    title,
    data.shortName,
    null,
    null
), Parcelable {

    override fun setGarageAvailability(availability: Boolean) {
        data.garageAvailability = availability
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        // Enums are stored by name, so renaming a VehicleType or ChainType constant makes older
        // parcels fail in valueOf with IllegalArgumentException.
        out.writeString(type.name)
        // Booleans go out as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (vinApplicability) 1 else 0)
        out.writeString(chainType.name)
        out.writeLong(applicabilityGroup)
        out.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleProductsDataSet> = object : Parcelable.Creator<VehicleProductsDataSet> {
            override fun createFromParcel(parcel: Parcel): VehicleProductsDataSet = VehicleProductsDataSet(
                VehicleData.CREATOR.createFromParcel(parcel),
                VehicleType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                ChainType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<VehicleProductsDataSet?> = arrayOfNulls(size)
        }
    }
}
