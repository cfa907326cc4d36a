/*
 * Builds the domain catalogs tree by passing the mapped EGroup list straight to CatalogsTree,
 * which is exposed through the ECatalogsTree type.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.CatalogsTree

internal object CatalogsTreeFactory : (List<EGroup>) -> ECatalogsTree {
    override fun invoke(catalogs: List<EGroup>): ECatalogsTree =
        CatalogsTree(catalogs)
}
