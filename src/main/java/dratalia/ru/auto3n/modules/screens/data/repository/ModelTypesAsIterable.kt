/*
 * Gives back the same ModelTypeDTO list typed as Iterable, without copying or changing its
 * elements.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelTypeDTO

internal object ModelTypesAsIterable : (List<ModelTypeDTO>) -> Iterable<ModelTypeDTO> {
    override fun invoke(modelsTypes: List<ModelTypeDTO>): Iterable<ModelTypeDTO> = modelsTypes
}
