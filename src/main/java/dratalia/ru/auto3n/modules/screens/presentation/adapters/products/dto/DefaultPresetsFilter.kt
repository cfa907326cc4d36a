/*
 * Default FilterPresets variant with the same name and parameter-set shape as the active one,
 * which PresetsState can also carry.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterParam

data class DefaultPresetsFilter(
    val name: String,
    val presets: Set<EFilterParam>,
) : FilterPresets() {

    fun formattedPresets(): String {
        TODO("NOT IMPLEMENTED YET")
    }
}
