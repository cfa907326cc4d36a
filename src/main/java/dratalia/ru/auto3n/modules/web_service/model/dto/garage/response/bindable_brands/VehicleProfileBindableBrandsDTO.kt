/*
 * Describes which original catalogs and maintenance brands are offered for binding, as one item
 * plus a list of each kind. Jackson wraps it under "VehicleProfileBindableBrands" and ignores
 * unknown fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.bindable_brands

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogListItemDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
@JsonTypeName("VehicleProfileBindableBrands")
data class VehicleProfileBindableBrandsDTO(
    val canBindToOriginalCatalog: CatalogListItemDTO? = CatalogListItemDTO(),
    val canBindToOriginalCatalogList: List<CatalogListItemDTO>? = emptyList(),
    val canBindToMaintenanceBrand: MaintenanceBrandDTO? = MaintenanceBrandDTO(),
    val canBindToMaintenanceBrandList: List<MaintenanceBrandDTO>? = emptyList(),
)
