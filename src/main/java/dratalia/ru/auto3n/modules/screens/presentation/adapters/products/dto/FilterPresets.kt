/*
 * Sealed root of the preset filter variants, which lets PresetsState hold any one of them.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

sealed class FilterPresets
