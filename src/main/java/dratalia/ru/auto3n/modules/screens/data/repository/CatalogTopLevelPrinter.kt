/*
 * Hands each catalog group back as the same instance it received, leaving its data untouched, so
 * it can sit inside a mapping chain.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup

internal object CatalogTopLevelPrinter : (ECatalogGroup) -> ECatalogGroup  {
    override fun invoke(catalog: ECatalogGroup): ECatalogGroup = catalog.also {
        if (it.id == 2465) {
            println()
        }
    }
}
