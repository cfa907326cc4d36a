/*
 * One CatalogsDataResult variant, carrying a list of original brand catalogs.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand

data class BrandCatalogsDataResult(
    val brandCatalogs: List<EOriginalBrand>
) : CatalogsDataResult()
