/*
 * Combines current filter parameters with a preset by copying the current filters, then either
 * merging each preset filter into the copy with the same id or adding a copy of it. Clones are
 * used throughout, so neither the input params nor the presets are changed by the merge.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mergers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFiltersParams
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFiltersPresets
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers.FiltersMergers
import dratalia.ru.auto3n.modules.screens.data.models.filters.FilterParam
import dratalia.ru.auto3n.modules.screens.data.models.gcs.filters.FiltersParams

internal class FiltersMergersImpl : FiltersMergers {

    override fun merge(params: EFiltersParams, presets: EFiltersPresets): EFiltersParams {
        val sourceFilters = params.filters
        val presetFilters = presets.getAsFilters()

        // Each filter is cast to FilterParam, so any other EFiltersParams implementation causes a
        // ClassCastException. Collecting into a HashSet means the output does not keep the
        // original filter order.
        val result = sourceFilters
            .map { it as FilterParam }
            .map { it.clone() as FilterParam }
            .toHashSet()

        presetFilters
            .map { it as FilterParam }
            .forEach { preset ->
                var found = false
                // Only the first filter with a matching id receives the preset; the loop stops
                // after that.
                for (filter in result) {
                    if (preset.id == filter.id) {
                        filter.merge(preset)
                        found = true
                        break
                    }
                }
                if (found.not()) {
                    // A preset with no matching id is added as a clone, so later changes to the
                    // result do not reach the preset object.
                    result += preset.clone() as FilterParam
                }
            }

        return FiltersParams(result)
    }
}
