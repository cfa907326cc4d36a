/*
 * Collects the presets into a Set, dropping duplicates by equals while keeping their first-seen
 * iteration order.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset

internal object FilterPresetsToSet : (List<EFilterPreset>) -> Set<EFilterPreset> {
    override fun invoke(presets: List<EFilterPreset>): Set<EFilterPreset> = presets.toSet()
}
