/*
 * Starts the catalog selector from a parent group plus its vehicle, and parcels the group first
 * and the vehicle data second.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup

data class SelectorCatalogsInitDataByData(
    val parent: EGroup,
    override val vehicleData: VehicleData
) : SelectorCatalogsInitData(vehicleData) {
    /**
     * VehicleData is written inline rather than through writeParcelable, so it is read directly
     * through its CREATOR, with no class name in the stream.
     */
    constructor(source: Parcel?) : this(
        source!!.readValue(SelectorCatalogsInitDataByData::class.java.classLoader) as EGroup,
        VehicleData.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The order here must match the Parcel constructor.
        dest!!.writeValue(parent)
        vehicleData.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectorCatalogsInitDataByData> = object :
            Parcelable.Creator<SelectorCatalogsInitDataByData> {
            override fun createFromParcel(parcel: Parcel): SelectorCatalogsInitDataByData {
                return SelectorCatalogsInitDataByData(parcel)
            }

            override fun newArray(size: Int): Array<SelectorCatalogsInitDataByData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
