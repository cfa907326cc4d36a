/*
 * Describes the catalog context a cart item was added from: vehicle identifiers, the catalog,
 * group and unit ids, and the search query, so that the item can lead back into the catalog.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECartItemContextInfo : Entity{
    /**
     * Nullable; -1 or null means no category.
     */
    var gcsCategory: Long?

    fun hasScheme(): Boolean

    val brand: String
    val catalog: String
    val catalogCategoryId: String
    val catalogCodeOnImage: String
    val catalogGroupId: String
    val catalogUnitId: String
    val catalogVehicleId: String
    val detailCode: String
    val frame: String
    val searchPositionSelected: String
    val searchQuery: String
    val searchQueryId: String
    val ssd: String
    val vehicleProfileId: String
    val vin: String
}
