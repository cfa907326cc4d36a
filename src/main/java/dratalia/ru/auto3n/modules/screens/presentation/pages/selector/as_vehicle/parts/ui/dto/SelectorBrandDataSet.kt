/*
 * Describes a selector step by its ChainType and VehicleType and makes it Parcelable by writing
 * both enums as their name strings. CREATOR reads them back in the same order to build an equal
 * instance, while presetBrands lives only in memory.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

data class SelectorBrandDataSet(
    override val chainType: ChainType,
    val vehicleType: VehicleType
) : SelectorDataSet(chainType), Parcelable {

    // Not part of equals, copy or the parcel data.
    var presetBrands: List<EBrand> = emptyList();

    override val subTitle: String get() = ""

    override fun describeContents(): Int = 0
    /**
     * Order matters: the chain type is written before the vehicle type, matching the reads in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chainType.name)
        parcel.writeString(vehicleType.name)
    }

    companion object CREATOR : Parcelable.Creator<SelectorBrandDataSet> {
        /**
         * valueOf throws IllegalArgumentException for a name the enum no longer has, and !! throws
         * if the string slot held null.
         */
        override fun createFromParcel(parcel: Parcel): SelectorBrandDataSet = SelectorBrandDataSet(
            ChainType.valueOf(parcel.readString()!!),
            VehicleType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<SelectorBrandDataSet?> = arrayOfNulls(size)
    }
}
