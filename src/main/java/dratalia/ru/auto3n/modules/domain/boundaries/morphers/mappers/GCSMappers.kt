/*
 * Maps GCS catalog DTOs to domain entities: vehicle brands, models, model types, modifications,
 * attributes, parameters, groups and catalog groups, indexed and identity items, original brands
 * and applicability groups. Most methods accept a nullable DTO and still return a non-null entity,
 * but mapOriginalBrand, mapCatalogGroup and mapOriginalBrandMapping require non-null input.
 * mapOriginalBrand converts a single brand item, while mapOriginalBrandMapping takes a whole map
 * of brand lists and yields one catalogs-mapping entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import java.util.HashMap

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EGCSCatalogsMapping
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EApplicabilityGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicabilityGroupDto
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.BrandDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelTypeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.OriginalBrandsItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.GroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IndexedItemDTO

interface GCSMappers {
    fun mapBrand(raw: BrandDTO?): EBrand
    fun mapModel(raw: ModelDTO?): EModel
    fun mapModelType(raw: ModelTypeDTO?): EModelType
    fun mapModification(raw: ModificationDTO?): EModification
    /**
     * This has the same signature as CatalogMappers.mapAttribute, so one implementation can serve
     * both interfaces.
     */
    fun mapAttribute(raw: AttributeDTO?): EAttribute
    fun mapParameter(raw: ParameterDTO?): EParameter

    /**
     * Takes the catalogs GroupDTO, which is distinct from the CatalogGroupDTO that mapCatalogGroup
     * handles.
     */
    fun mapGroup(raw: GroupDTO?): EGroup
    fun mapIndexedItem(raw: IndexedItemDTO?): EIndexedItem
    fun mapOriginalBrand(raw: OriginalBrandsItemDTO): EOriginalBrand
    fun mapItem(raw: IdentityItemDTO?): EIdentityItem

    fun mapCatalogGroup(raw: CatalogGroupDTO): ECatalogGroup
    /**
     * The parameter is java.util.HashMap rather than Kotlin's Map, so a caller holding a plain Map
     * must first copy it into a HashMap (a LinkedHashMap also qualifies, since it extends
     * HashMap). Each string key maps to a list of brand items.
     */
    fun mapOriginalBrandMapping(raw: HashMap<String, List<OriginalBrandsItemDTO>>): EGCSCatalogsMapping

    fun mapApplicabilityGroup(raw: ApplicabilityGroupDto?): EApplicabilityGroup
}
