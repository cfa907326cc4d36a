/*
 * Describes a catalog brand that a vehicle can bind to: identifying strings, an image, a models
 * flag, and its lists of features and extensions.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECatalogVehicleBindableBrand: Entity {
    val models: Boolean
    val image: String
    val brand: String
    val code: String
    val name: String
    val features: List<ECatalogFeature>
    val extensions: List<ECatalogExtension>
}
