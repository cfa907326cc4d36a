/*
 * Adapts a product attribute DTO to EProductAttribute, mapping null ids to 0 and a null name to
 * "".
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductAttribute
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductAttributeDTO

class ProductAttribute(private val dto: ProductAttributeDTO) : EProductAttribute {
  /**
   * The setter stores a local value. The getter prefers that value and falls back to the DTO's
   * value, or "", so assigning "" brings back the DTO value.
   */
  override var value: String = ""
    get() {
      return if (field.isNotEmpty()) {
        field
      } else {
        dto.value ?: ""
      }
    }

  override val nameId: Int
    get() {
      return dto.nameId ?: 0
    }

  override val name: String
    get() {
      return dto.name ?: ""
    }

  override val valueId: Int
    get() {
      return dto.valueId ?: 0
    }

  override val attributeId: Int
    get() {
      return dto.attributeId
    }


}
