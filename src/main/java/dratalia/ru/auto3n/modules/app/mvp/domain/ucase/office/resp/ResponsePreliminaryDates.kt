/*
 * Wraps a single preliminary date as one immutable response value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EPreliminaryDate

data class ResponsePreliminaryDates(
    val date: EPreliminaryDate,
)
