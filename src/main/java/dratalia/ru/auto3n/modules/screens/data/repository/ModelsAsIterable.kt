/*
 * Returns the given ModelDTO list itself, widened to Iterable for steps that accept any iterable.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelDTO

internal object ModelsAsIterable : (List<ModelDTO>) -> Iterable<ModelDTO> {
    override fun invoke(models: List<ModelDTO>): Iterable<ModelDTO> = models
}
