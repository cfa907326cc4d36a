/*
 * Converts each PresetsAvailabilityAttributeDTO into an EFilterPreset by delegating to
 * FiltersMappers.mapPreset, so the preset conversion can be passed around as a plain function
 * value.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.FiltersMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets.PresetsAvailabilityAttributeDTO

internal class FilterPresetMapper(private val receiver: FiltersMappers) : (PresetsAvailabilityAttributeDTO) -> EFilterPreset {
    override fun invoke(dto: PresetsAvailabilityAttributeDTO): EFilterPreset = receiver.mapPreset(dto)
}
