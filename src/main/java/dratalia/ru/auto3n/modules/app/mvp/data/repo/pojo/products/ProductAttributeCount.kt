/*
 * Adapts an attribute-count DTO to EProductAttributeCount. The nested value DTOs are wrapped once,
 * at construction, into ProductAttributeValue objects that values then exposes. The id comes
 * straight from the DTO, and a null name is read as "".
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductAttributeCount
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductAttributeCountDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductAttributeValueCountDTO

class ProductAttributeCount(private val dto: ProductAttributeCountDTO) : EProductAttributeCount {

    override val id: Int
        get() = dto.id

    override val name: String
        get() = dto.name ?: ""

    /**
     * Declared above the init block so that it is already created when that block fills it;
     * property initializers and init blocks run in source order.
     */
    private val valueList = ArrayList<EProductAttributeCount.EProductAttributeValue>()

    override val values: List<EProductAttributeCount.EProductAttributeValue>
        get() = valueList

    init {
        // A null or empty DTO list leaves valueList empty.
        if (dto.values?.isNotEmpty() == true)
            dto.values?.forEach {
                valueList.add(ProductAttributeValue(it))
            }
    }

    /**
     * Wraps one attribute value with its count, mapping a null name to "".
     */
    class ProductAttributeValue(private val dto: ProductAttributeValueCountDTO) :
        EProductAttributeCount.EProductAttributeValue {

        override val id: Int
            get() = dto.id

        override val count: Int
            get() = dto.count

        override val name: String
            get() = dto.name ?: ""

    }

}
