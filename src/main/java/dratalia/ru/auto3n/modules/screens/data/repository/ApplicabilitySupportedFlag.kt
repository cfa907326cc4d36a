/*
 * Reduces a product type response to a single Boolean, so it can be passed wherever a plain
 * function value is expected.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.products.type.ProductTypeInfoResponseDTO

private object ApplicabilitySupportedFlag : (ProductTypeInfoResponseDTO) -> Boolean {

    override fun invoke(it: ProductTypeInfoResponseDTO): Boolean {
        // A null flag counts as false, so an unknown type is never reported as supported.
        return it.applicabilitySupported ?: false
    }
}
