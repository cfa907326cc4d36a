/*
 * Carries a vehicle brand together with its groups and models, and makes it Parcelable.
 * writeToParcel emits the id, then the name, then each list as a count followed by its elements.
 * createFromParcel reads the fields back in that same order, rebuilding each list as an ArrayList
 * sized by its count.
 */
package dratalia.ru.auto3n.modules.screens.data.models.product_card

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrandGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrandModel

data class VehicleBrand(
    override val id: Long = 0,
    override val name: String = "",
    override val groups: List<EVehicleBrandGroup> = emptyList(),
    override val models: List<EVehicleBrandModel> = emptyList(),
) : EVehicleBrand, Parcelable {
    /**
     * A brand is empty only when its id is 0 and both lists are empty, so the name is ignored. For
     * example, id 0 with a name but no groups or models still counts as empty.
     */
    override fun isEmpty(): Boolean {
        return id == 0L && groups.isEmpty() && models.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Lists carry no null marker because these properties are non-null. The count tells the
        // reader how many readValue calls to make.
        parcel.writeInt(groups.size)
        for (i in groups) parcel.writeValue(i)
        parcel.writeInt(models.size)
        for (i in models) parcel.writeValue(i)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleBrand> {
            override fun createFromParcel(parcel: Parcel): VehicleBrand {
                // The name is asserted non-null. This holds for parcels written here, since
                // writeToParcel always writes the non-null name.
                return VehicleBrand(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<EVehicleBrandGroup>(size).apply {
                            // Elements are read with this class's loader and cast to the list
                            // type. A mismatched element makes the cast throw.
                            for (i in 0 until size) add(parcel.readValue(VehicleBrand::class.java.classLoader) as EVehicleBrandGroup)
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<EVehicleBrandModel>(size).apply {
                            for (i in 0 until size) add(parcel.readValue(VehicleBrand::class.java.classLoader) as EVehicleBrandModel)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<VehicleBrand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
