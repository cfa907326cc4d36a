/*
 * Wraps a list of ECatalog entities as one immutable result value.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalog

data class OriginalCatalogListDataResult(val catalogs: List<ECatalog>)
