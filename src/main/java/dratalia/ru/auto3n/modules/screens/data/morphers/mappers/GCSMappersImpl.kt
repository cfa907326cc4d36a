/*
 * Converts nullable GCS catalog DTOs from the web service into domain entities, turning each
 * absent field into an empty string, zero, false, a NONE enum value or an empty list. Most public
 * mappers return the target type's empty() instance when the whole DTO is null. Parent mappers
 * reuse the sibling mappers for nested parts. Groups and catalog groups recurse into their own
 * children, and applicability groups, indexed items, brands and models are mapped by the same
 * functions wherever they appear. Private helpers pick the main image and image lists out of
 * resource lists by type string, and group filter attributes go to the injected ProductsMappers.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EGCSCatalogsMapping
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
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
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroupProperties
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EResourceItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ProductsMappers
import dratalia.ru.auto3n.modules.screens.data.models.Attribute
import dratalia.ru.auto3n.modules.screens.data.models.garage.GCSCatalogsMapping
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IdentityItem
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IndexedItem
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Model
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Modification
import dratalia.ru.auto3n.modules.screens.data.models.gcs.OriginalBrand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Parameter
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.ApplicabilityGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.CatalogGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.CatalogGroupProperties
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.ResourceItem
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicabilityGroupDto
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.BrandDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelTypeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.OriginalBrandsItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupPropertiesDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.GroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IndexedItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ResourcesItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO

/**
 * The injected productsMappers is used only for filter attribute values in mapGroup and
 * mapCatalogGroup; modification attributes use this class's own mapAttribute instead.
 */
class GCSMappersImpl(private val productsMappers: ProductsMappers) : GCSMappers {

    override fun mapItem(raw: IdentityItemDTO?): EIdentityItem {
        if (raw == null) return IdentityItem.empty()

        return IdentityItem(
            raw.id ?: 0L,
            raw.externalId ?: "",
            CatalogsMapItemType.byType(
                raw.type ?: ""
            )
        )
    }

    override fun mapIndexedItem(raw: IndexedItemDTO?): EIndexedItem {
        if (raw == null) return IndexedItem.empty()

        return IndexedItem(
            raw.id ?: 0L,
            raw.count ?: 0,
            raw.name ?: "",
            raw.externalId ?: ""
        )
    }

    override fun mapApplicabilityGroup(raw: ApplicabilityGroupDto?): EApplicabilityGroup {
        // A null DTO short-circuits to the empty instance. Otherwise a missing productType still
        // yields IndexedItem.empty() through mapIndexedItem, and images come from searchImages.
        if (raw == null) return ApplicabilityGroup.empty()

        return ApplicabilityGroup(
            raw.id ?: 0,
            raw.externalId ?: "",
            raw.name ?: "",
            raw.vinApplicabilitySupported ?: false,
            raw.attributeApplicability ?: false,
            mapIndexedItem(raw.productType),
            raw.level ?: 0,
            searchImages(raw.resources),
            raw.childrenCount ?: 0
        )
    }

    override fun mapBrand(raw: BrandDTO?): EBrand {
        if (raw == null) return Brand.empty()

        return Brand(
            raw.id ?: 0L,
            raw.name ?: "",
            raw.externalId ?: ""
        )
    }

    override fun mapModel(raw: ModelDTO?): EModel {
        if (raw == null) return Model.empty()

        return Model(
            raw.id ?: 0L,
            raw.name ?: "",
            raw.externalId ?: "",
            raw.type ?: "",
            raw.code ?: "",
            raw.uuid ?: "",
            raw.startYear ?: 0,
            raw.startMonth ?: 0,
            raw.endYear ?: 0,
            raw.endMonth ?: 0,
            searchImages(raw.resources)
        )
    }

