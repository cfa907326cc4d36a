/*
 * Holds the brand list returned by the original-brands lookup.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_brands.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand

data class OriginalBrandsDataResult(
    val originalBrands: List<EOriginalBrand>
)
