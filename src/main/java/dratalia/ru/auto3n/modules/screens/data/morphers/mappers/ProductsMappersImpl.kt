/*
 * Turns web-service product DTOs (product cards, search responses, related-list items and product
 * types) into domain entities, replacing every absent value with a neutral default such as 0, an
 * empty string, false or an empty list. mapProduct is the main path. It sends the product's
 * resource list through the search* helpers, passes prices and the priced detail to the injected
 * PricesMappers and DetailsMappers, and reuses mapAttribute for attributes. mapProductsSearch
 * reuses mapRelatedListProduct for each result item. No state is kept between calls apart from the
 * two injected mappers.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.domain.entity.product.Resource
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EGCSProductType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrandGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrandModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.ESearchProducts
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.PricesMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ProductsMappers
import dratalia.ru.auto3n.modules.screens.data.models.product_card.GCSProductType
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.data.models.product_card.ProductAttribute
import dratalia.ru.auto3n.modules.screens.data.models.product_card.VehicleBrand
import dratalia.ru.auto3n.modules.screens.data.models.product_card.VehicleBrandGroup
import dratalia.ru.auto3n.modules.screens.data.models.product_card.VehicleBrandModel
import dratalia.ru.auto3n.modules.screens.data.models.products_search.ProductAttributeCount
import dratalia.ru.auto3n.modules.screens.data.models.products_search.ProductBrands
import dratalia.ru.auto3n.modules.screens.data.models.products_search.ProductOfferTotalInfo
import dratalia.ru.auto3n.modules.screens.data.models.products_search.SearchProducts
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductVehicleBrandDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductVehicleGroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductVehicleModelDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.SearchProductsResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related.ProductInfoDetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.type.GcsProductTypeDTO

/**
 * The injected mappers are used only when a full product card is mapped. Their results are cast to
 * the concrete Detail and PriceItem classes, so they must return those types or the cast throws
 * ClassCastException.
 */
