/*
 * Describes the selector step that follows brand and model choices, carrying both with the chain
 * and vehicle types. The parcel layout is brand, model, chain type name, vehicle type name.
 * CREATOR must read them back in exactly that order, or the casts and valueOf calls fail.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Model
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

/**
 * Because the defaulted brand and model come first, a call that omits them must pass chainType and
 * vehicleType by name.
 */
data class SelectorModelTypeDataSet(
    val brand: EBrand = Brand.empty(),
    val model: EModel = Model.empty(),
    override val chainType: ChainType,
    val vehicleType: VehicleType
) : SelectorDataSet(chainType), Parcelable {

    /**
     * Always joins the two names with one space; for example, brand "X" and model "Y" give "X Y".
     */
    override val subTitle: String get() = brand.name + " " + model.name

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Brand and model go in as tagged values, so each must be a type writeValue can write.
        parcel.writeValue(brand)
        parcel.writeValue(model)
        parcel.writeString(chainType.name)
        parcel.writeString(vehicleType.name)
    }

    companion object CREATOR : Parcelable.Creator<SelectorModelTypeDataSet> {
        /**
         * Each readValue uses this class's loader to resolve the stored class and consumes the
         * next value in write order. Each cast throws on null or on a value of another type.
         */
        override fun createFromParcel(parcel: Parcel): SelectorModelTypeDataSet =
            SelectorModelTypeDataSet(
                parcel.readValue(SelectorModelTypeDataSet::class.java.classLoader) as EBrand,
                parcel.readValue(SelectorModelTypeDataSet::class.java.classLoader) as EModel,
                ChainType.valueOf(parcel.readString()!!),
                VehicleType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<SelectorModelTypeDataSet?> = arrayOfNulls(size)
    }
}
