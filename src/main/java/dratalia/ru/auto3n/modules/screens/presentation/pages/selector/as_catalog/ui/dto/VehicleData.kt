/*
 * Describes a chosen vehicle by brand, model, model type and modification, plus a garage
 * availability flag, and builds display names from these parts. It parcels the four entities with
 * writeValue and the flag as an int, then reads them back in the same order. The empty() factory
 * builds a blank instance from each part's own empty factory.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Model
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Modification

data class VehicleData(
    val brand: EBrand,
    val model: EModel,
    val modelType: EModelType,
    val modification: EModification,
    var garageAvailability: Boolean = false
) : Parcelable {
    constructor(source: Parcel?) : this(
        source!!.readValue(VehicleData::class.java.classLoader) as EBrand,
        source.readValue(VehicleData::class.java.classLoader) as EModel,
        source.readValue(VehicleData::class.java.classLoader) as EModelType,
        source.readValue(VehicleData::class.java.classLoader) as EModification,
        source.readInt() != 0
    )

    /**
     * Works like getName, but drops the model name whenever the model type is non-empty. For brand
     * A, model B, type C and modification D it yields "A C D", while getName yields "A B C D".
     */
    val shortName: String
        get() {
            val builder = StringBuilder(brand.name)
            // A part is appended only while the builder is non-empty, so an empty brand name
            // leaves the whole result empty.
            if (model.isNotEmpty() && modelType.isEmpty() && builder.isNotEmpty()) {
                builder.append(" ").append(model.name)
            }
            if (modelType.isNotEmpty() && builder.isNotEmpty()) {
                builder.append(" ").append(modelType.name)
            }
            if (modification.isNotEmpty() && builder.isNotEmpty()) {
                builder.append(" ").append(modification.name)
            }
            return builder.toString()
        }

    /**
     * Get formatted autmobile name
     */
    fun getName(): String {
        val builder = StringBuilder(brand.name)
        // Each non-empty part is appended with a leading space, in brand, model, type,
        // modification order.
        if (model.isNotEmpty() && builder.isNotEmpty()) {
            builder.append(" ").append(model.name)
        }
        if (modelType.isNotEmpty() && builder.isNotEmpty()) {
            builder.append(" ").append(modelType.name)
        }
        if (modification.isNotEmpty() && builder.isNotEmpty()) {
            builder.append(" ").append(modification.name)
        }
        return builder.toString()
    }

    /**
     * The constructor reads these back in this order, each entity through readValue and a cast.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeValue(brand)
        dest!!.writeValue(model)
        dest!!.writeValue(modelType)
        dest!!.writeValue(modification)
        dest!!.writeInt((if (garageAvailability) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Create empty vehicle data object
         * @return vehicle data
         */
        fun empty(): VehicleData {
            // garageAvailability falls back to its default of false.
            return VehicleData(Brand.empty(), Model.empty(), ModelType.empty(), Modification.empty())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VehicleData> = object : Parcelable.Creator<VehicleData> {
            override fun createFromParcel(parcel: Parcel): VehicleData {
                return VehicleData(parcel)
            }

            override fun newArray(size: Int): Array<VehicleData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
