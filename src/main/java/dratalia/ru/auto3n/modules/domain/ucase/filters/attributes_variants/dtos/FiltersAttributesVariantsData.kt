/*
 * Abstract input holding the set of filter attributes for variant queries.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

abstract class FiltersAttributesVariantsData(open var filterAttributes: Set<EFilterAttribute>)
