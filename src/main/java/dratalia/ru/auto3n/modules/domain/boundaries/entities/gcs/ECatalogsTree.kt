/*
 * A tree of catalog groups rooted at the top list, with counts of levels and children and lookups
 * by numeric id, external id or text query.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECatalogsTree: Entity {
    val levels: Int
    val children: Int
    val top: List<EGroup>

    fun searchBy(id: Long): EGroup?
    fun searchBy(externalId: String): EGroup?
    fun searchWith(query: String): List<EGroup>?
    fun getChildrenBy(id: Long): Int
}
