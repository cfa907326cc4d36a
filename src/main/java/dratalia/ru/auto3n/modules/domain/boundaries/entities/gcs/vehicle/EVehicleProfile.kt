/*
 * Describes a full vehicle profile entity: catalog references, identifiers, engine, weight and
 * equipment data, mileage figures, a nested passport, a typed vehicle code and a category. Only
 * name and manufacturedYear can be reassigned through the interface, while the uuid and ssd values
 * come in through the two bind methods instead.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleProfile : Entity {
    fun bindUuid(uuid: String)
    fun bindSsd(ssd: String)

    val id: Long
    var name: String?
    val type: String
    val catalogsCatalogId: String
    val catalogsVehicleId: String
    val catalogsModificationSsd: String
    val image: String
    val modelImage: String
    val images: List<String>
    val frameNo: String
    val bodyType: String
    val driveType: String
    val maintenanceModificationCode: String
    val gearType: String
    val fuelType: String
    val rightSteering: Boolean
    val engineType: String
    val vin: String
    val color: String
    val interior: String
    val chassisNo: String
    val engineNo: String
    val engineModelName: String
    val modelName: String
    /**
     * Power is kept in both horsepower and kilowatts as independent fields, so each must be
     * filled; nothing here derives one from the other.
     */
    val enginePowerHP: Int
    val enginePowerKW: Int
    val engineVolumeL: Double
    val numberOfCylinders: String
    val transmission: String
    val power: String
    val capacity: String
    val tonnage: String
    val maxWeightKg: Int
    val maxEmptyWeightKg: Int
    val axle: Int
    val farkop: String
    val autonomusHeating: String
    val parkingSensors: String
    val notes: String
    val additionalEquipment: String
    val additionalInfo: List<EAttribute>
    val capacityTax: String
    val axleConfiguration: String
    var manufacturedYear: Int
    val fullName: String
    val modificationId: Long
    val modificationName: String
    /**
     * The nested passport has its own vehicleCode, separate from the profile's vehicleCode below.
     */
    val passport: EVehiclePassport
    val isAddedAutomatically: Boolean
    val manufacturerName: String
    val categoryName: String
    val categoryId: Long
    /**
     * VehicleCode.formatted on this value gives a labelled string such as "VIN: X", or an empty
     * string when the type is NONE.
     */
    val vehicleCode: VehicleCode
    val monthlyMileageKm: Long
    val mileageToServiceKm: Int
    val platformType: String
    /**
     * carType is typed, while type and platformType stay raw strings; VehicleType.byType turns a
     * string into a constant and falls back to NONE for unknown values.
     */
    val carType: VehicleType
}
