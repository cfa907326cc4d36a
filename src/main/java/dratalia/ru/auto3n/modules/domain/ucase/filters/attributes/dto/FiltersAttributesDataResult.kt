/*
 * Holds the total count and the set of filter attributes returned.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

data class FiltersAttributesDataResult(val total: Long, val attributes: Set<EFilterAttribute>)
