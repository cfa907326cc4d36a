/*
 * Wraps a CatalogFeatureDTO as an ECatalogFeature whose name is read from the DTO on each access,
 * with null becoming an empty string.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.original_cataogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalogFeature
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.CatalogFeatureDTO

class CatalogFeature(private val dto: CatalogFeatureDTO) : ECatalogFeature {

    override val name: String
        get() = dto.name ?: ""
}
