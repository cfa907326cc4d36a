/*
 * Sealed DataSet base for applicability inputs, carrying the product name and oem that every
 * subclass passes up.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

sealed class ApplicabilityInitialData protected constructor(
    val name: String,
    val oem: String
) : DataSet
