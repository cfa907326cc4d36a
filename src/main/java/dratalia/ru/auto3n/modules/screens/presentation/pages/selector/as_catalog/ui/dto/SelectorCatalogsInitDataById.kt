/*
 * Starts the catalog selector from a numeric modification id plus its vehicle, and parcels the id
 * as a long followed by the vehicle data.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto

import android.os.Parcel
import android.os.Parcelable

data class SelectorCatalogsInitDataById(
    val modificationId: Long,
    override val vehicleData: VehicleData
) : SelectorCatalogsInitData(vehicleData) {
    /**
     * Reads the long first and then the inline VehicleData, matching writeToParcel; any other
     * order would misread every field.
     */
    constructor(source: Parcel?) : this(
        source!!.readLong(),
        VehicleData.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // VehicleData appends its own fields directly after the id.
        dest!!.writeLong(modificationId)
        vehicleData.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectorCatalogsInitDataById> = object :
            Parcelable.Creator<SelectorCatalogsInitDataById> {
            override fun createFromParcel(parcel: Parcel): SelectorCatalogsInitDataById {
                return SelectorCatalogsInitDataById(parcel)
            }

            override fun newArray(size: Int): Array<SelectorCatalogsInitDataById?> {
                return arrayOfNulls(size)
            }
        }
    }

}
