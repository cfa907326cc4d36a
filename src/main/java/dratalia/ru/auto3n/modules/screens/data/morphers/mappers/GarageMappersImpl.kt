/*
 * Converts garage data in both directions between the web service DTOs and the domain vehicle
 * entities. Incoming responses, whose fields may be null, become VehicleProfile, VehicleNote,
 * bindable-brand and Attribute models, with each missing value replaced by an empty string, zero,
 * false, an empty list or the current Date. Outgoing profiles go the other way: empty strings and
 * zeros become null in the request DTOs. The VehicleCode picked while reading a full profile later
 * decides which bind object, VIN or frame, goes into the create request. The class keeps no state,
 * so each call depends only on its argument.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import java.util.Date
import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogVehicleBindableBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GarageMappers
import dratalia.ru.auto3n.modules.screens.data.models.Attribute
import dratalia.ru.auto3n.modules.screens.data.models.garage.CatalogExtension
import dratalia.ru.auto3n.modules.screens.data.models.garage.CatalogExtensionField
import dratalia.ru.auto3n.modules.screens.data.models.garage.CatalogFeature
import dratalia.ru.auto3n.modules.screens.data.models.garage.MaintenanceBrand
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleBindableBrand
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleBindableBrands
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleNote
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehiclePassport
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleProfile
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogListItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileUpdateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindFrameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindModificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindVinRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.bindable_brands.MaintenanceBrandDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.bindable_brands.VehicleProfileBindableBrandsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.notes.VehicleNotesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleAdditionalInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleFullProfileDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleProfileInfoDTO

/**
 * mapVehicleProfile is overloaded on the argument type. A nullable VehicleFullProfileDTO and a
 * nullable VehicleProfileInfoDTO produce entities, and an EVehicleProfile produces a request DTO.
 */
class GarageMappersImpl : GarageMappers {

    /**
     * Only the modification binding is passed to the update request. Every other constructor
     * parameter of VehicleProfileUpdateRequestDTO keeps its default, so the profile's other fields
     * are not sent through this path.
     */
    override fun mapVehicleProfileUpdate(raw: EVehicleProfile): VehicleProfileUpdateRequestDTO {
        return VehicleProfileUpdateRequestDTO(
            bindModification = VehicleProfileBindModificationRequestDTO(
                modificationCode = raw.maintenanceModificationCode
            )
        )
    }

