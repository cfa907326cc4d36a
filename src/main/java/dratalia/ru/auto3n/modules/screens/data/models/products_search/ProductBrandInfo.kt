/*
 * Adapts a brand info DTO to the domain brand interface. It passes the integer id and the name
 * through unchanged on every read.
 */
package dratalia.ru.auto3n.modules.screens.data.models.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductBrandInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.brands.BrandInfoDTO

data class ProductBrandInfo(
    private val raw: BrandInfoDTO
): EProductBrandInfo {
    override val id: Int
        get() = raw.id
    override val name: String
        get() = raw.name
}
