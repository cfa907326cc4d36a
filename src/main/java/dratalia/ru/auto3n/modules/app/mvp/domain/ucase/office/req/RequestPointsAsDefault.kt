/*
 * Point request variant that only forwards its location to the sealed base.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ELocation

data class RequestPointsAsDefault (val _location: ELocation) : RequestPoints(_location)