    /**
     * A null response still gives a complete profile: id 0, empty strings, zero numbers, false for
     * rightSteering, empty lists and an issue date set to the moment of mapping. The passport
     * copies several top-level fields, such as VIN, frame, chassis and engine numbers, and is
     * always marked active. Numeric fields like numberOfCylinders and tonnage are turned into
     * text, and a null becomes an empty string rather than "null".
     */
    override fun mapVehicleProfile(raw: VehicleFullProfileDTO?): EVehicleProfile {
        return VehicleProfile(
            id = raw?.id ?: 0L,
            name = raw?.name.orEmpty(),
            vin = raw?.vin.orEmpty(),
            frameNo = raw?.frameNo.orEmpty(),
            chassisNo = raw?.chassisNo.orEmpty(),
            fuelType = raw?.fuelType.orEmpty(),
            carType = VehicleType.byType(raw?.carType.orEmpty()),
            bodyType = raw?.bodyType.orEmpty(),
            engineNo = raw?.engineNo.orEmpty(),
            modelName = raw?.modelName.orEmpty(),
            enginePowerKW = raw?.enginePowerKW ?: 0,
            enginePowerHP = raw?.enginePowerHP ?: 0,
            engineType = raw?.engineType.orEmpty(),
            engineVolumeL = raw?.engineVolumeL ?: 0.0,
            capacityTax = raw?.capacityTax?.toInt()?.toString().orEmpty(),
            manufacturedYear = raw?.manufacturedYear ?: 0,
            manufacturerName = raw?.manufacturerName.orEmpty(),
            modificationName = raw?.modificationName.orEmpty(),
            catalogsVehicleId = raw?.catalogsVehicleId.orEmpty(),
            catalogsModificationSsd = raw?.catalogsModificationSsd.orEmpty(),
            catalogsCatalogId = raw?.catalogsCatalogId.orEmpty(),

            maintenanceModificationCode = raw?.maintenanceModificationCode.orEmpty(),

            passport = VehiclePassport(
                frameNo = raw?.frameNo.orEmpty(),
                engineNo = raw?.engineNo.orEmpty(),
                notes = raw?.notes.orEmpty(),
                manufacturerName = raw?.manufacturerName.orEmpty(),
                active = true,
                registrationPlate = raw?.passport?.registrationPlate.orEmpty(),
                vehiclePassportNo = raw?.passport?.vehiclePassportNo.orEmpty(),
                modelName = raw?.modelName.orEmpty(),
                documentNo = raw?.passport?.documentNo.orEmpty(),
                ownerName = raw?.passport?.ownerName.orEmpty(),
                chassisNo = raw?.chassisNo.orEmpty(),
                vin = raw?.vin.orEmpty(),
                id = raw?.id ?: 0L,
                issueDateValue = raw?.passport?.issueDate ?: Date(),
                issuedBy = raw?.passport?.issuedBy.orEmpty(),
                vehicleCode = when {
                    // VIN has the highest priority, then frame number, then chassis number. For
                    // example, vin "" and frameNo "ABC123" give a FRAME code "ABC123". Null or
                    // empty values in all three give NONE with an empty code.
                    !raw?.vin.isNullOrEmpty() -> VehicleCode(
                        type = VehicleCode.Type.VIN,
                        code = raw?.vin ?: ""
                    )
                    // An empty VIN falls through to this branch, so a frame number is used only
                    // when no VIN text is present.
                    !raw?.frameNo.isNullOrEmpty() -> VehicleCode(
                        type = VehicleCode.Type.FRAME,
                        code = raw?.frameNo ?: ""
                    )
                    // The chassis number is used only when both the VIN and the frame number are
                    // null or empty.
                    !raw?.chassisNo.isNullOrEmpty() -> VehicleCode(
                        type = VehicleCode.Type.CHASSIS,
                        code = raw?.chassisNo ?: ""
                    )
                    else -> VehicleCode(VehicleCode.Type.NONE, "")
                }
            ),

            notes = raw?.notes.orEmpty(),
            color = raw?.color.orEmpty(),
            monthlyMileageKm = raw?.monthlyMileageKm ?: 0,
            interior = raw?.interior.orEmpty(),
            type = raw?.type.orEmpty(),
            farkop = raw?.farkop.orEmpty(),
            transmission = raw?.transmission.orEmpty(),
            maxWeightKg = raw?.maxWeightKg ?: 0,
            additionalInfo = raw?.additionalInfo?.map(::mapAdditionalInfoItem).orEmpty(),
            categoryId = raw?.categoryId ?: 0,
            axle = raw?.axle ?: 0,
            maxEmptyWeightKg = raw?.maxEmptyWeightKg ?: 0,
            categoryName = raw?.categoryName.orEmpty(),
            images = raw?.images.orEmpty(),
            autonomusHeating = raw?.autonomusHeating.orEmpty(),
            parkingSensors = raw?.parkingSensors.orEmpty(),
            driveType = raw?.driveType.orEmpty(),
            additionalEquipment = raw?.additionalEquipment.orEmpty(),
            rightSteering = raw?.rightSteering ?: false,
            mileageToServiceKm = raw?.mileageToServiceKm ?: 0,
            engineModelName = raw?.engineModelName.orEmpty(),
            gearType = raw?.gearType.orEmpty(),
            numberOfCylinders = raw?.numberOfCylinders?.toString().orEmpty(),
            tonnage = raw?.tonnage?.toString().orEmpty(),
            platformType = raw?.platformType.orEmpty(),
            axleConfiguration = raw?.axleConfiguration.orEmpty()
        )
    }

