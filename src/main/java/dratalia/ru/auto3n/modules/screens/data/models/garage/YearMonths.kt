/*
 * Carries a month and a year as plain integers, each defaulting to zero.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EYearMonths

data class YearMonths(override val month: Int = 0, override val year: Int = 0) : EYearMonths
