/*
 * Wraps one boolean flag, mode, as an immutable value with data-class equality.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos

data class OriginalCatalogListData(val mode: Boolean)
