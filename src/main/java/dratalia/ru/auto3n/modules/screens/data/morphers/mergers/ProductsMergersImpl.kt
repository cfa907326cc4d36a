/*
 * Builds new Product instances by combining two products, or a product and its reviews.
 * mergeProducts takes most fields from src, takes rating and vehicleBrands from buildIn, and uses
 * the private select helpers to choose between the two for name, detail, images and prices. It
 * also uses mergeProductAttributes, which is public, for the attributes. Inputs must be Product
 * instances with concrete list element types, because several fields are cast while building the
 * result.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mergers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers.ProductsMergers
import dratalia.ru.auto3n.modules.domain.exceptions.NotCorrectTypeException
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.data.models.product_card.ProductAttribute
import dratalia.ru.auto3n.modules.screens.data.models.product_card.VehicleBrand
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO

internal class ProductsMergersImpl : ProductsMergers {

    /**
     * Throws NotCorrectTypeException unless both arguments are Product, before any field is read.
     */
    override fun mergeProducts(src: EProduct, buildIn: EProduct): EProduct {
        if (src !is Product || buildIn !is Product) {
            throw NotCorrectTypeException(
                EProduct::class.simpleName ?: "",
                Product::class.simpleName ?: ""
            )
        }
        return Product(
            src.id,
            src.oem,
            selectProductName(src.name, buildIn.name),
            src.brand,
            buildIn.rating,
            selectProductDetail(src.detail, buildIn.detail) as Detail,
            src.reviewCount,
            when {
                // The src main image wins whenever it is non-empty; otherwise the buildIn image is
                // used, even if it is also empty.
                src.mainImage.isNotEmpty() -> {
                    src.mainImage
                }
                else -> {
                    buildIn.mainImage
                }
            },
            src.productTypeId,
            selectProductImages(src.mainImage, src.images, buildIn.mainImage, buildIn.images),
            src.videos,
            src.documents,
            when {
                // Falls back to the buildIn page URL only when the src one is empty.
                src.productPageUrl.isEmpty() -> {
                    buildIn.productPageUrl
                }
                else -> {
                    src.productPageUrl
                }
            },
            selectProductPrices(src.prices, buildIn.prices) as List<PriceItem>,
            mergeProductAttributes(src.attributes, buildIn.attributes) as List<ProductAttribute>,
            buildIn.vehicleBrands as List<VehicleBrand>
        )
    }

    /**
     * Returns a copy of src whose reviewCount equals the number of reviews given; all other fields
     * are kept, with missing documents replaced by an empty list.
     */
    override fun mergerReviews(
        src: EProduct,
        reviews: List<EBaseReview>
    ): EProduct {
        return Product(
            src.id,
            src.oem,
            src.name,
            src.brand,
            src.rating,
            src.detail as Detail,
            reviews.size,
            src.mainImage,
            src.productTypeId,
            src.images,
            src.videos,
            src.documents.orEmpty(),
            src.productPageUrl,
            src.prices as List<PriceItem>,
            src.attributes as List<ProductAttribute>,
            src.vehicleBrands as List<VehicleBrand>
        )
    }

    /**
     * Only the first element of each list is type-checked, and a mismatch throws
     * NotCorrectTypeException. Every item of first is kept, and an item of second is added only
     * when no earlier item has the same id. For example, first ids [1, 2] and second ids [2, 3]
     * give [1, 2, 3], and attribute 2 comes from first.
     */
    override fun mergeProductAttributes(
        first: List<EAttribute>,
        second: List<EAttribute>
    ): List<EAttribute> {
        val result = mutableListOf<EAttribute>()
        if (first.isNotEmpty()) {
            if (first.first() is ProductAttribute) {
                result.addAll(first)
            } else {
                throw NotCorrectTypeException(
                    EProduct::class.simpleName ?: "",
                    Product::class.simpleName ?: "",
                    "first: List<EProductAttribute>"
                )
            }
        }
        if (second.isNotEmpty()) {
            if (second.first() is ProductAttribute) {
                for (attr in second) {
                    var found = false
                    // result also contains items of second that were already added, so repeated
                    // ids within second are kept only once.
                    for (item in result) {
                        if (item.id == attr.id) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        result += attr
                    }
                }
            } else {
                throw NotCorrectTypeException(
                    EProduct::class.simpleName ?: "",
                    Product::class.simpleName ?: "",
                    "second: List<EProductAttribute>"
                )
            }
        }
        return result
    }

    private fun selectProductName(first: String, second: String): String {
        // The longer name wins, and a tie goes to second. For example, "Filter" (6) against "Oil
        // filter" (10) gives "Oil filter".
        return if (first.length > second.length) {
            first
        } else {
            second
        }
    }

    private fun selectProductDetail(first: EDetail, second: EDetail): EDetail {
        // first is used whenever it reports content; otherwise second is returned, even if it is
        // empty too.
        return if (first.isNotEmpty()) {
            first
        } else {
            second
        }
    }

    private fun selectProductPrices(
        first: List<EPriceItem>,
        second: List<EPriceItem>
    ): List<EPriceItem> {
        // Prices are not combined: the first list is used whole, unless it is empty.
        return if (first.isEmpty()) {
            second
        } else {
            first
        }
    }

    private fun selectProductImages(
        mainFirst: String,
        first: List<String>,
        mainSecond: String,
        second: List<String>
    ): List<String> {
        // A LinkedHashSet keeps insertion order and drops repeated URLs. With mainFirst "a", first
        // ["b"], mainSecond "c" and second ["a", "d"], the result is [a, b, d, c]. When mainFirst
        // is empty, "c" goes first and the later add does nothing.
        return linkedSetOf<String>().apply {
            when {
                mainFirst.isNotEmpty() -> {
                    add(mainFirst)
                }
                mainSecond.isNotEmpty() -> {
                    add(mainSecond)
                }
            }
            addAll(first)
            addAll(second)
            // When mainFirst is set, this places the second main image after both image lists,
            // unless it already appeared there.
            if (mainSecond.isNotEmpty()) {
                add(mainSecond)
            }
        }.toList()
    }

    private fun searchVideos(resources: List<ResourceDTO>?): List<String> {
        // Keeps only resources whose type is exactly "VIDEO", replacing a missing original with an
        // empty string; a null list gives an empty list.
        return resources?.filter { it.type == "VIDEO" }?.map { it.original ?: "" } ?: emptyList()
    }
}
