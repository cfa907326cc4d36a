/*
 * Wraps the returned filter presets in a set, so duplicate presets collapse to one.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.presets.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset

data class PresetsDataResult(
    val presets: Set<EFilterPreset>,
)
