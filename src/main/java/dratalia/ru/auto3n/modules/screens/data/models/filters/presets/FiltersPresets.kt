/*
 * Keeps sets of filter presets and moves them to and from filter attributes. Presets count as
 * alike when sameAttributes says so, and the toggling methods cast each preset to FilterPreset and
 * change its active state in place. getAsAttributesFilters merges preset values into
 * multiple-choice attributes keyed by attribute id. getAsAttributiveFilters makes one boolean
 * attribute per preset, and actualize with asIds set reads such attributes back onto cloned
 * presets by id.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.presets

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFiltersPresets
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant

class FiltersPresets : EFiltersPresets {

    /**
     * Deactivates every preset in place; the list built by map is discarded, and any element that
     * is not a FilterPreset throws ClassCastException.
     */
    override fun drop(set: Set<EFilterPreset>) { set.map { preset -> (preset as FilterPreset).deactivate() } }

    override fun hasActive(set: Set<EFilterPreset>) = set.any { preset -> preset.isActive }

    override fun getActivePresets(set: Set<EFilterPreset>) = set.filterTo(mutableSetOf()) { it.isActive }

    /**
     * The Int id is widened to Long for the match; when nothing matches, the result is
     * FilterPreset.empty() rather than null.
     */
    override fun getPresetById(id: Int, set: Set<EFilterPreset>)
            = set.firstOrNull { it.id == id.toLong() } ?: FilterPreset.empty()

    /**
     * The && short-circuits, so add runs only for targets that sameAttributes accepts; ids keep
     * the set's iteration order.
     */
    override fun getIdsSamePresets(preset: EFilterPreset, set: Set<EFilterPreset>)
            = mutableListOf<Long>().apply { set.forEach { targetPreset -> preset.sameAttributes(targetPreset) && add(targetPreset.id) } }

    override fun activateAllAs(what: Set<EFilterPreset>, set: Set<EFilterPreset>): Set<EFilterPreset> {
        // Each target matching any pattern is activated, at a cost of what.size times set.size
        // comparisons; the same set is returned.
        what.forEach { pattern -> set.forEach { targetPreset -> if (pattern.sameAttributes(targetPreset)) (targetPreset as FilterPreset).activate() } }
        return set
    }

    override fun deactivateAllAs(what: Set<EFilterPreset>, set: Set<EFilterPreset>): Set<EFilterPreset> {
        what.forEach { pattern -> set.forEach { targetPreset -> if (pattern.sameAttributes(targetPreset)) (targetPreset as FilterPreset).deactivate() } }
        return set
    }

    /**
     * onEach returns the same set after changing the matching presets in place.
     */
    override fun activateAllAs(what: EFilterPreset, set: Set<EFilterPreset>)
        = set.onEach { targetPreset -> if (what.sameAttributes(targetPreset)) (targetPreset as FilterPreset).activate() }

    override fun deactivateAllAs(what: EFilterPreset, set: Set<EFilterPreset>)
        = set.onEach { targetPreset -> if (what.sameAttributes(targetPreset)) (targetPreset as FilterPreset).deactivate() }

    // Spreads the active state between presets that share the same attributes
    override fun checkSame(set: Set<EFilterPreset>): Set<EFilterPreset> {
        // result only records presets already reached as matches so they are not scanned again as
        // sources; the method returns the input set.
        val result = mutableSetOf<EFilterPreset>()
        val temp = set.toList()
        val bound = set.size - 1

        temp.forEachIndexed { index, source ->
            if (!result.any { it.id == source.id } && index <= bound) {
                // Scans from the last element back to the source itself. A match that is active
                // activates the source; otherwise an active source activates the match.
                for (i in bound downTo index) {
                    if (temp[i].sameAttributes(source)) {
                        if (temp[i].isActive) (source as FilterPreset).activate()
                        else if (source.isActive) (temp[i] as FilterPreset).activate()
                        result.add(temp[i])
                    }
                }
                // Needed because the source may turn active only partway through the first scan.
                // With three alike presets where only index 1 is active, the first pass for source
                // 0 skips index 2, activates 0 at index 1, and this pass then activates index 2.
                if (source.isActive) for (i in bound downTo index) {
                    if (temp[i].sameAttributes(source)) (temp[i] as FilterPreset).activate()
                }
            }
        }
        return set
    }

    override fun getAsAttributesFilters(set: Set<EFilterPreset>) = mutableListOf<EFilterAttribute>().apply {
        set.forEach { preset ->
            preset.values.forEach { value ->
                val target = FilterVariant(value.valueId, value.value)
                var isActive = false

                // Finds the first attribute with the value's attributeId and adds the variant to
                // its options, also marking it selected when the preset is active; return@loop
                // stops the search there. The cast holds because this list only ever receives
                // FilterAttributeAsMultiple.
                run loop@ {
                    forEach { filterAttribute ->
                        if (value.attributeId == filterAttribute.id) {
                            (filterAttribute as FilterAttributeAsMultiple).put(target)
                            if (preset.isActive) filterAttribute.activate(target)
                            isActive = true
                            return@loop
                        }
                    }
                }

                // With no attribute yet for this id, a new one starts with the variant as its only
                // option, selected only if the preset is active.
                if (!isActive) add(
                        FilterAttributeAsMultiple(
                                value.attributeId,
                                value.attributeName,
                                mutableSetOf(target),
                                if (preset.isActive) mutableSetOf(target) else hashSetOf()
                        )
                )
            }
        }
    }.toSet()

    override fun getAsAttributiveFilters(
            set: Set<EFilterPreset>,
            categorized: Boolean
    ) = mutableListOf<EFilterAttribute>().apply {
        set.forEach { preset ->
            val valueIds = mutableListOf<Long>()
            val current = FilterAttributeAsBoolean(preset.id, preset.name, preset.isActive, valueIds)
            preset.values.forEach { valueIds.add(it.valueId) }
            // The style is set only when categorized: mainSet gives AS_RECOMMENDED, any other
            // preset gives AS_CHANGE_VARIANTS.
            if (categorized) {
                if ((preset as FilterPreset).mainSet) current.style = FilterAttribute.Style.AS_RECOMMENDED
                else current.style = FilterAttribute.Style.AS_CHANGE_VARIANTS
            }
            add(current)
        }
    }.toSet()

    override fun actualize(
            where: Set<EFilterPreset>,
            what: Set<EFilterAttribute>,
            asIds: Boolean
    ): Set<EFilterPreset> = mutableListOf<EFilterPreset>().apply {
        // Without asIds, each preset is rebuilt by its own actualize from the attributes.
        if (!asIds) where.forEach { add((it as FilterPreset).actualize(what)) }
        else where.forEach { preset ->
            (preset as FilterPreset).clone().apply {
                run executing@{
                    what.forEach { current ->
                        if (preset.id == current.id) {
                            if (current.isActive) activate()
                            else deactivate()
                            when ((current as FilterAttribute).style) {
                                FilterAttribute.Style.AS_RECOMMENDED -> mainSet = true
                                else -> mainSet = false
                            }
                            return@executing
                        }
                    }
                }
                add(this)
            }
        }
    }.toSet()
}
