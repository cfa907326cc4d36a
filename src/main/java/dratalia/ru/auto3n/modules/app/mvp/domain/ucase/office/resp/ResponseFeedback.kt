/*
 * Bundles a settlement, an office and a phone number into one immutable value with field-based
 * equality.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

/**
 * The phone may be omitted when constructing, so callers need not pass it.
 */
data class ResponseFeedback(
    val settlement: ESettlement,
    val office: EOffice,
    val phone: String = "",
)
