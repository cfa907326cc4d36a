/*
 * Adapts a CatalogDTO to the domain ECatalog interface, reading every value from the DTO on each
 * access and substituting an empty string or false for nulls. Feature and extension DTOs are
 * wrapped in CatalogFeature and CatalogExtension objects, so the domain layer never handles the
 * DTO types.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.original_cataogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalog
import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalogExtension
import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalogFeature
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.CatalogDTO

class Catalog(private val dto: CatalogDTO) : ECatalog {

    override val brand: String
        get() = dto.brand ?: ""

    override val code: String
        get() = dto.code ?: ""

    override val name: String
        get() = dto.name ?: ""

    override val image: String
        get() = dto.image ?: ""

    override val models: Boolean
        get() = dto.models ?: false

    /**
     * Rebuilt on every read, so each access wraps the DTO's current features in new CatalogFeature
     * objects and returns a separate list.
     */
    override val features: List<ECatalogFeature>
        get() = initFeatures(dto)

    override val extensions: List<ECatalogExtension>
        get() = initExtensions(dto)

    private fun initFeatures(dto: CatalogDTO): List<ECatalogFeature> {

        val features = arrayListOf<ECatalogFeature>()

        // A null features list yields an empty list.
        dto.features?.forEach { f ->

            features.add(CatalogFeature(f))
        }

        return features.toList()
    }

    private fun initExtensions(dto: CatalogDTO): List<ECatalogExtension> {

        val catalogExtensions = arrayListOf<ECatalogExtension>()

        // A null extensions list returns an empty list, the same outcome initFeatures reaches
        // through its safe call.
        if (dto.extensions != null) {

            dto.extensions!!.forEach { ce ->

                catalogExtensions.add(CatalogExtension(ce))
            }

            return catalogExtensions.toList()
        }

        return listOf()
    }
}
