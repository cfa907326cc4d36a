/*
 * Builds the request body for binding a vehicle by its VIN. The VIN and catalog ids go into the
 * nested bindVin part, and the display names stay at the top level. The addedAutomatically flag is
 * fixed per mapper instance and copied into every request it builds.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileAsVinAddRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileBindVinRequestDTO

/**
 * Маппер из данных VehicleProfile в [VehicleProfileAsVinAddRequestDTO],
 * необходимых для привязывания авто используя вин код.
 */
class ToVehicleVinRequestMapper(
        private val addedAutomatically: Boolean
) : Mapper<VehicleProfile, VehicleProfileAsVinAddRequestDTO> {

    /**
     * A missing vin is sent as an empty string rather than null; catalog ids and names are copied
     * unchanged, with no defaults.
     */
    override fun map(from: VehicleProfile): VehicleProfileAsVinAddRequestDTO =
            VehicleProfileAsVinAddRequestDTO(
                    addedAutomatically = addedAutomatically,
                    bindVin = VehicleProfileBindVinRequestDTO(
                            vin = from.vin ?: "",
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
