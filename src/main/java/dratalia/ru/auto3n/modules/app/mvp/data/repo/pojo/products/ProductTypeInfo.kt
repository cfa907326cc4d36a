/*
 * Adapts an optional ProductTypeInfoDTO to EProductTypeInfo and answers false, 0 or an empty
 * string for each scalar when the DTO or field is null. Attributes are converted on first access
 * and kept in a cache that later calls return directly.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.AttributeValue
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductTypeInfo
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductTypeInfoDTO

class ProductTypeInfo(private val dto: ProductTypeInfoDTO? = null) : EProductTypeInfo {
    private val attributeCache = ArrayList<Attribute>()

    override val isApplicabilitySupported: Boolean
        get() = dto?.applicabilitySupported ?: false
    override val isVinApplicabilitySupported: Boolean
        get() = dto?.vinApplicabilitySupported ?: false
    override val id: Int
        get() = dto?.id ?: 0
    override val name: String
        get() = dto?.name ?: ""
    override val attributes: List<Attribute>
        get() {
            // The cache itself is returned. If the DTO yields no attributes, the cache stays empty
            // and this conversion runs again on every call.
            if (attributeCache.isNotEmpty()) return attributeCache

            dto?.attributes.orEmpty().forEach { dtoAttr ->
                val attributeList = ArrayList<AttributeValue>()
                dtoAttr.values.orEmpty().forEach { dtoAttrVal ->
                    attributeList.add(AttributeValue(dtoAttrVal))
                }
                // Each attribute keeps its id as a string, gets an empty third argument, and
                // carries its values converted in order; null values give an empty list.
                attributeCache.add(
                    Attribute(
                        dtoAttr.id.toString(),
                        dtoAttr.name,
                        "",
                        attributeList
                    )
                )
            }
            return attributeCache
        }
}
