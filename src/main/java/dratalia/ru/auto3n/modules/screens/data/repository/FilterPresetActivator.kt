package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.screens.data.models.filters.presets.FilterPreset

// Activates the main preset, or the first one when none is marked as main
internal object FilterPresetActivator : (List<EFilterPreset>) -> List<EFilterPreset> {
    override fun invoke(presets: List<EFilterPreset>): List<EFilterPreset> = presets.also {
        // An empty list is returned untouched. Every element must be a FilterPreset or the cast
        // throws. Only the first main preset found is activated.
        if (presets.isNotEmpty())
            presets.find {
                (it as FilterPreset).mainSet
            }?.also {
                (it as FilterPreset).activate()
            } ?: (presets.first() as FilterPreset).activate()
        }
}
