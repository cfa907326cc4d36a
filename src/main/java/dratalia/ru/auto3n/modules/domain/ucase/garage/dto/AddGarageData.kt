/*
 * Request to add a vehicle from chosen brand, model, model type and modification. As a GarageData
 * subclass, it can be routed by code that switches over requests.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification

/**
 * automatic defaults to false when the caller leaves it out.
 */
data class AddGarageData(
    val brand: EBrand,
    val model: EModel,
    val modelType: EModelType,
    val modification: EModification,
    val automatic: Boolean = false,
) : GarageData()
