/*
 * Carries an office lookup result, where settlement and phone are always present but point and
 * agency may be null.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EPoint

/**
 * Consumers must null-check point and agency, and hasOwnReview stays false unless set.
 */
data class ResponseOffice(
    val point: EPoint?,
    val agency: EAgency?,
    val settlement: ESettlement,
    val phone: String,
    val hasOwnReview: Boolean = false
)