    /**
     * Recursive: each child GroupDTO goes through this same function, so the tree is converted
     * depth-first to any nesting level.
     */
    override fun mapGroup(raw: GroupDTO?): EGroup {
        if (raw == null) return Group.empty()

        val subGroups = arrayListOf<Group>()

        raw.groups?.forEach { dto ->
            val group = mapGroup(dto)

            // Children that map to an empty group are dropped, so subGroups holds only non-empty
            // children; a null child DTO therefore never appears in the result.
            if (group.isNotEmpty()) {
                subGroups.add(group as Group)
            }
        }

        // Only properties with a non-empty value get a key. For example, mileage "100000" and a
        // null transmission yield a map holding just "mileage" → "100000".
        val properties = hashMapOf<String, String>()
        if (raw.properties?.mileage.isNullOrEmpty().not()) properties.put(
            "mileage",
            raw.properties?.mileage.orEmpty()
        )
        if (raw.properties?.transmission.isNullOrEmpty().not()) properties.put(
            "transmission",
            raw.properties?.transmission.orEmpty()
        )

        // The main image and the image list are both derived from the same resources. The product
        // type is split into its id and name, which default to 0L and "" when absent. The item
        // type is always NONE for groups built here.
        return Group(
            raw.id ?: 0L,
            raw.level ?: 0,
            raw.total ?: 0,
            raw.name ?: "",
            searchMainImage(raw.resources),
            raw.childrenCount ?: 0,
            raw.externalId ?: "",
            searchProductTypeId(raw.productType),
            subGroups,
            searchImages(raw.resources),
            searchProductTypeName(raw.productType),
            raw.attributeApplicability ?: false,
            raw.vinApplicabilitySupported ?: false,
            CatalogsMapItemType.NONE,
            raw.filterAttributeValues?.map {
                productsMappers.mapAttribute(it)
            } ?: listOf(),
            properties,
            mapApplicabilityGroup(raw.applicabilityGroup)
        )
    }

    /**
     * Used by prepareAttributes for modification attributes. It keeps only code, name and value,
     * each defaulting to "".
     */
    override fun mapAttribute(raw: AttributeDTO?): EAttribute {
        if (raw == null) return Attribute.empty()

        return Attribute(
            raw.code.orEmpty(),
            raw.name.orEmpty(),
            raw.value.orEmpty()
        )
    }

    override fun mapModelType(raw: ModelTypeDTO?): EModelType {
        if (raw == null) return ModelType.empty()

        return ModelType(
            raw.id ?: 0L,
            raw.endYear ?: 0,
            raw.endMonth ?: 0,
            raw.name ?: "",
            raw.type ?: "",
            raw.code ?: "",
            raw.uuid ?: "",
            raw.startYear ?: 0,
            raw.startMonth ?: 0,
            raw.externalId ?: "",
            mapModel(raw.modelGroup) as Model,
            searchMainImage(raw.resources),
            searchImages(raw.resources)
        )
    }

    override fun mapModification(raw: ModificationDTO?): EModification {
        if (raw == null) return Modification.empty()

        return Modification(
            raw.id ?: 0L,
            raw.endYear ?: 0,
            raw.endMonth ?: 0,
            raw.name ?: "",
            raw.code ?: "",
            raw.uuid ?: "",
            raw.startYear ?: 0,
            raw.startMonth ?: 0,
            raw.externalId ?: "",
            searchMainImage(raw.resources),
            searchImages(raw.resources),
            prepareAttributes(raw.attributeValues)
        )
    }

    /**
     * The DTO must be non-null. Null entries inside resources and categories are kept as
     * default-constructed ResourceItem() and CatalogGroup() values rather than removed, unlike
     * mapGroup's filtering. Subcategories recurse through this same function.
     */
    override fun mapCatalogGroup(raw: CatalogGroupDTO): ECatalogGroup {
        return CatalogGroup(
            mapIndexedItem(raw.masterCategory),
            raw.level ?: 0,
            raw.filterAttributeValues?.map { productsMappers.mapAttribute(it) } ?: listOf(),
            raw.name ?: "",
            raw.externalId ?: "",
            raw.description ?: "",
            raw.resources?.map { it?.let { mapCatalogResourceItem(it) } ?: ResourceItem() }
                ?: listOf(),
            raw.id ?: 0,
            raw.categories?.map { it?.let { mapCatalogGroup(it) } ?: CatalogGroup() } ?: listOf(),
            mapIndexedItem(raw.productType),
            raw.properties?.let { mapCatalogGroupProperties(it) } ?: CatalogGroupProperties(),
            raw.childrenCount ?: 0,
            mapApplicabilityGroup(raw.applicabilityGroup)
        )
    }

