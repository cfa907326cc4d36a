/*
 * Carries the catalog selector page's arguments as a Parcelable so they can be passed between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them: subtitle, init data, vehicle type, special flag, chain type, then target subgroup.
 * The vehicle and chain types go through the VehicleTypeParcel and ChainTypeParcel helpers, and
 * CREATOR rebuilds instances through that constructor.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ChainTypeParcel
import dratalia.ru.auto3n.modules.screens.data.models.gcs.VehicleTypeParcel
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

data class SelectorCatalogsDataSet(
    override val subTitle: String,
    val data: SelectorCatalogsInitData,
    val vehicleType: VehicleType,
    var special: Boolean = false,
    override val chainType: ChainType,
    var goToSubGroup: EGroup
) : SelectorDataSet(chainType), Parcelable {
    /**
     * Each read must mirror the write sequence. The non-null asserts throw if the parcel, the
     * subtitle or the init data is null.
     */
    constructor(source: Parcel?) : this(
        source!!.readString()!!,
        source.readParcelable<SelectorCatalogsInitData>(SelectorCatalogsDataSet::class.java.classLoader)!!,
        VehicleTypeParcel.create(source),
        source.readInt() != 0,
        ChainTypeParcel.create(source),
        source.readValue(SelectorCatalogsDataSet::class.java.classLoader) as EGroup
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        with(dest, {
            this!!.writeString(subTitle)
            this.writeParcelable(data, flags)
            with(VehicleTypeParcel) { vehicleType.write(dest!!, flags) }
            // The boolean is stored as an int, and the reader treats any nonzero value as true, so
            // 1 comes back true and 0 false.
            this.writeInt((if (special) 1 else 0))
            with(ChainTypeParcel) { chainType.write(dest!!, flags) }
            // This is written with writeValue, so the reader uses readValue and casts the result
            // to EGroup.
            this.writeValue(goToSubGroup)
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectorCatalogsDataSet> = object :
            Parcelable.Creator<SelectorCatalogsDataSet> {
            override fun createFromParcel(parcel: Parcel): SelectorCatalogsDataSet {
                return SelectorCatalogsDataSet(parcel)
            }

            override fun newArray(size: Int): Array<SelectorCatalogsDataSet?> {
                return arrayOfNulls(size)
            }
        }
    }

}
