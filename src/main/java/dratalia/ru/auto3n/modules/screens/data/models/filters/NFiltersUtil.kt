/*
 * Builds and combines sets of filter parameters. from() turns presets into one multi-choice filter
 * per attribute. merge() works on clones of the base set and folds the second set in by id.
 * concat() only adds filters whose id is new and wraps the result with pack(). Each cast throws
 * ClassCastException when an element is another type.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterParam
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFiltersParams
import dratalia.ru.auto3n.modules.screens.data.models.gcs.filters.FiltersParams

object NFiltersUtil {

    fun hasSelected(filters: Set<EFilterParam>) = filters.any { (it as FilterParam).isActive() }

    /**
     * Names are joined with ", " in the set's iteration order, so presets A and B give "A, B", and
     * an empty set gives "".
     */
    fun nameBy(presets: Set<EFilterPreset>): String {
        return presets.toList().let {
            val builder = StringBuilder()
            for (i in it.indices) {
                builder.append(it[i].name); if (i < it.size - 1) builder.append(", ")
            }
            builder.toString()
        }
    }

    fun from(presets: Set<EFilterPreset>): Set<EFilterParam> {
        val list = mutableListOf<FilterParam>()
        presets.forEach { preset ->
            preset.values.forEach {
                var exist = false
                // an attribute already collected gets the value added to its filter
                for (filter in list) {
                    if (it.attributeId == filter.id) {
                        (filter as FilterParamAsMultiple).apply {
                            val variant = FilterParamAsMultiple.NVariant(it.valueId, name = it.attributeName, value = it.value)
                            putVariants(variant)
                            putSelected(variant)
                        }
                        exist = true
                        break
                    }
                }
                // The first value seen for an attribute creates its filter, with the variant both
                // offered and selected. For example, values (attr 1, val 10), (attr 1, val 11) and
                // (attr 2, val 20) give two filters, and attr 1 has both 10 and 11 selected.
                if (!exist) {
                    val variant = FilterParamAsMultiple.NVariant(it.valueId, value = it.value)
                    list.add(FilterParamAsMultiple(it.attributeId, it.attributeName, setOf(variant), mutableSetOf(variant)))
                }
            }
        }
        return list.toSet()
    }

    fun merge(where: Set<EFilterParam>, what: Set<EFilterParam>): Set<EFilterParam> {
        val fWhere = where.map { it as FilterParam }
        val filters = fWhere.map { it.clone() }.toMutableList()
        what.map { it as FilterParam }.forEach { filter ->
            filters.firstOrNull { filter1 -> filter1.id == filter.id }?.let { it.merge(filter) } ?: filters.add(filter.clone())
        }
        return filters.toHashSet()
    }

    fun concat(where: Set<EFilterParam>, what: Set<EFilterParam>): EFiltersParams {
        val filters = hashSetOf<EFilterParam>().apply {
            addAll(where)
            // On an id collision the filter from where is kept, and no filter is cloned.
            what.forEach { whatFilter -> if (!any { whereFilter -> whatFilter.id == whereFilter.id }) add(whatFilter) }
        }
        return pack(filters)
    }

    fun pack(what: Set<EFilterParam>): EFiltersParams = FiltersParams(what)
}
