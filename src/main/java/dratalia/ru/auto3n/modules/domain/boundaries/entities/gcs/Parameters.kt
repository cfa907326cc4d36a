/*
 * Mutable request parameters with an image flag and lists of manufacturers, vehicle brands,
 * marketing actions and attributes.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

data class Parameters(
    var includeImages: Boolean = false,
    var manufacturers: List<EParameter> = emptyList(),
    var vehicleBrands: List<EParameter> = emptyList(),
    var marketingActions: List<EParameter> = emptyList(),
    var attributes: List<EAttribute> = emptyList()
) : Entity {

    /**
     * Only manufacturers, vehicleBrands and attributes are checked, so includeImages or a
     * non-empty marketingActions list still counts as empty.
     */
    override fun isEmpty(): Boolean {
        return manufacturers.isEmpty() && vehicleBrands.isEmpty() && attributes.isEmpty()
    }
}
