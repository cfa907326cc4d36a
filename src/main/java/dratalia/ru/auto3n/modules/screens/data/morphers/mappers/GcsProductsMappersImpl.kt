/*
 * Converts a product item from the GCS search DTO into the domain product entity, and fills every
 * missing scalar with an empty string, 0, 0.0 or false. mapProduct is the one entry point. It
 * takes the OEM from prepareOem and splits the single resources list by its type tag into the main
 * image, the image gallery, the videos, the documents and the page URL. It hands the price detail,
 * the price items and the attributes to the injected DetailsMappers and PricesMappers and to the
 * local mapAttribute. The class keeps no state beyond the two injected mappers, so calls may come
 * in any order.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.domain.entity.product.Resource
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GcsProductsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.PricesMappers
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.data.models.product_card.ProductAttribute
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response.GcsAttributesItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response.GcsProductItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO

class GcsProductsMappersImpl(
    private val pricesMappers: PricesMappers,
    private val detailsMappers: DetailsMappers,

    ) : GcsProductsMappers {

    /**
     * A null DTO yields Product.empty() instead of failing, and vehicleBrands is always an empty
     * list here whatever the DTO holds.
     */
    override fun mapProduct(raw: GcsProductItemDTO?): EProduct {

        return if (raw == null) {
            Product.empty()
        } else {
            // The casts to Detail, PriceItem and ProductAttribute expect the injected mappers to
            // return these concrete models, and any other result throws ClassCastException here.
            Product(
                id = raw.id ?: 0,
                rawOem = prepareOem(raw),
                name = raw.name ?: "",
                brand = raw.manufacturer?.name ?: "",
                rating = raw.rating ?: 0.0,
                detail = detailsMappers.mapDetail(raw.price?.detail) as Detail,
                reviewCount = (raw.reviewCount ?: 0).toInt(),
                mainImage = searchMainImage(raw.resources),
                productTypeId = raw.productTypeId ?: 0,
                rawImages = searchImages(raw.resources),
                videos = searchVideos(raw.resources),
                documents = searchDocuments(raw.resources),
                rawProductPageUrl = searchProductPageUrl(raw.resources),
                prices = searchPrices(raw.price?.prices),
                rawAttributes = searchAttributes(raw.attributes),
                vehicleBrands = listOf()
            )

        } as EProduct
    }


    /**
     * Picks the OEM by priority: a non-empty oem from the price detail comes first, then the value
     * of the first pid, then an empty string. For example, oem "" with pids [p1, p2] gives p1's
     * value, and oem null with no pids gives "".
     */
    private fun prepareOem(response: GcsProductItemDTO): String {
        val oemFromPrice = response.price?.detail?.oem
        // An empty oem string falls through just like null, because isNullOrEmpty covers both.
        if (!oemFromPrice.isNullOrEmpty()) {
            return oemFromPrice
        }

        if (!response.pids.isNullOrEmpty()) {
            return response.pids?.first()?.value ?: ""      // тут безопасно, потому что проверили !isNullOrEmpty()
        }
        return ""

    }

    /**
     * Only the first MAIN_IMAGE resource counts, and a null list, no match or a null original all
     * give an empty string.
     */
    private fun searchMainImage(resources: List<ResourceDTO>?): String {
        return resources?.firstOrNull { it.type == "MAIN_IMAGE" }?.original ?: ""
    }

    /**
     * Same lookup as searchMainImage but for the PAGE resource.
     */
    private fun searchProductPageUrl(resources: List<ResourceDTO>?): String {
        return resources?.firstOrNull { it.type == "PAGE" }?.original ?: ""
    }

    /**
     * MAIN_IMAGE entries are included as well, so the main image also shows up in this list in
     * resource order, and a null original stays in the list as an empty string.
     */
    private fun searchImages(resources: List<ResourceDTO>?): List<String> {
        return resources?.filter { resource ->
            resource.type == "MAIN_IMAGE" || resource.type == "IMAGE"
        }?.map { it.original ?: "" } ?: listOf()

    }


    /**
     * Entries with a null original become empty strings rather than being dropped, so the list
     * length equals the number of VIDEO resources.
     */
    private fun searchVideos(resources: List<ResourceDTO>?): List<String> {
        return resources?.filter { it.type == "VIDEO" }
            ?.map { it.original ?: "" } ?: listOf()
    }

    private fun searchDocuments(resources: List<ResourceDTO>?): List<Resource> {
        return resources?.filter { dto ->
            dto.type == "DOCUMENT" &&
                    dto.original != null &&
                    (dto.original.startsWith("http://", ignoreCase = true) ||
                            dto.original.startsWith("https://", ignoreCase = true))
        }?.map { dto ->
            Resource(
                name = dto.name ?: "",
                original = dto.original ?: "",
                png96 = dto.png96 ?: "",
                type = dto.type
            )
        } ?: listOf()
    }

    /**
     * Each price goes through PricesMappers in the same order, and a null list gives an empty
     * list.
     */
    private fun searchPrices(prices: List<PriceDTO>?): List<PriceItem> {
        return prices?.map { pricesMappers.mapPrice(it) as PriceItem } ?: listOf()
    }

    private fun searchAttributes(attributes: List<GcsAttributesItemDTO>?): List<ProductAttribute> {
        return attributes?.map { mapAttribute(it) as ProductAttribute } ?: listOf()

    }

    /**
     * Missing ids default to 0 and missing flags to false.
     */
    private fun mapAttribute(response: GcsAttributesItemDTO?): EAttribute {
        // A null input yields ProductAttribute.empty(), and missing name, value and dataType
        // become empty strings.
        return if (response == null) {
            ProductAttribute.empty()
        } else {
            ProductAttribute(
                _id = response.id ?: 0,
                _attributeId = response.attributeId ?: 0,
                _valueId = response.valueId ?: 0,
                _name = response.attributeName ?: "",
                _value = response.value ?: "",
                dataType = response.dataType ?: "",
                filtering = response.filtering ?: false,
                comparable = response.comparable ?: false,
                fixedValues = response.fixedValues ?: false,
                multivalue = response.multivalue ?: false,
                _listed = response.listed ?: false
            )
        } as EAttribute
    }
}
