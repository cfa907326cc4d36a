/*
 * Holds one vehicle profile as Jackson reads and writes it: identifiers, catalog references,
 * engine, body and load attributes, a nested passport, a list of additional info entries and a
 * list of image strings. Every property has a default value, so a profile can be built with no
 * arguments. Most properties are declared with the custom deserializer from the bind package that
 * matches their type: the string one for strings, the int one for manufacturedYear and the
 * string-array one for images. Measurements such as engine volume, power, weights and mileage are
 * typed as String, not as numbers, so any arithmetic on them needs an explicit parse. The id is a
 * plain Long defaulting to 0L, and passport and additionalInfo use Jackson's default handling.
 */
package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsIntDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * With ignoreUnknown set, JSON properties that have no matching field here are skipped instead of
 * failing the whole read, so a payload with extra fields still binds. The type-info settings use
 * the NAME id inside a WRAPPER_OBJECT. The profile must therefore arrive as an object with exactly
 * one key, the type name, whose value holds the fields, for example {"VehicleProfileInfo": {"id":
 * 5}}. Serializing writes the same wrapper. A bare object without that outer key will not bind as
 * this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * This string is the wrapper key matched on reading and written on output, so it must equal what
 * the other side sends. It differs from the Kotlin class name on purpose: without this annotation
 * Jackson would fall back to the unqualified class name, "VehicleProfileDTO". Renaming the class
 * is safe, but changing this value breaks every existing payload.
 */
@JsonTypeName("VehicleProfileInfo")
data class VehicleProfileDTO(
    val id: Long = 0L,

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val name: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val maintenanceModificationCode: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogsCatalogId: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogsVehicleId: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val catalogsModificationSsd: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val vin: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val frameNo: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val engineNo: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val chassisNo: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val manufacturerName: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val modelName: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val modificationName: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val color: String = "",

    @JsonDeserialize(using = NullAsIntDeserializer::class)
    val manufacturedYear: Int = 0,

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val engineType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val engineModelName: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val engineVolumeL: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val enginePowerHP: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val enginePowerKW: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val fuelType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val transmission: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val interior: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val autonomusHeating: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val parkingSensors: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val farkop: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val additionalEquipment: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val type: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val notes: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val categoryId: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val categoryName: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val maxWeightKg: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val maxEmptyWeightKg: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val driveType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val rightSteering: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val bodyType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val carType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val axle: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val mileageToServiceKm: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val monthlyMileageKm: String = "",

    val passport: VehiclePassportDTO = VehiclePassportDTO(),

    val additionalInfo: List<AdditionalInfoDTO> = emptyList(),

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val gearType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val tonnage: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val platformType: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val axleConfiguration: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val capacityTax: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val numberOfCylinders: String = "",

    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val images: List<String> = emptyList()
)
