/*
 * Turns a search-by-VIN response into Products. It wraps every data entry in ProductInfo in the
 * original order and passes total through as is.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products.ProductInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.Products
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductSearchResponseDTO

internal object WebRepositoryImplGetProductsByVin1 : (ProductSearchResponseDTO) -> Products {

    override fun invoke(dto: ProductSearchResponseDTO): Products {
        val products = mutableListOf<ProductInfo>()

        // A null data list throws at the !!. An empty one yields a Products with no block entries,
        // but total is still copied.
        dto.data!!.let {
            if (it.isNotEmpty())
                it.forEach { info ->
                    products.add(ProductInfo(dto = info))
                }
        }

        return Products(
            total = dto.total,
            block = products
        )
    }
}
