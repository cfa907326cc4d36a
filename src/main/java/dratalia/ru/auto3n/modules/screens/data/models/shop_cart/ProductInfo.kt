/*
 * Shopping-cart product model behind EProductInfo. empty() supplies a placeholder, and the
 * three-argument constructor fills attributes, images and the main image with empty values.
 * Whether a product counts as empty depends only on its id.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EProductDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EProductInfo

data class ProductInfo (
    override val productId: Long,
    override val productTypeId: Long,
    override val detail: ProductDetail,
    override val attributes: List<EAttribute>,
    override val mainImage: String,
    override val images: List<String>
): EProductInfo {
    companion object {
        fun empty() = ProductInfo(
            productId = 0,
            productTypeId = 0,
            detail = ProductDetail.empty(),
            attributes = listOf(),
            mainImage = "",
            images = listOf()
        )
    }
    constructor(
        productId: Long,
        productTypeId: Long,
        detail: ProductDetail
    ) : this(
        productId = productId,
        productTypeId = productTypeId,
        detail = detail,
        attributes = listOf(),
        mainImage = "",
        images = listOf()
    )

    /**
     * Any id of zero or below counts as empty, so empty() (id 0) reports true whatever its other
     * fields hold.
     */
    override fun isEmpty() = productId <= 0
}
