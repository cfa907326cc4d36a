/*
 * Carries a partial update of a vehicle profile as JSON, where every field is nullable and
 * defaults to null, so a request can set any subset of the profile's attributes. Nested binding
 * objects for VIN, frame and modification ride alongside the plain fields. Those three and
 * categoryId are declared var, so they can be reassigned after the object is built, while every
 * other field is fixed at construction.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindFrameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindModificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindVinRequestDTO

/**
 * On serialization, fields still null are left out entirely. On deserialization, JSON properties
 * with no matching constructor parameter are skipped instead of failing, and absent ones fall back
 * to their null defaults.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * With name-based type info in wrapper-object form, this name becomes the single outer key, so the
 * payload looks like {"VehicleProfileUpdateRequest": {"name": "X"}}. A bare object without that
 * key does not match this expected shape.
 */
@JsonTypeName("VehicleProfileUpdateRequest")
data class VehicleProfileUpdateRequestDTO(
    val name: String? = null,
    val notes: String? = null,
    val frameNo: String? = null,
    val chassisNo: String? = null,
    val enginePowerHP: Int? = null,
    val enginePowerKW: Int? = null,
    val engineVolumeL: Double? = null,
    val mileageToServiceKm: Int? = null,
    val modelName: String? = null,
    val farkop: String? = null,
    val autonomusHeating: String? = null,
    val engineType: String? = null,
    val registrationPlate: String? = null,
    val ownerName: String? = null,
    val manufacturedYear: Int? = null,
    val parkingSensors: String? = null,
    val issuedBy: String? = null,
    val engineNo: String? = null,
    val issueDate: String? = null,
    val transmission: String? = null,
    val rightSteering: Boolean? = null,
    val fuelType: String? = null,
    val interior: String? = null,
    val engineModelName: String? = null,
    val maxWeightKg: Int? = null,
    var categoryId: Int? = null,
    val type: String? = null,
    val documentNo: String? = null,
    val vehiclePassportNo: String? = null,
    val modificationName: String? = null,
    val axle: Int? = null,
    val maxEmptyWeightKg: Int? = null,
    val color: String? = null,
    val driveType: String? = null,
    var bindVin: VehicleProfileBindVinRequestDTO? = null,
    var bindFrame: VehicleProfileBindFrameRequestDTO? = null,
    var bindModification: VehicleProfileBindModificationRequestDTO? = null,
    val bodyType: String? = null,
    val manufacturerName: String? = null,
    val monthlyMileageKm: Long? = null,
    val images: List<String>? = null,
    val carType: String? = null,
    val catalogsModificationSsd : String? = null,
    val maintenanceModificationCode : String? = null,
    val tonnage: Double? = null,
    val axleConfiguration: String? = null
)
