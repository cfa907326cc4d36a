/*
 * Filter parameter Entity holding only a Long id and a name.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EFilterParam : Entity {

    val id: Long

    val name: String
}
