/*
 * Abstract result holding total and count as Long values, plus a set of lockable filters that is
 * empty when not given.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

abstract class FiltersAttributesVariantsDataResult(open val total: Long,
                                                   open val count: Long,
                                                   open val lockableFilters: Set<EFilterAttribute> = setOf())
