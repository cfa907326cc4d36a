/*
 * Bus event that carries one vehicle profile behind the sealed VehicleProfileData accessors, so
 * subscribers read its fields only through getters. SimpleVehicleProfileData is the shown
 * implementation. Every constructor parameter is private and has a default, so callers fill only
 * the fields they know. The rest read as empty strings, a default VehicleCode, or year 0. The
 * event's tag is forwarded to VehiclesEvent, where VehiclesBus matches it against its own tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

data class VehicleEvent(
    val profile: VehicleProfileData,
    override val tag: String = "") : VehiclesEvent(tag) {

    /**
     * Sealed, so its set of subclasses is closed at compile time and a when over it can be
     * exhaustive.
     */
    sealed class VehicleProfileData {
        abstract fun getSSD(): String
        abstract fun getName(): String
        abstract fun getImage(): String
        abstract fun getBrand(): String
        abstract fun getTitle(): String
        abstract fun getCatalog(): String
        abstract fun getCode(): VehicleCode
        abstract fun getModificationName(): String
        abstract fun getColor(): String
        abstract fun getEngineNo(): String
        abstract fun getTransmission(): String
        abstract fun getModelName(): String
        /**
         * Plain Int with no range check; SimpleVehicleProfileData returns 0 when no year was
         * given.
         */
        abstract fun getManufacturedYear(): Int
        abstract fun getVehicleId(): String
    }

    data class SimpleVehicleProfileData(
        private val ssd: String = "",
        private val name: String = "",
        private val image: String = "",
        private val brand: String = "",
        private val title: String = "",
        private val catalog: String = "",
        private val code: VehicleCode = VehicleCode(),
        private val modificationName: String = "",
        private val color: String = "",
        private val engineNo: String = "",
        private val transmission: String = "",
        private val modelName: String = "",
        private val manufacturedYear: Int = 0,
        private val vehicleId: String = "",
    ) : VehicleProfileData() {
        override fun getSSD(): String = ssd
        override fun getName(): String = name
        override fun getImage(): String = image
        override fun getBrand(): String = brand
        override fun getTitle(): String = title
        override fun getCatalog(): String = catalog
        override fun getCode(): VehicleCode = code
        override fun getVehicleId(): String = vehicleId
        override fun getModificationName(): String = modificationName
        override fun getColor(): String = color
        override fun getEngineNo(): String = engineNo
        override fun getTransmission(): String = transmission
        override fun getModelName(): String = modelName
        override fun getManufacturedYear(): Int = manufacturedYear
    }

}