    /**
     * Builds the create request from a domain profile. Empty strings, zero numbers and a false
     * rightSteering are sent as null, so a real zero such as 0 km monthly mileage cannot be told
     * apart from "not set". frameNo and chassisNo come from vehicleCode, not from the profile's
     * own frameNo and chassisNo fields. A profile with a VIN code therefore sends null for both,
     * even if those fields hold text. carType NONE becomes null. capacityTax text is reduced to
     * its first number, so "1598 cc" becomes 1598. tonnage drops letters before parsing, so "3.5t"
     * becomes 3.5 and "" becomes null. platformType and numberOfCylinders are passed through
     * unchanged, even when empty.
     */
    override fun mapVehicleProfile(raw: EVehicleProfile): VehicleProfileRequestDTO {
        return VehicleProfileRequestDTO(
            name = raw.name,

            frameNo = if (raw.vehicleCode.type == VehicleCode.Type.FRAME) raw.vehicleCode.code else null,
            chassisNo = if (raw.vehicleCode.type == VehicleCode.Type.CHASSIS) raw.vehicleCode.code else null,
            engineNo = raw.engineNo.ifEmpty { null },
            interior = raw.interior.ifEmpty { null },

            fuelType = raw.fuelType.ifEmpty { null },
            bodyType = raw.bodyType.ifEmpty { null },
            carType = if (raw.carType == VehicleType.NONE) null else VehicleType.byRawType(raw.carType),
            type = raw.type.ifEmpty { null },
            axle = raw.axle.getIntOrNull(),
            maxWeightKg = raw.maxWeightKg.getIntOrNull(),
            modelName = raw.modelName.ifEmpty { null },
            manufacturerName = raw.manufacturerName.ifEmpty { null },
            color = raw.color.ifEmpty { null },
            images = raw.images.ifEmpty { null },
            notes = raw.notes.ifEmpty { null },

            farkop = raw.farkop.ifEmpty { null },
            autonomusHeating = raw.autonomusHeating.ifEmpty { null },
            parkingSensors = raw.parkingSensors.ifEmpty { null },
            engineType = raw.engineType.ifEmpty { null },
            engineVolumeL = raw.engineVolumeL.getDoubleOrNull(),
            enginePowerHP = raw.enginePowerHP.getIntOrNull(),
            enginePowerKW = raw.enginePowerKW.getIntOrNull(),
            engineModelName = raw.engineModelName.ifEmpty { null },
            gearType = raw.gearType.ifEmpty { null },
            mileageToServiceKm = raw.mileageToServiceKm.getIntOrNull(),
            driveType = raw.driveType.ifEmpty { null },
            monthlyMileageKm = raw.monthlyMileageKm.getLongOrNull(),
            transmission = raw.transmission.ifEmpty { null },
            rightSteering = if (raw.rightSteering) true else null,
            bindVin = prepareBindVin(raw),
            bindFrame = prepareBindFrame(raw),
            bindModification = VehicleProfileBindModificationRequestDTO(
                modificationCode = raw.maintenanceModificationCode
            ),

            addedAutomatically = raw.isAddedAutomatically,

            categoryId = raw.categoryId.toInt(),
            modificationName = raw.modificationName.ifEmpty { null },
            capacityTax = raw.capacityTax.getFirstNumberFromString(),
            maxEmptyWeightKg = raw.maxEmptyWeightKg.getIntOrNull(),
            // Unit letters are stripped before the value is parsed
            tonnage = raw.tonnage.filterNot { it.isLetter() }.let { if (it.isNotEmpty()) it.toDouble() else null },
            axleConfiguration = raw.axleConfiguration.ifEmpty { null },
            platformType = raw.platformType,
            numberOfCylinders = raw.numberOfCylinders
        )
    }

