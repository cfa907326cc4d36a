/*
 * Input for a model-type lookup: the model id and applicability group.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.dtos

data class ModelTypesData(
    val modelId: Long,
    val applicabilityGroup: Int
)
