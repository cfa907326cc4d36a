/*
 * Groups EOriginalBrand lists into separate vehicle, truck and moto collections. Each list
 * defaults to empty, so a no-argument instance holds no brands.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EGCSCatalogsMapping
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand

data class GCSCatalogsMapping(
    override val vehicleBrands: List<EOriginalBrand> = emptyList(),
    override val truckBrands: List<EOriginalBrand> = emptyList(),
    override val motoBrands: List<EOriginalBrand> = emptyList(),
) : EGCSCatalogsMapping
