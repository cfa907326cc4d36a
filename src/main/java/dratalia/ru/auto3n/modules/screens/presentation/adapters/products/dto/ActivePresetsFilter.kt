/*
 * Active FilterPresets variant that pairs a display name with a set of filter parameters, which
 * PresetsState can carry.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterParam

data class ActivePresetsFilter(
    val name: String,
    val presets: Set<EFilterParam>,
) : FilterPresets() {

    fun formattedPresets(): String {
        TODO("NOT IMPLEMENTED YET")
    }
}