    /**
     * Maps one catalog resource; each of its four string fields falls back to "".
     */
    private fun mapCatalogResourceItem(raw: ResourcesItemDTO): EResourceItem {
        return ResourceItem(
            raw.original ?: "",
            raw.name ?: "",
            raw.png96 ?: "",
            raw.type ?: ""
        )
    }

    private fun mapCatalogGroupProperties(raw: CatalogGroupPropertiesDTO): ECatalogGroupProperties {
        return CatalogGroupProperties(
            raw.metaDescription ?: "",
            raw.metaTitle ?: "",
            raw.alias ?: "",
            raw.metaKeywords ?: ""
        )
    }

    override fun mapParameter(raw: ParameterDTO?): EParameter {
        // Value names are collected before the null check, so with a null raw this loop simply
        // does nothing. A null entry contributes "" rather than being skipped; for example, values
        // [null, "Red"] give ["", "Red"].
        val childValues = arrayListOf<String>()
        raw?.values?.forEach { dto ->
            childValues.add(dto?.name ?: "")
        }

        if (raw == null) return Parameter.empty()

        return Parameter(
            raw.id ?: 0L,
            raw.count ?: 0,
            raw.name ?: "",
            if (childValues.isNotEmpty()) childValues else listOf(raw.name ?: "")
        )
    }

    override fun mapOriginalBrand(raw: OriginalBrandsItemDTO): EOriginalBrand {
        return OriginalBrand(
            raw.originalName ?: "",
            raw.id ?: 0,
            raw.type?.let { VehicleType.byType(it.uppercase()) ?: VehicleType.NONE }
                ?: VehicleType.NONE,
            raw.brand?.let { mapBrand(it) } ?: Brand.empty()
        )
    }

    /**
     * Only the keys "CAR", "TRUCK" and "MOTO" are read, into the three slots in that order. Any
     * other key is ignored, and a missing key gives an empty list for its slot.
     */
    override fun mapOriginalBrandMapping(raw: HashMap<String, List<OriginalBrandsItemDTO>>): EGCSCatalogsMapping {
        return GCSCatalogsMapping(
            raw["CAR"]?.map {
                mapOriginalBrand(it)
            } ?: listOf(),
            raw["TRUCK"]?.map {
                mapOriginalBrand(it)
            } ?: listOf(),
            raw["MOTO"]?.map {
                mapOriginalBrand(it)
            } ?: listOf()
        )
    }

    private fun searchMainImage(resources: List<ResourceDTO>?): String {
        // Uses a substring match, so any type containing "MAIN_IMAGE" qualifies, and the first
        // match in list order wins. The result is "" when there is no match or the match has no
        // original.
        return resources.orEmpty().find { it.type.contains("MAIN_IMAGE") }?.original
            ?: ""
    }

    /**
     * Returns 0L when there is no product type or it has no id.
     */
    private fun searchProductTypeId(productType: IndexedItemDTO?): Long {
        return productType?.id ?: 0L
    }

    /**
     * Returns "" when there is no product type or it has no name.
     */
    private fun searchProductTypeName(productType: IndexedItemDTO?): String {
        return productType?.name ?: ""
    }

    private fun searchImages(resources: List<ResourceDTO>?): List<String> {
        // Uses exact type matches and keeps list order. An entry with a null original stays in the
        // list as "". For example, [MAIN_IMAGE "a", IMAGE null, ICON "c"] gives ["a", ""].
        return resources.orEmpty()
            .filter { it.type == "MAIN_IMAGE" || it.type == "IMAGE" }
            .map { it.original ?: "" }
    }

    private fun prepareAttributes(dtos: List<AttributeDTO>?): List<EAttribute> {
        // A null list gives an empty result; otherwise each DTO maps one-to-one through
        // mapAttribute.
        return dtos.orEmpty().map { mapAttribute(it) }
    }
}
