/*
 * Breadcrumb request variant that carries only the target category's integer id.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos

data class CatalogsBreadcrumbsData(val categoryId: Int) :
  CatalogsBreadcrumbsBaseData()