class ProductsMappersImpl(
    private val pricesMappers: PricesMappers,
    private val detailsMappers: DetailsMappers
) : ProductsMappers {

    /**
     * A null DTO gives Product.empty(). Otherwise each nullable field falls back to its default.
     * The same resource list is scanned once per kind, so a single resource can feed more than one
     * field; for example, a "MAIN_IMAGE" resource becomes mainImage and also appears in rawImages.
     */
    override fun mapProduct(raw: ProductDTO?): EProduct {
        return if (raw == null) {
            Product.empty()
        } else {
            Product(
                id = raw.id ?: 0L,
                rawOem = prepareOem(raw),
                name = raw.name.orEmpty(),
                brand = raw.manufacturer?.name.orEmpty(),
                rating = raw.rating ?: 0.0,
                detail = detailsMappers.mapDetail(raw.price?.detail) as Detail,
                reviewCount = raw.reviewsCount ?: 0,
                mainImage = searchMainImage(raw.resources),
                productTypeId = raw.productTypeId ?: 0L,
                rawImages = searchImages(raw.resources),
                videos = searchVideos(raw.resources),
                documents = searchDocuments(raw.resources),
                rawProductPageUrl = searchProductPageUrl(raw.resources),
                prices = searchPrices(raw.price?.prices),
                rawAttributes = searchAttributes(raw.attributes),
                vehicleBrands = raw.vehicleBrands?.map(::mapVehicleBrand).orEmpty()
            )
        }
    }

    /**
     * Ids are widened to Long with a null id becoming 0. Nested groups and models are mapped in
     * their original order, and a null list becomes empty.
     */
    private fun mapVehicleBrand(raw: ProductVehicleBrandDTO): VehicleBrand {
        return VehicleBrand(
            id = raw.id?.toLong() ?: 0L,
            name = raw.name.orEmpty(),
            groups = raw.groups?.map(::mapVehicleBrandGroup).orEmpty(),
            models = raw.models?.map(::mapVehicleBrandModel).orEmpty()
        )
    }

    private fun mapVehicleBrandGroup(raw: ProductVehicleGroupDTO): EVehicleBrandGroup {
        return VehicleBrandGroup(
            id = raw.id?.toLong() ?: 0L,
            name = raw.name.orEmpty()
        )
    }

    /**
     * Start and end years stay strings and are empty when absent. modelGroupId is already a Long,
     * so only its null case needs a default.
     */
    private fun mapVehicleBrandModel(raw: ProductVehicleModelDTO): EVehicleBrandModel {
        return VehicleBrandModel(
            id = raw.id?.toLong() ?: 0L,
            name = raw.name.orEmpty(),
            type = raw.type.orEmpty(),
            endYear = raw.endYear.orEmpty(),
            startYear = raw.startYear.orEmpty(),
            modelGroupId = raw.modelGroupId ?: 0L,
            modificationIds = raw.modificationIds.orEmpty()
        )
    }

    /**
     * A null or empty oem on the priced detail counts as missing, so the PID fallback runs in both
     * cases. The result is never null and is "" when neither source has a value.
     */
    private fun prepareOem(raw: ProductDTO): String {
        // The OEM of the priced detail wins; otherwise the first PID value is used
        val detailOEMArtICLE = raw.price?.detail?.oem
        returnDetailOEMArtICLE@ if (!detailOEMArtICLE.isNullOrEmpty()) {
            return detailOEMArtICLE
        }
        val listJSON = raw.pids
        returnListJSON@ if (!listJSON.isNullOrEmpty()) {
            // Only the first PID is read. A null first entry or a null value gives "", and later
            // PIDs are never consulted.
            return listJSON.first()?.value.orEmpty()
        }
        return ""
    }

    /**
     * The flags filtering, comparable, fixedValues, multivalue and listed default to false, and
     * ids default to 0. A null DTO gives ProductAttribute.empty().
     */
    override fun mapAttribute(raw: ProductAttributeDTO?): EAttribute {
        return if (raw == null) {
            ProductAttribute.empty()
        } else {
            ProductAttribute(
                _id = raw.id ?: 0L,
                _attributeId = raw.attributeId ?: 0L,
                _valueId = raw.valueId ?: 0L,
                _name = raw.name.orEmpty(),
                _attributeName = raw.attributeName.orEmpty(),
                _value = raw.value.orEmpty(),
                dataType = raw.dataType.orEmpty(),
                filtering = raw.filtering ?: false,
                comparable = raw.comparable ?: false,
                fixedValues = raw.fixedValues ?: false,
                multivalue = raw.multivalue ?: false,
                _listed = raw.listed ?: false
            )
        }
    }

    /**
     * offersTotalInfoDTO is handed to the ProductOfferTotalInfo constructor as it is. Brands and
     * attribute counts are wrapped one-to-one in list order, and each data item goes through
     * mapRelatedListProduct.
     */
    override fun mapProductsSearch(raw: SearchProductsResponseDTO?): ESearchProducts {
        return if (raw == null) {
            SearchProducts.empty()
        } else {
            SearchProducts(
                offersTotalInfoDTO = ProductOfferTotalInfo(raw.offersTotalInfoDTO),
                brands = raw.brands?.map { ProductBrands(it) }.orEmpty(),
                attributes = raw.attributes?.map { ProductAttributeCount(it) }.orEmpty(),
                data = raw.data?.map(::mapRelatedListProduct).orEmpty()
            )
        }
    }

    /**
     * The DTO and its detail are dereferenced without null checks. productId and productTypeId are
     * copied directly. Rating and review count are zero, and media, documents, page URL, prices,
     * attributes and vehicle brands are all empty, so a product from this path carries only
     * identity, name, brand and main image.
     */
    override fun mapRelatedListProduct(raw: ProductInfoDetailDTO): EProduct {
        return Product(
            id = raw.productId,
            rawOem = raw.detail.oem.orEmpty(),
            name = raw.detail.name.orEmpty(),
            brand = raw.detail.brand.orEmpty(),
            rating = 0.0,
            reviewCount = 0,
            detail = Detail(
                raw.detail.oem.orEmpty(),
                raw.detail.name.orEmpty(),
                raw.detail.brand.orEmpty(),
                raw.detail.brandId ?: 0L,
                raw.detail.detailId ?: 0L,
                "",
                emptyList()
            ),
            mainImage = raw.mainImage.orEmpty(),
            productTypeId = raw.productTypeId,
            rawImages = emptyList(),
            videos = emptyList(),
            documents = emptyList(),
            rawProductPageUrl = "",
            prices = emptyList(),
            rawAttributes = emptyList(),
            vehicleBrands = emptyList()
        )
    }

    /**
     * Fields are copied without defaults. A null DTO gives GCSProductType.empty().
     */
    override fun mapProductType(raw: GcsProductTypeDTO?): EGCSProductType {
        return raw?.let {
            GCSProductType(
                id = raw.id,
                externalId = raw.externalId,
                name = raw.name,
                vinApplicabilitySupported = raw.vinApplicabilitySupported
            )
        } ?: GCSProductType.empty()
    }

    /**
     * The first resource in list order whose type contains "MAIN_IMAGE" as a substring is used. A
     * missing match or a null original yields "".
     */
    private fun searchMainImage(resources: List<ResourceDTO>?): String {
        return resources.orEmpty()
            .find { resource -> resource.type.contains("MAIN_IMAGE") }
            ?.original.orEmpty()
    }

    /**
     * Matching is by substring, so any type containing "PAGE" qualifies and the first one in list
     * order wins.
     */
    private fun searchProductPageUrl(resources: List<ResourceDTO>?): String {
        return resources.orEmpty()
            .find { resource -> resource.type.contains("PAGE") }
            ?.original.orEmpty()
    }

    /**
     * The test contains("IMAGE") also matches "MAIN_IMAGE", so the main image is included in this
     * list. For example, types MAIN_IMAGE, IMAGE and VIDEO give two entries. A matching resource
     * with a null original adds "".
     */
    private fun searchImages(resources: List<ResourceDTO>?): List<String> {
        return resources.orEmpty()
            .filter { resource -> resource.type.contains("MAIN_IMAGE") || resource.type.contains("IMAGE") }
            .map { resource -> resource.original.orEmpty() }
    }

    /**
     * Unlike the image searches, this requires the type to equal "VIDEO" exactly.
     */
    private fun searchVideos(resources: List<ResourceDTO>?): List<String> {
        return resources.orEmpty()
            .filter { resource -> resource.type == "VIDEO" }
            .map { resource -> resource.original.orEmpty() }
    }

    private fun searchDocuments(resources: List<ResourceDTO>?): List<Resource> {
        return resources.orEmpty()
            .filter { resource -> (resource.type == "DOCUMENT") && (resource.original?.startsWith("http://", ignoreCase = true) == true || resource.original?.startsWith("https://", ignoreCase = true) == true) }
            .map { resource ->
                Resource(
                    name = resource.name.orEmpty(),
                    original = resource.original.orEmpty(),
                    png96 = resource.png96.orEmpty(),
                    type = resource.type
                )
            }
    }

    /**
     * Order is kept and each price is delegated to pricesMappers. A null list gives an empty
     * result.
     */
    private fun searchPrices(prices: List<PriceDTO>?): List<PriceItem> {
        return prices.orEmpty().map { raw ->
            pricesMappers.mapPrice(raw) as PriceItem
        }
    }

    /**
     * List elements are non-null, so mapAttribute always takes its populated branch here. The cast
     * relies on that branch building a ProductAttribute.
     */
    private fun searchAttributes(attributes: List<ProductAttributeDTO>?): List<ProductAttribute> {
        return attributes.orEmpty().map { raw ->
            mapAttribute(raw) as ProductAttribute
        }
    }
}
