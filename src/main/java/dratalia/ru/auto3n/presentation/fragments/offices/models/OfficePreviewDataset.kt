/*
 * Serializable holder for an office preview's start flag, city, optional office and
 * otherPageLocalityFragmentType value.
 */
package dratalia.ru.auto3n.presentation.fragments.offices.models

import java.io.Serializable

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

data class OfficePreviewDataset(
    val asStarted: Boolean,
    val city: String,
    val office: EOffice?,
    val otherPageLocalityFragmentType: Int
) : Serializable
