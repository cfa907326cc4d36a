/*
 * Wraps an optional attribute-value DTO, giving 0 or an empty name when absent; empty unless id is
 * positive.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common

import dratalia.ru.auto3n.modules.web.model.dto.shop.products.AttributeValueDTO

class AttributeValue (
    private val dto: AttributeValueDTO? = null
) {
    fun isEmpty() = dto == null || dto.id <= 0

    fun getId() = dto?.id ?: 0

    fun getName() = dto?.name ?: ""
}
