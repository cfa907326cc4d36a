/*
 * Wraps the category set that FiltersCategoriesCase builds from the product-types request.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.categories.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

data class FiltersCategoriesDataResult(val categories: Set<EFilterAttribute>)
