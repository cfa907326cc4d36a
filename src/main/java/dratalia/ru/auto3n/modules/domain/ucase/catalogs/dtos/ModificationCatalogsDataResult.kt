/*
 * Result holding a catalogs tree, a list of Long-to-EGroup pairs, and a modification id that
 * defaults to 0.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup

data class ModificationCatalogsDataResult(
    val catalogs: ECatalogsTree,
    val pairs: List<Pair<Long, EGroup>>,
    val modificationId: Long = 0L,
) : CatalogsDataResult()
