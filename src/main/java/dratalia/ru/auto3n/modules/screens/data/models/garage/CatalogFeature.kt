/*
 * Wraps a catalog feature name; the feature counts as empty exactly when that name is empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogFeature

data class CatalogFeature(
    override val name: String = "",
) : ECatalogFeature {

    override fun isEmpty(): Boolean = name.isEmpty()
}
