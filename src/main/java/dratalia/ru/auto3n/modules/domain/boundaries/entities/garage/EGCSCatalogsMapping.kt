/*
 * Splits original brands into three separate lists for vehicles, trucks and motorcycles, each
 * entry an EOriginalBrand that also carries its own type.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand

interface EGCSCatalogsMapping {
    val vehicleBrands: List<EOriginalBrand>
    val truckBrands: List<EOriginalBrand>
    val motoBrands: List<EOriginalBrand>
}
