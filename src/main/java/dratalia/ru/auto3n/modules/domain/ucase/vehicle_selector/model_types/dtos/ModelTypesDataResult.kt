/*
 * Model-type output; ModelTypesCase fills both lists in the same descending start-year order.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType

data class ModelTypesDataResult(
    val modelTypes: List<EModelType>,
    val pairs: List<Pair<Long, EModelType>>
)
