/*
 * Immutable bundle of a start flag, a city, an optional office and a fragment type, with
 * data-class equality and copy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev

import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

data class OfficePreviewDataset(
        val asStarted: Boolean,
        val city: String,
        val office: EOffice?,
        val type: OtherPageLocalityFragment.FragmentTypes
)
