/*
 * Read-only wrapper that exposes a set of EFilterParam through the EFiltersParams interface and
 * returns the same set instance it was given.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterParam
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFiltersParams

class FiltersParams(private val params: Set<EFilterParam>) : EFiltersParams {

    override val filters: Set<EFilterParam>
        get() = params

    /**
     * Delegates to the wrapped set, so a wrapper built from an empty set reports empty.
     */
    override fun isEmpty(): Boolean {
        return params.isEmpty()
    }
}
