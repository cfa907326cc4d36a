/*
 * Variant holding an optional EOffice, which is null when no office is passed.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

data class GMapPointOfficesDataset(
    val office: EOffice? = null
) : GMapDataset()
