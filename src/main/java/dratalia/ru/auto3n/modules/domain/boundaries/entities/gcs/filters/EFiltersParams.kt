/*
 * Entity wrapping a Set of EFilterParam, so equal parameters appear only once.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EFiltersParams : Entity {

    val filters: Set<EFilterParam>
}
