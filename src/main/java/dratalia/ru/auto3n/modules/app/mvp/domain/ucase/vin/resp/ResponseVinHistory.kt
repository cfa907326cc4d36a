/*
 * Carries the list of EVinRequest entries returned for a VIN history query.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest

data class ResponseVinHistory(
    val vinRequests: List<EVinRequest>
)
