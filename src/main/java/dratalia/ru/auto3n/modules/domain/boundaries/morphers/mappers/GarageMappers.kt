/*
 * Converts garage data between web DTOs and domain entities. Bindable brands and vehicle notes
 * come in from responses, while vehicle profiles go both ways. mapVehicleProfile has three
 * overloads: two read the full-profile or info DTOs into an EVehicleProfile, and one turns an
 * EVehicleProfile into a VehicleProfileRequestDTO.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileUpdateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.bindable_brands.VehicleProfileBindableBrandsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.notes.VehicleNotesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleFullProfileDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleProfileInfoDTO

interface GarageMappers {
    fun mapBindableBrands(raw: VehicleProfileBindableBrandsDTO):EVehicleBindableBrands

    fun mapVehicleProfile(raw: VehicleFullProfileDTO?): EVehicleProfile
    fun mapVehicleProfile(raw: VehicleProfileInfoDTO?): EVehicleProfile
    /**
     * Unlike the overload below, this builds the update request type from the same entity, so
     * choose whichever request type the service call expects.
     */
    fun mapVehicleProfileUpdate(raw: EVehicleProfile): VehicleProfileUpdateRequestDTO
    fun mapVehicleProfile(raw: EVehicleProfile): VehicleProfileRequestDTO

    fun mapVehicleNotes(raw: VehicleNotesListResponseDTO): List<EVehicleNote>
}
