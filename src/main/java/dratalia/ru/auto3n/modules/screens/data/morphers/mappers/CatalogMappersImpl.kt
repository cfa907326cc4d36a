/*
 * Turns nullable catalog DTOs from the web service into screen-layer catalog models, so null is
 * never passed onward. A null DTO becomes the model's no-argument or empty instance, and each null
 * field becomes an empty string, an empty list, false or 0L. Nested DTOs are mapped by delegating
 * inward: a vehicle unit category maps its units, each unit maps its details and attributes, and
 * each detail maps its embedded old-style detail. The class has no fields, so each result depends
 * only on the argument passed in.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.ECatalogReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.CatalogMappers
import dratalia.ru.auto3n.modules.screens.data.models.Attribute
import dratalia.ru.auto3n.modules.screens.data.models.catalog.ApplicableVehicle
import dratalia.ru.auto3n.modules.screens.data.models.catalog.CatalogReference
import dratalia.ru.auto3n.modules.screens.data.models.catalog.DetailOld
import dratalia.ru.auto3n.modules.screens.data.models.catalog.PartReference
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleDetail
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnit
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory
import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicableVehicleAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicableVehicleDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogReferenceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.PartReferenceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleDetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitCategoryDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleUnitDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeDTO

/**
 * There are two mapAttribute overloads, and the element type of each attribute list decides which
 * one is called; the overload for ApplicableVehicleAttributeDTO is private to this class.
 */
class CatalogMappersImpl : CatalogMappers {

    /**
     * Mapping method
     */
    override fun mapPartReference(raw: PartReferenceDTO?): EPartReference {
        // A null part reference yields PartReference() with its defaults. Otherwise a missing oem
        // becomes "" and a missing catalogReferences list becomes an empty list, with each element
        // going through mapCatalogReference.
        return if (raw != null) {
            PartReference(
                raw.oem ?: "",
                raw.catalogReferences?.map { mapCatalogReference(it) } ?: listOf()
            )
        } else {
            PartReference()
        }
    }

    /**
     * Mapping method
     */
    override fun mapAttribute(raw: AttributeDTO?): Attribute {
        return if (raw != null) {
            Attribute(
                raw.code ?: "",
                raw.name ?: "",
                raw.value ?: ""
            )
        } else {
            // Returning Attribute.empty() for a null DTO means list mappings that call this method
            // keep one entry per source element, null elements included.
            Attribute.empty()
        }
    }

    /**
     * Mapping method
     */
    override fun mapCatalogReference(raw: CatalogReferenceDTO?): CatalogReference {
        return if (raw != null) {
            CatalogReference(
                raw.brand ?: "",
                raw.code ?: "",
                raw.name ?: ""
            )
        } else {
            CatalogReference()
        }
    }

    /**
     * Mapping method
     */
    override fun mapApplicableVehicle(raw: ApplicableVehicleDTO?): EApplicableVehicle {
        // Attributes keep the order of the DTO list, and a null attributes list gives an empty
        // list rather than null.
        return if (raw != null) {
            ApplicableVehicle(
                raw.brand ?: "",
                raw.catalog ?: "",
                raw.name ?: "",
                raw.ssd ?: "",
                raw.vehicleId ?: "",
                raw.attributes?.map { mapAttribute(it) } ?: listOf()
            )
        } else {
            ApplicableVehicle()
        }
    }

    /**
     * Mapping method
     */
    override fun mapVehicleUnitCategory(raw: VehicleUnitCategoryDTO?): EVehicleUnitCategory {
        // Units are mapped through mapVehicleUnit, which also maps each unit's details, so one
        // call here converts the whole category tree.
        return if (raw != null) {
            VehicleUnitCategory(
                raw.ssd ?: "",
                raw.categoryId ?: "",
                raw.code ?: "",
                raw.name ?: "",
                raw.units?.map { mapVehicleUnit(it) } ?: listOf()
            )
        } else {
            VehicleUnitCategory()
        }
    }

    /**
     * Mapping method
     */
    override fun mapVehicleUnit(raw: VehicleUnitDTO?): VehicleUnit {
        // Null attribute elements are replaced with Attribute.empty() inline, so a list of three
        // entries with one null still maps to three attributes.
        return if (raw != null) {
            // the second and fourth constructor parameters keep their defaults
            VehicleUnit(
                catalogId = raw.catalogId ?: "",
                unitId = raw.unitId ?: "",
                ssd = raw.ssd ?: "",
                code = raw.code ?: "",
                name = raw.name ?: "",
                thumbnailUrl = raw.thumbnailUrl ?: "",
                imageUrl = raw.imageUrl ?: "",
                attributesValue = raw.attributes?.map { it?.let { mapAttribute(it) } ?: Attribute.empty() } ?: listOf(),
                detailsValue = raw.details?.map { mapVehicleDetail(it) } ?: listOf()
            )
        } else {
            VehicleUnit()
        }
    }

    /**
     * Mapping method
     */
    override fun mapVehicleDetail(raw: VehicleDetailDTO?): VehicleDetail {
        // A missing embedded detail becomes DetailOld.empty() and a missing match flag becomes
        // false, so consumers can read both without null checks.
        return if (raw != null) {
            VehicleDetail(
                raw.ssd ?: "",
                raw.codeOnImage ?: "",
                raw.detail?.let { mapDetailOld(it) } ?: DetailOld.empty(),
                raw.match ?: false,
                raw.attributes?.map { mapAttribute(it) } ?: listOf()
            )
        } else {
            VehicleDetail()
        }
    }

    /**
     * Mapping method
     */
    private fun mapDetailOld(raw: DetailOldDTO?): DetailOld {
        // The fifth DetailOld argument is always 0.0, whatever the DTO holds, and a missing
        // detailId becomes 0L.
        return if (raw != null) {
            DetailOld(
                raw.name ?: "",
                raw.brand ?: "",
                raw.oem ?: "",
                raw.detailId ?: 0L,
                0.0
            )
        } else {
            DetailOld.empty()
        }
    }

    /**
     * Mapping method
     */
    private fun mapAttribute(raw: ApplicableVehicleAttributeDTO?): Attribute {
        // This applies the same field-by-field fallback as the public mapAttribute, but to
        // vehicle-attribute DTOs; a null DTO gives Attribute.empty().
        return if (raw != null) {
            Attribute(
                raw.code ?: "",
                raw.name ?: "",
                raw.value ?: ""
            )
        } else {
            Attribute.empty()
        }
    }
}
