/*
 * Detail state that wraps a single FilterPresets variant.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

data class PresetsState(val presets: FilterPresets) : DetailsState()
