/*
 * Reads a product type DTO's nullable applicability flag as a plain Boolean, mapping null to
 * false.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductTypeInfoDTO

object ApplicabilitySupportedMapper : (ProductTypeInfoDTO) -> Boolean {
    override fun invoke(it: ProductTypeInfoDTO): Boolean =
        it.applicabilitySupported ?: false
}
