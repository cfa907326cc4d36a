/*
 * Point request variant that adds brand and oem strings to the location it forwards to the sealed
 * base.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ELocation

data class RequestPointsAsPricing (val _location: ELocation,
                                   val brand: String,
                                   val oem: String) : RequestPoints(_location)
