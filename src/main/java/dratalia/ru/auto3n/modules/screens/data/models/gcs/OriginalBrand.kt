package dratalia.ru.auto3n.modules.screens.data.models.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

/**
 * Every property has a default, so OriginalBrand() builds an empty brand, and data-class equality
 * compares all four fields.
 */
data class OriginalBrand(
    override val originalName: String = "",
    override val id: Int = 0,
    override val type: VehicleType = VehicleType.NONE,
    override val brand: EBrand = Brand.empty(),
) : EOriginalBrand
