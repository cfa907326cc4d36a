/*
 * Describes the selector step that follows a brand choice, holding that brand with the chain and
 * vehicle types, and subTitle shows the brand's name. The parcel holds the brand as a tagged
 * value, then both enum names, and CREATOR reads them back in that order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

/**
 * Since the defaulted brand comes first, a call that omits it must pass chainType and vehicleType
 * by name.
 */
data class SelectorModelDataSet(
    val brand: EBrand = Brand.empty(),
    override val chainType: ChainType,
    val vehicleType: VehicleType
) : SelectorDataSet(chainType), Parcelable {

    override val subTitle: String get() = brand.name

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the brand with its type, so the brand must be a type writeValue
        // supports, such as a Parcelable or Serializable one, or writing fails.
        parcel.writeValue(brand)
        parcel.writeString(chainType.name)
        parcel.writeString(vehicleType.name)
    }

    companion object CREATOR : Parcelable.Creator<SelectorModelDataSet> {
        /**
         * The cast throws if readValue returns null or something other than an EBrand.
         */
        override fun createFromParcel(parcel: Parcel): SelectorModelDataSet = SelectorModelDataSet(
            parcel.readValue(SelectorModelDataSet::class.java.classLoader) as EBrand,
            ChainType.valueOf(parcel.readString()!!),
            VehicleType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<SelectorModelDataSet?> = arrayOfNulls(size)
    }
}
