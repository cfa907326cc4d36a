/*
 * Implements ECatalogVehicleBindableBrand as a data class that holds a brand's identifiers and
 * image, a models flag, and its catalog features and extensions.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogExtension
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogFeature
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogVehicleBindableBrand

/**
 * All fields default to blank strings, false or empty lists, so a no-argument instance counts as
 * empty under isEmpty.
 */
internal data class VehicleBindableBrand(
    override val brand: String = "",
    override val code: String = "",
    override val name: String = "",
    override val image: String = "",
    override val models: Boolean = false,
    override val features: List<ECatalogFeature> = emptyList(),
    override val extensions: List<ECatalogExtension> = emptyList()
): ECatalogVehicleBindableBrand {
    /**
     * Only the brand and code strings decide emptiness, so an instance with both empty still
     * reports empty even with features present.
     */
    override fun isEmpty(): Boolean = brand.isEmpty() && code.isEmpty() && code.isEmpty()
}
