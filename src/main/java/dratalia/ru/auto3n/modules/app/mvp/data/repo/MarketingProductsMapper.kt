/*
 * Turns a product search response into Products, mapping each DTO to a ProductInfo and keeping the
 * response's total beside the list.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.Products
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductSearchResponseDTO

internal object MarketingProductsMapper : Function1<ProductSearchResponseDTO, Products> {
    override fun invoke(it: ProductSearchResponseDTO): Products {
        val list = mutableListOf<ProductInfo>()
        // Null data and empty data both give an empty list, while total is still taken from the
        // response.
        if (it.data?.isNotEmpty() == true) {
            it.data!!.forEach { dto ->
                list.add(ProductInfo(dto))
            }
        }
        return Products(it.total, list)
    }
}
