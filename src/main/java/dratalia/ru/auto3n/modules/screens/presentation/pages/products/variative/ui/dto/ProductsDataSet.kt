/*
 * Sealed base for the argument sets that open a products screen. Subclasses pass ids and display
 * text through the constructor, while the mutable fields below start at defaults and can be
 * changed after construction.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

sealed class ProductsDataSet(
    open var productTypeId: Long,
    open val applicabilityGroup: Long,
    open val title: String,
    @Suppress("unused") open val subTitle: String,
    @Suppress("unused") open val gcsCategoryId: Long?,
    @Suppress("unused") open val gcsSubCategoryId: Long? = null,
) : DataSet {
    var vehicleType: VehicleType = VehicleType.NONE
    var group: EGroup? = null
    var isFromGarage: Boolean = false
    var startFromCatalogs: Boolean = true

    /**
     * The body is empty, so only subclasses that override this react to garage availability.
     */
    open fun setGarageAvailability(availability: Boolean) {
        // No-op by default
    }
}
