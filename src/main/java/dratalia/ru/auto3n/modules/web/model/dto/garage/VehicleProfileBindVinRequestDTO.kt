/*
 * Request body carrying a VIN plus catalog vehicle, catalog and modification identifiers; absent
 * fields keep their defaults, so bindCatalogs is true unless sent.
 */
package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson reads and writes this wrapped as {"VehicleProfileBindVinRequest": {...}}, skipping
 * unknown fields instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT,use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileBindVinRequest")
data class VehicleProfileBindVinRequestDTO(
        val vin: String? = "",
        val catalogsVehicleId: String? = "",
        val catalogsCatalogId: String? = "",
        val catalogsModificationSsd: String? = "",
        val bindCatalogs: Boolean? = true
)
