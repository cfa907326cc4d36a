/*
 * Operations linking sets of EFilterPreset with sets of EFilterAttribute. actualize takes presets
 * and attributes and returns presets. The getAs methods return attribute sets built from presets.
 * The remaining methods activate, deactivate, compare, drop, filter or look up presets within a
 * given set.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset

interface EFiltersPresets {

    /**
     * asIds defaults to false, so callers omit it unless they need the other mode.
     */
    fun actualize(where: Set<EFilterPreset>, what: Set<EFilterAttribute>, asIds: Boolean = false): Set<EFilterPreset>
    fun activateAllAs(what: EFilterPreset, presets: Set<EFilterPreset>): Set<EFilterPreset>
    /**
     * Overload taking a set of presets instead of one; the single-preset form above takes one
     * EFilterPreset.
     */
    fun activateAllAs(what: Set<EFilterPreset>, presets: Set<EFilterPreset>): Set<EFilterPreset>
    fun deactivateAllAs(what: EFilterPreset, presets: Set<EFilterPreset>): Set<EFilterPreset>
    /**
     * Set-taking counterpart of the single-preset deactivateAllAs above.
     */
    fun deactivateAllAs(what: Set<EFilterPreset>, presets: Set<EFilterPreset>): Set<EFilterPreset>
    fun getAsAttributesFilters(presets: Set<EFilterPreset>): Set<EFilterAttribute>
    /**
     * categorized defaults to false, so plain calls pass only the presets.
     */
    fun getAsAttributiveFilters(presets: Set<EFilterPreset>, categorized: Boolean = false): Set<EFilterAttribute>
    fun hasActive(presets: Set<EFilterPreset>): Boolean
    /**
     * Returns a list of Long ids, matching the id type of filter attributes.
     */
    fun getIdsSamePresets(preset: EFilterPreset, presets: Set<EFilterPreset>): List<Long>
    fun checkSame(presets: Set<EFilterPreset>): Set<EFilterPreset>
    fun drop(presets: Set<EFilterPreset>)
    fun getActivePresets(presets: Set<EFilterPreset>): Set<EFilterPreset>
    /**
     * Returns null when no match is found in presets, so callers must handle the nullable result;
     * the id here is an Int.
     */
    fun getPresetById(id: Int, presets: Set<EFilterPreset>): EFilterPreset?

}
