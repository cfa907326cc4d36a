/*
 * Named collection of filter presets that can be read as presets or as filter parameters, each
 * either in full or as the selected subset.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EFiltersPresets : Entity {

    fun getAsFilters(): Set<EFilterParam>

    fun getAsFiltersSelected(): Set<EFilterParam>

    fun getName(): String

    fun getPresets(): Set<EFilterPreset>

    fun getSelectedPresets(): Set<EFilterPreset>

    fun hasPresets(): Boolean

    fun hasSelected(): Boolean
}
