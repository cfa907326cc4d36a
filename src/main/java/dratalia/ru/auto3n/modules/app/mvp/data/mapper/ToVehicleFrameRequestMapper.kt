/*
 * Builds the request body for adding a vehicle by its frame number. The frame number and catalog
 * ids go into the nested bindFrame part, and the display names stay at the top level. The
 * addedAutomatically flag is fixed per mapper instance and copied into every request it builds.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileAsFrameAddRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileBindFrameRequestDTO

/**
 * Маппер из данных VehicleProfile в [VehicleProfileAsFrameAddRequestDTO]
 */
class ToVehicleFrameRequestMapper(private val addedAutomatically: Boolean) : Mapper<VehicleProfile, VehicleProfileAsFrameAddRequestDTO> {

    /**
     * A missing frameNo is sent as an empty string rather than null; catalog ids and names are
     * copied as they are, with no defaults.
     */
    override fun map(from: VehicleProfile): VehicleProfileAsFrameAddRequestDTO =
            VehicleProfileAsFrameAddRequestDTO(
                    addedAutomatically = addedAutomatically,
                    bindFrame = VehicleProfileBindFrameRequestDTO(
                            frameNo = from.frameNo ?: "",
                            catalogsVehicleId = from.catalogsVehicleId,
                            catalogsCatalogId = from.catalogsCatalogId,
                            catalogsModificationSsd = from.catalogsModificationSsd
                    ),
                    name = from.name,
                    manufacturerName = from.manufacturerName,
                    modelName = from.modelName,
                    modificationName = from.modificationName
            )
}
