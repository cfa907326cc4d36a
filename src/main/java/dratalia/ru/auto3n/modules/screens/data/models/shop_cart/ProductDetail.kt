package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EProductDetail
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related.ProductDetailDTO

/**
 * A null field and an "" field compare unequal, yet read the same through the getters.
 */
data class ProductDetail(private val brand: String? = "", private val oem: String? = "",
                         private val brandId: Long? = 0, private val detailId: Long? = 0,
                         private val name: String? = "", private val score: Int = 0) : EProductDetail {

    /**
     * A null DTO, or any null DTO field, falls back to "" or 0, so this path never stores nulls.
     */
    constructor(raw: ProductDetailDTO?) : this(raw?.brand ?: "", raw?.oem ?: "",
            raw?.brandId ?: 0L, raw?.detailId ?: 0L,
            raw?.name ?: "", raw?.score ?: 0)

    /**
     * Unlike Detail, empty only when both brand and oem are empty.
     */
    override fun isEmpty(): Boolean {
        return getBrand().isEmpty() && getOem().isEmpty()
    }

    override fun getOem(): String {
        return oem ?: ""
    }

    override fun getName(): String {
        return name ?: ""
    }

    override fun getBrand(): String {
        return brand ?: ""
    }

    override fun getBrandId(): Long {
        return brandId ?: 0L
    }

    override fun getDetailId(): Long {
        return detailId ?: 0L
    }

    companion object {
        fun empty(): ProductDetail {
            return ProductDetail("", "", 0, 0, "", 0)
        }
    }
}