    // Returns the first run of digits that fits an Int, or 0 when there is none
    private fun String.getFirstNumberFromString(): Int {
        // Splitting on each non-digit leaves digit runs and empty strings. For example, "abc
        // 12x34" gives ["", "", "", "", "12", "34"]. Empty strings fail toIntOrNull and are
        // skipped, so "12" is found. A run too long for an Int, such as "99999999999", also fails
        // and the search moves on. A minus sign counts as a separator, so "-5" yields 5.
        val number = this
            .split("\\D".toRegex())
            .find { it.toIntOrNull() != null }
            ?.let { Integer.parseInt(it) }

        // No digits, or only runs that overflow Int, give 0 rather than null.
        return number ?: 0
    }

    /**
     * Zero is treated as "not set" and sent as null, and any other value, negatives included, is
     * kept.
     */
    private fun Long.getLongOrNull(): Long? {
        return if (this == 0L) {
            null
        } else {
            this
        }
    }

    /**
     * Same rule as getIntOrNull for Long: 0 becomes null, and other values pass through.
     */
    private fun Int.getIntOrNull(): Int? {
        return if (this == 0) {
            null
        } else {
            this
        }
    }

    /**
     * Same zero-to-null rule for Double, which is used for engine volume.
     */
    private fun Double.getDoubleOrNull(): Double? {
        return if (this == 0.0) {
            null
        } else {
            this
        }
    }

    /**
     * A VIN binding is built only for a non-empty code of type VIN. Because prepareBindFrame
     * demands type FRAME, at most one of bindVin and bindFrame is set. A CHASSIS or NONE code sets
     * neither. The catalog ids are copied as they are, even when empty.
     */
    private fun prepareBindVin(raw: EVehicleProfile): VehicleProfileBindVinRequestDTO? {
        return if (raw.vehicleCode.isNotEmpty() && raw.vehicleCode.type == VehicleCode.Type.VIN) {
            VehicleProfileBindVinRequestDTO(
                vin = raw.vehicleCode.code,
                catalogsVehicleId = raw.catalogsVehicleId,
                catalogsCatalogId = raw.catalogsCatalogId
            )
        } else {
            null
        }
    }

    /**
     * Mirror of prepareBindVin for frame numbers. It carries the same catalog ids so the server
     * can link the frame to a catalog vehicle.
     */
    private fun prepareBindFrame(raw: EVehicleProfile): VehicleProfileBindFrameRequestDTO? {
        return if (raw.vehicleCode.isNotEmpty() && raw.vehicleCode.type == VehicleCode.Type.FRAME) {
            VehicleProfileBindFrameRequestDTO(
                frameNo = raw.vehicleCode.code,
                catalogsVehicleId = raw.catalogsVehicleId,
                catalogsCatalogId = raw.catalogsCatalogId
            )
        } else {
            null
        }
    }

    /**
     * Notes keep the response order. raw.data is read without a null check, so it must be present.
     * A missing createdAt becomes the time of mapping, and a missing id becomes 0.
     */
    override fun mapVehicleNotes(raw: VehicleNotesListResponseDTO): List<EVehicleNote> {
        return raw.data.map {
            VehicleNote(
                note = it.note.orEmpty(),
                createdAt = it.createdAt ?: Date(),
                images = it.images.orEmpty(),
                id = it.id ?: 0,
                title = it.title.orEmpty()
            )
        }
    }

    /**
     * Each absent single brand becomes a default-constructed model. A null list becomes an empty
     * list. Null items inside a list are replaced with default objects instead of being dropped,
     * so the result has the same size and order as the response.
     */
    override fun mapBindableBrands(raw: VehicleProfileBindableBrandsDTO): EVehicleBindableBrands {
        val canBindToOriginalCatalog = raw.canBindToOriginalCatalog?.let { mapBindableBrand(it) }
            ?: VehicleBindableBrand()
        val canBindToOriginalCatalogList =
            raw.canBindToOriginalCatalogList?.map { it?.let { mapBindableBrand(it) } ?: VehicleBindableBrand() }
                ?: emptyList()
        val canBindToMaintenanceBrand = raw.canBindToMaintenanceBrand?.let { mapMaintenanceBrand(it) }
            ?: MaintenanceBrand()
        val canBindToMaintenanceBrandList =
            raw.canBindToMaintenanceBrandList?.map { it?.let { mapMaintenanceBrand(it) } ?: MaintenanceBrand() }
                ?: emptyList()

        return VehicleBindableBrands(
            canBindToOriginalCatalog = canBindToOriginalCatalog,
            canBindToOriginalCatalogList = canBindToOriginalCatalogList,
            canBindToMaintenanceBrand = canBindToMaintenanceBrand,
            canBindToMaintenanceBrandList = canBindToMaintenanceBrandList
        )
    }

