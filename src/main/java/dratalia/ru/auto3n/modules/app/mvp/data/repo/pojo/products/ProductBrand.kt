/*
 * Adapts a product brand DTO to EProductBrand, passing the id through and mapping a null name to
 * "".
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductBrand
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductBrandDTO

class ProductBrand(private val dto: ProductBrandDTO) : EProductBrand {
  override val id: Int
    get() = dto.id
  override val name: String
    get() = dto.name ?: ""
}
