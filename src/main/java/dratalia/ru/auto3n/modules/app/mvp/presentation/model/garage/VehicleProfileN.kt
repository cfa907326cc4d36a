/*
 * Wraps a garage vehicle DTO, or a ready VehicleProfile, and exposes a VehicleProfile with display
 * helpers. During init the DTO fields are copied into a new VehicleProfile, with zero, empty or
 * false defaults when the DTO or a nested part is missing. getCode and getName prefer that profile
 * when its id is positive and fall back to the DTO otherwise. getImage, formattedModel and
 * formattedCode read only the DTO.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileDTO

class VehicleProfileN(private val dto: VehicleProfileDTO? = null) {
    /**
     * Publicly readable, privately written. Init always assigns it, and the secondary constructor
     * overwrites it afterwards.
     */
    var old: VehicleProfile
        private set

    init {
        // Each additional info entry becomes an Attribute, with the entry key stored as its code.
        // With no DTO or no entries, the list stays empty.
        val tempAdditionalInfo: ArrayList<Attribute> = arrayListOf()
        dto?.additionalInfo?.forEach {
            tempAdditionalInfo.add(Attribute(
                    code = it.key,
                    name = it.name,
                    value = it.value))
        }

        // Every field is assigned even without a DTO, falling back to empty defaults
        val vehicleProfile = VehicleProfile().apply {
            // A missing DTO or id gives 0. A present id is narrowed from Long to Int.
            this@apply.id = dto?.id?.toInt() ?: 0
            this@apply.name = dto?.name ?: ""
            this@apply.maintenanceModificationCode = dto?.maintenanceModificationCode
            this@apply.catalogsCatalogId = dto?.catalogsCatalogId
            this@apply.catalogsVehicleId = dto?.catalogsVehicleId
            this@apply.catalogsModificationSsd = dto?.catalogsModificationSsd
            this@apply.vin = dto?.vin
            this@apply.frameNo = dto?.frameNo
            this@apply.engineNo = dto?.engineNo
            this@apply.chassisNo = dto?.chassisNo
            this@apply.manufacturerName = dto?.manufacturerName
            this@apply.modelName = dto?.modelName
            this@apply.modificationName = dto?.modificationName
            this@apply.color = dto?.color
            this@apply.manufacturerYear = dto?.manufacturedYear ?: 0
            this@apply.engineType = dto?.engineType
            this@apply.engineModelName = dto?.engineModelName
            this@apply.engineVolumeL = dto?.engineVolumeL
            this@apply.enginePowerHP = dto?.enginePowerHP
            this@apply.enginePowerKW = dto?.enginePowerKW
            this@apply.fuelType = dto?.fuelType
            this@apply.transmission = dto?.transmission
            this@apply.interior = dto?.interior
            this@apply.autonomusHeating = dto?.autonomusHeating
            this@apply.parkingSensors = dto?.parkingSensors
            this@apply.farkop = dto?.farkop
            this@apply.additionalEquipment = dto?.additionalEquipment
            this@apply.type = dto?.type
            this@apply.notes = dto?.notes
            this@apply.categoryId = dto?.categoryId
            this@apply.categoryName = dto?.categoryName
            this@apply.maxWeightKg = dto?.maxWeightKg
            this@apply.maxEmptyWeightKg = dto?.maxEmptyWeightKg
            this@apply.driveType = dto?.driveType
            this@apply.rightSteering = dto?.rightSteering
            this@apply.bodyType = dto?.bodyType
            this@apply.carType = if (dto != null) VehicleType.byType(dto.carType) else VehicleType.NONE
            this@apply.axle = dto?.axle
            this@apply.mileageToServiceKm = dto?.mileageToServiceKm
            this@apply.monthlyMileageKm = dto?.monthlyMileageKm
            this@apply.gearType = dto?.gearType
            this@apply.tonnage = dto?.tonnage
            this@apply.platformType = dto?.platformType
            this@apply.axleConfiguration = dto?.axleConfiguration
            this@apply.capacityTax = dto?.capacityTax
            this@apply.driveType = dto?.driveType
            this@apply.numberOfCylinders = dto?.numberOfCylinders
            this@apply.images = ArrayList(dto?.images ?: emptyList())
            this@apply.additionalInfo = tempAdditionalInfo
        }.also {
            // The passport is always created, even when the DTO or its passport is null. In that
            // case it keeps id 0, active false and null in the other fields.
            it.vehiclePassport = VehicleProfile.VehiclePassport().apply {
                this@apply.id = this@VehicleProfileN.dto?.passport?.id?.toInt() ?: 0
                this@apply.vin = this@VehicleProfileN.dto?.passport?.vin
                this@apply.frameNo = this@VehicleProfileN.dto?.passport?.frameNo
                this@apply.engineNo = this@VehicleProfileN.dto?.passport?.engineNo
                this@apply.chassisNo = this@VehicleProfileN.dto?.passport?.chassisNo
                this@apply.manufacturerName = this@VehicleProfileN.dto?.passport?.manufacturerName
                this@apply.modelName = this@VehicleProfileN.dto?.passport?.modelName
                this@apply.ownerName = this@VehicleProfileN.dto?.passport?.ownerName
                this@apply.documentNo = this@VehicleProfileN.dto?.passport?.documentNo
                this@apply.issueDate = this@VehicleProfileN.dto?.passport?.issueDate
                this@apply.issuedBy = this@VehicleProfileN.dto?.passport?.issueBy
                this@apply.registrationPlate = this@VehicleProfileN.dto?.passport?.registrationPlate
                this@apply.vehiclePassportNo = this@VehicleProfileN.dto?.passport?.vehiclePassportNo
                this@apply.active = this@VehicleProfileN.dto?.passport?.active ?: false
            }
        }
        old = vehicleProfile

        this@VehicleProfileN.dto?.also {
            // The category is set only for a non-empty categoryId, which must parse as an Int. For
            // example, "12" gives VehicleCategory(12, categoryName), while a non-numeric value
            // makes toInt throw NumberFormatException out of the constructor.
            if (!it.categoryId.isNullOrEmpty()) {
                old.category = VehicleCategory(it.categoryId.toInt(), it.categoryName)
            }
        }
    }

    /**
     * Delegating with null makes init build an empty profile, which is then replaced by the given
     * one. Because dto stays null, only the methods that read old reflect this profile.
     */
    constructor(dto: VehicleProfile) : this(null) {
        old = dto
    }

    /**
     * Empty only when both ids are zero or negative. For example, a DTO id of 5 gives old.id 5, so
     * the instance is not empty.
     */
    fun isEmpty() = (dto?.id ?: 0L) <= 0L && (old.id) <= 0
    fun isNotEmpty() = !isEmpty()

    /**
     * Returns the first non-empty identifier in the order vin, frameNo, chassisNo. It reads from
     * old when old's id is positive and from the DTO otherwise. For example, an empty vin with
     * frameNo "X1" gives "X1", while no match or no DTO gives an empty string.
     */
    fun getCode(): String {
        var r = ""
        if (old.id > 0) {
            if (old.vin.isNotEmpty()) {
                r = old.vin
            } else if (old.frameNo.isNotEmpty()) {
                r = old.frameNo
            } else if (old.chassisNo.isNotEmpty()) {
                r = old.chassisNo
            }
        } else {
            dto?.also {
                if (it.vin.isNotEmpty()) {
                    r = it.vin
                } else if (it.frameNo.isNotEmpty()) {
                    r = it.frameNo
                } else if (it.chassisNo.isNotEmpty()) {
                    r = it.chassisNo
                }
            }
        }
        return r
    }

    /**
     * Uses the same source choice as getCode: old's name for a positive id, otherwise the DTO name
     * or an empty string.
     */
    fun getName(): String {
        return if (old.id > 0) {
            old.name
        } else {
            dto?.name?: ""
        }
    }

    fun getImage(): String {
        // Returns the first DTO image, or an empty string when there is no DTO or the list is
        // empty.
        return dto?.images?.firstOrNull()?: ""
    }

    /**
     * Reads only the DTO name, unlike getName, which prefers old.
     */
    fun formattedModel() = dto?.name ?: ""

    /**
     * Labels the first present identifier, treating null and empty alike. For example, a null vin
     * with frameNo "ABC" gives "FRAME: ABC".
     */
    fun formattedCode(): String {
        val vin = dto?.vin
        val frameNo = dto?.frameNo
        val chassisNo = dto?.chassisNo
        return when {
            !vin.isNullOrEmpty() -> "VIN: $vin"
            !frameNo.isNullOrEmpty() -> "FRAME: $frameNo"
            !chassisNo.isNullOrEmpty() -> "CHASSIS: $chassisNo"
            else -> ""
        }
    }
}
