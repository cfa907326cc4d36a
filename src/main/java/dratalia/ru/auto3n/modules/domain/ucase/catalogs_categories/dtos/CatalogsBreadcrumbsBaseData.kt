/*
 * Sealed root type, so the two breadcrumb request variants form a closed set.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos

sealed class CatalogsBreadcrumbsBaseData
