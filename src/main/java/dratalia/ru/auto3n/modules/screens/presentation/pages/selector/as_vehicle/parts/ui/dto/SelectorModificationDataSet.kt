/*
 * Describes the selector step that follows brand, model and model type choices, holding those
 * three with the chain and vehicle types. subTitle starts from the brand name and adds either the
 * model type name or the model name, never both. The parcel holds the three objects as tagged
 * values, then the two enum names, and CREATOR reads them in that same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Model
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

data class SelectorModificationDataSet(
    val brand: EBrand = Brand.empty(),
    val model: EModel = Model.empty(),
    val modelType: EModelType = ModelType.empty(),
    override val chainType: ChainType,
    val vehicleType: VehicleType
) : SelectorDataSet(chainType), Parcelable {
    /**
     * Cases: if modelType.isNotEmpty(), the result is "brand modelType" and the model is left out.
     * If only the model passes isNotEmpty(), the result is "brand model", for example "X Y". If
     * neither passes, the result is the brand name alone.
     */
    override val subTitle: String get() {
        val subTitle = StringBuilder(brand.name)

        // The model name is added only when there is no model type, so the two checks never both
        // append.
        if(modelType.isEmpty() && model.isNotEmpty()){
            subTitle.append(" ").append(model.name)
        }

        if (modelType.isNotEmpty()) {
            subTitle.append(" ").append(modelType.name)
        }

        return subTitle.toString()
    }

    override fun describeContents(): Int = 0
    /**
     * Must mirror createFromParcel: the three tagged objects come first, then the chain type name,
     * then the vehicle type name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(brand)
        parcel.writeValue(model)
        parcel.writeValue(modelType)
        parcel.writeString(chainType.name)
        parcel.writeString(vehicleType.name)
    }

    companion object CREATOR : Parcelable.Creator<SelectorModificationDataSet> {
        /**
         * Each cast throws if the value read is null or of another type, and valueOf throws on an
         * unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel): SelectorModificationDataSet =
            SelectorModificationDataSet(
                parcel.readValue(SelectorModificationDataSet::class.java.classLoader) as EBrand,
                parcel.readValue(SelectorModificationDataSet::class.java.classLoader) as EModel,
                parcel.readValue(SelectorModificationDataSet::class.java.classLoader) as EModelType,
                ChainType.valueOf(parcel.readString()!!),
                VehicleType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<SelectorModificationDataSet?> = arrayOfNulls(size)
    }
}
