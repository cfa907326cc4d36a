/*
 * Result variant with brand catalogs that callers can tell apart from BrandCatalogsDataResult by
 * type alone.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand

data class EmptyModificationInfoResult(
    val brandCatalogs: List<EOriginalBrand>
) : CatalogsDataResult()
