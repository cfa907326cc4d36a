/*
 * Holds the full profile of one vehicle as a single immutable value for Jackson to read from or
 * write to JSON. It carries identity, passport, engine, body, equipment, mileage and catalog
 * fields, plus three optional binding requests for VIN, frame and modification. Every property
 * accepts null, and all but catalogsCatalogId default to an empty string, zero, false, an empty
 * list or null, so a Kotlin caller can build a profile by naming only the fields it knows.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindFrameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindModificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindVinRequestDTO

/**
 * Jackson skips JSON keys that have no matching property here instead of failing. It also wraps
 * the profile in an outer object named by its type name, so the JSON looks like {"VehicleProfile":
 * {"vin": "...", ...}} rather than a bare object. catalogsCatalogId has no default, so every
 * constructor call in Kotlin must pass it, even if only as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfile")
data class VehicleFullProfileDTO(
    val name: String? = "",             //имя
    val passport: VehiclePassportDTO? = VehiclePassportDTO(),
    val frameNo: String? = "",
    val bodyType: String? = "",
    val carType: String? = "",
    val engineVolumeL: Double? = 0.0,
    val notes: String? = "",
    val color: String? = "",
    val manufacturerName: String? = "",
    val monthlyMileageKm: Long? = 0,
    val engineType: String? = "",
    val type: String? = "",
    val categoryName: String? = "",
    val catalogsCatalogId: String?,

    val enginePowerKW: Int? = 0,
    val interior: String? = "",
    val farkop: String? = "",
    val transmission: String? = "",
    val maxWeightKg: Int? = 0,
    val additionalInfo : List<VehicleAdditionalInfoDTO>? = listOf(),

    val vin: String? = "",             //VIN
    val manufacturedYear: Int? = 0,
    val id: Long? = 0,                //id
    val modificationName: String? = "",
    val axle: Int? = 0,
    val engineNo: String? = "",
    val maxEmptyWeightKg: Int? = 0,
    val images : List<String>? = listOf(),
    val autonomusHeating : String? = "",
    val parkingSensors : String? = "",
    val catalogsVehicleId : String? = "",
    val catalogsModificationSsd : String? = "",
    val driveType : String? = "",
    val additionalEquipment : String? = "",
    val rightSteering : Boolean? = false,
    val enginePowerHP : Int? = 0,
    val mileageToServiceKm : Int? = 0,
    val modelName : String? = "",
    val fuelType : String? = "",
    val engineModelName : String? = "",
    val chassisNo : String? = "",
    val maintenanceModificationCode : String? = "",
    val categoryId : Long? = 0,

    val bindVin: VehicleProfileBindVinRequestDTO? = null,
    val bindFrame : VehicleProfileBindFrameRequestDTO? = null,
    val bindModification : VehicleProfileBindModificationRequestDTO? = null,

    val gearType : String? = "",
    val numberOfCylinders : Int? = 0,
    val tonnage : Double? = 0.0,
    val platformType : String? = "",
    val axleConfiguration : String? = "",
    val capacityTax : Double? = 0.0
)
