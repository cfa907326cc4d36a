/*
 * Passes the PresetsAvailabilityAttributeDTO list through unchanged, typed as Iterable, so that
 * each preset can then be handed to a per-item mapper.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets.PresetsAvailabilityAttributeDTO

internal object PresetsAsIterable : (List<PresetsAvailabilityAttributeDTO>) -> Iterable<PresetsAvailabilityAttributeDTO> {
    override fun invoke(presets: List<PresetsAvailabilityAttributeDTO>): Iterable<PresetsAvailabilityAttributeDTO> = presets
}
