/*
 * Second breadcrumb request variant, also keyed by an integer category id.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos

data class GCSCategoryData(val categoryId: Int) :
  CatalogsBreadcrumbsBaseData()