    /**
     * A missing id becomes 0 and a missing name becomes an empty string.
     */
    private fun mapMaintenanceBrand(raw: MaintenanceBrandDTO): MaintenanceBrand {
        return MaintenanceBrand(
            id = raw.id ?: 0,
            name = raw.name.orEmpty()
        )
    }

    /**
     * Nested collections get the same treatment. A null features or extensions list becomes empty.
     * A null feature gives a feature with an empty name, and a null extension gives one whose text
     * fields and field list are empty. Items of extensionFields are read without a null check,
     * although their text properties default to empty strings.
     */
    private fun mapBindableBrand(raw: CatalogListItemDTO): ECatalogVehicleBindableBrand {
        return VehicleBindableBrand(
            brand = raw.brand.orEmpty(),
            code = raw.code.orEmpty(),
            name = raw.name.orEmpty(),
            image = raw.image.orEmpty(),
            models = raw.models ?: false,
            features = raw.features?.map { CatalogFeature(name = it?.name.orEmpty()) } ?: emptyList(),
            extensions = raw.extensions?.map {
                CatalogExtension(
                    name = it?.name.orEmpty(),
                    operationName = it?.operationName.orEmpty(),
                    description = it?.description.orEmpty(),
                    extensionFields = it?.extensionFields?.map {
                        CatalogExtensionField(
                            name = it.name.orEmpty(),
                            description = it.description.orEmpty(),
                            pattern = it.pattern.orEmpty(),
                        )
                    } ?: emptyList()
                )
            } ?: emptyList()
        )
    }

    /**
     * The DTO value goes to value and the key goes to code, while name is copied as is.
     */
    private fun mapAdditionalInfoItem(raw: VehicleAdditionalInfoDTO): EAttribute {
        // Missing name, value or key become empty strings, so the attribute is never built with
        // null text.
        return Attribute(
            name = raw.name.orEmpty(),
            value = raw.value.orEmpty(),
            code = raw.key.orEmpty()
        )
    }

    /**
     * Builds a lighter profile from the summary DTO. Only the listed fields are set, and every
     * other VehicleProfile field keeps its constructor default. Unlike the full-profile mapper, no
     * passport or VehicleCode is derived here. The id is widened to Long. A missing
     * addedAutomatically becomes false, and a missing categoryId becomes 0.
     */
    override fun mapVehicleProfile(raw: VehicleProfileInfoDTO?): EVehicleProfile {
        return VehicleProfile(
            id = raw?.id?.toLong() ?: 0L,
            vin = raw?.vin.orEmpty(),
            frameNo = raw?.frameNo.orEmpty(),
            chassisNo = raw?.chassisNo.orEmpty(),
            name = raw?.name.orEmpty(),
            modelImage = raw?.modelImage.orEmpty(),
            modelName = raw?.modelName.orEmpty(),
            manufacturedYear = raw?.manufacturedYear ?: 0,
            manufacturerName = raw?.manufacturerName.orEmpty(),
            modificationName = raw?.modificationName.orEmpty(),
            maintenanceModificationCode = raw?.maintenanceModificationCode.orEmpty(),
            addedAutomatically = raw?.addedAutomatically ?: false,
            catalogsVehicleId = raw?.catalogsVehicleId.orEmpty(),
            catalogsModificationSsd = raw?.catalogsModificationSsd.orEmpty(),
            catalogsCatalogId = raw?.catalogsCatalogId.orEmpty(),
            categoryId = raw?.categoryId ?: 0L,
            categoryName = raw?.categoryName.orEmpty(),
            images = raw?.images.orEmpty(),
        )
    }
}
