/*
 * Combines EFiltersParams with EFiltersPresets and returns the params type, so the result can go
 * wherever params are expected.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFiltersParams
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFiltersPresets

interface FiltersMergers {

    fun merge(params: EFiltersParams, presets: EFiltersPresets): EFiltersParams

}
