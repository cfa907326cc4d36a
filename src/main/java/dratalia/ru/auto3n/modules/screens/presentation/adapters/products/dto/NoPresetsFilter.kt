/*
 * Singleton FilterPresets variant that carries no name or parameters.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

object NoPresetsFilter : FilterPresets()
