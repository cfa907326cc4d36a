/*
 * Turns catalog DTOs from the web service into domain entities: attributes, catalog and part
 * references, applicable vehicles, vehicle units and their categories, and vehicle details. Every
 * method accepts a nullable DTO yet declares a non-null result, so an implementation must produce
 * an entity even when it is given null. Each method maps one DTO type to one entity type, and the
 * interface declares no shared state, so the calls can come in any order.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.ECatalogReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnit
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicableVehicleDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogReferenceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.PartReferenceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleDetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitCategoryDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeDTO

interface CatalogMappers {
    /**
     * This has the same signature as mapAttribute in GCSMappers, so a class implementing both
     * interfaces meets both with one override.
     */
    fun mapAttribute(raw: AttributeDTO?):EAttribute

    fun mapCatalogReference(raw: CatalogReferenceDTO?):ECatalogReference
    fun mapApplicableVehicle(raw: ApplicableVehicleDTO?):EApplicableVehicle
    fun mapPartReference(raw: PartReferenceDTO?):EPartReference
    fun mapVehicleUnit(raw: VehicleUnitDTO?):EVehicleUnit
    fun mapVehicleUnitCategory(raw: VehicleUnitCategoryDTO?):EVehicleUnitCategory
    fun mapVehicleDetail(raw: VehicleDetailDTO?):EVehicleDetail
}
