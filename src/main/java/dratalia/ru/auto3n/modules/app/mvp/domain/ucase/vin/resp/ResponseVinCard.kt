/*
 * Wraps a single EVinRequest as the result of a VIN card request.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.vin.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest

data class ResponseVinCard(
    val data: EVinRequest
)
