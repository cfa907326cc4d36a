/*
 * Brand lookup output: the brand list and Long-keyed brand pairs.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand

data class BrandsDataResult(
    val brands: List<EBrand>,
    val pairs: List<Pair<Long, EBrand>>
)
